/*
 * Adapts GLSurfaceView.Renderer callbacks to abstract hooks: surface creation calls initSurface,
 * size changes call resize, and every frame calls drawFrame.
 */
package com.jallatro.race;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseRenderer implements GLSurfaceView.Renderer {
    public static EGLConfig eglConfig;

    public abstract void resize(GL10 gl, int width, int height);

    public abstract void drawFrame(GL10 gl);

    public abstract void initSurface(GL10 gl);

    @Override
    public void onDrawFrame(GL10 gl) {
        drawFrame(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        resize(gl, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        initSurface(gl);
        // Assigned only after initSurface returns, so inside that hook eglConfig still holds the
        // earlier surface's config, or null on the first creation.
        eglConfig = config;
    }
}
