/*
 * Picks the EGL config for a GLSurfaceView by asking EGL for configs with a depth buffer of at
 * least 16 bits and taking the first match.
 */
package com.jallatro.car3d4;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

final class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

	@Override
	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// Key-value pairs ended by EGL_NONE; attributes left out keep EGL's defaults.
		int[] attrs = 
		{
            EGL10.EGL_DEPTH_SIZE, 16,
            EGL10.EGL_NONE
        };
		EGLConfig stenConfig[] = new EGLConfig[1];
		int numConfig[] = new int[1];
		// At most one config is written; with no match stenConfig[0] stays null and null is
		// returned.
		egl.eglChooseConfig(display, attrs, stenConfig, 1, numConfig);
		EGLConfig stenConfigs = stenConfig[0];
		return stenConfigs;
	}
	@SuppressWarnings("unused")
	final MainActivity activity;

	EglConfigChooser(MainActivity activity) {
		this.activity = activity;
	}
}
