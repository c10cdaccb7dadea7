package com.jallatro.race;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.threed.jpct.FrameBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL view's renderer. It owns the jPCT FrameBuffer, made when the surface changes and kept
 * where the race and the menus draw into it, and per frame draws the race while
 * GameSurfaceView.mode is 1, else the menus.
 */
public class MainRenderer implements GLSurfaceView.Renderer {
	public static FrameBuffer frameBuffer;

	public MainRenderer(Context context, GameSurfaceView view) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The menus first, so they build their world before the race's initSurface sets
		// MainActivity.masterActivity.
		GameSurfaceView.gameState.onSurfaceCreated(gl, config);
		GameSurfaceView.scene.onSurfaceCreated(gl, config);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (frameBuffer != null) {
			frameBuffer.dispose();
		}
		frameBuffer = new FrameBuffer(width, height);
		GameScene.frameBuffer = frameBuffer;
		GameState.frameBuffer = frameBuffer;
		GameSurfaceView.scene.onSurfaceChanged(gl, width, height);
		GameSurfaceView.gameState.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (GameSurfaceView.mode == 1) {
			GameSurfaceView.scene.onDrawFrame(gl);
		} else {
			GameSurfaceView.gameState.onDrawFrame(gl);
		}
	}
}
