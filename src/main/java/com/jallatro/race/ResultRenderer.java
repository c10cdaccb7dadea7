package com.jallatro.race;

import com.jallatro.tools.ImageDraw;

import javax.microedition.khronos.opengles.GL10;

/**
 * Menu mode 22: the selected car alone in the menu world. setState(22) places it with
 * loadScene, GameState.drawFrame renders the world before render, and a back button (75x45, as
 * on the stage screen) returns to the main menu, as the back key does.
 */
final class ResultRenderer {
	static int backX = 710;
	static int backY = 11;
	static boolean backPressed = false;

	private ResultRenderer() {
	}

	static void render(GL10 gl) {
		if (backPressed)
			ImageDraw.drawImageScaled(GameState.frameBuffer, "car_xuanguan_button_fanhui", backX, backY, 0, 0, 255,
					false, null, 0.9F);
		else {
			ImageDraw.drawImage(GameState.frameBuffer, "car_xuanguan_button_fanhui", backX, backY, 0, 0, 255, false,
					null);
		}
	}

	/** Called on press. */
	static void handleTouch(float x, float y) {
		backPressed = (x > backX) && (y > backY) && (x < backX + 75) && (y < backY + 45);
	}

	/** Called on release. */
	static void onTouch(float x, float y) {
		if ((x > backX) && (y > backY) && (x < backX + 75) && (y < backY + 45))
			GameState.setState(6);
		backPressed = false;
	}
}
