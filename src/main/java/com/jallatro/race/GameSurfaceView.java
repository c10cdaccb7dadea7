package com.jallatro.race;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jallatro.tools.SceneTools;

/**
 * The GL view. It holds the race and the menus, and hands touches, keys and the accelerometer to
 * the race while mode is 1, else to the menus. Touches are scaled to the 800x480 base the screens
 * are laid out on.
 */
public class GameSurfaceView extends GLSurfaceView implements SensorEventListener {
	public static GameScene scene;
	public static GameState gameState;
	// 1 while a race runs, else the menus are shown.
	public static int mode = 0;

	public GameSurfaceView(Context context, int width, int height) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() / com.jallatro.tools.GameState.scaleX;
		float y = event.getY() / com.jallatro.tools.GameState.scaleY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mode == 1) {
				scene.onTouchDown(x, y);
			} else {
				gameState.handleTouch(x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				scene.steerTouch(x, y);
			} else {
				gameState.onTouch(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mode == 1) {
				scene.onTouchUp(x, y);
			} else {
				gameState.handleTouch2(x, y);
			}
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mode == 1) {
			scene.onKeyDown(keyCode);
		} else {
			GameState.onKey(keyCode);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	/**
	 * With gravity control on (difficulty 1), the sideways tilt steers the player's car while the
	 * race runs: values[1] is the tilt across a landscape screen, 9.8 at a right angle.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (mode == 1 && com.jallatro.tools.GameState.difficulty == 1 && GameScene.playerCar != null
				&& scene.canAcceptInput()) {
			SceneTools.heading = event.values[1] / 9.8F;
			GameScene.playerCar.speedFactor += SceneTools.toRadians(SceneTools.heading);
		}
	}

	@Override
	public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
	}
}
