package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jallatro.AppDriver;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The title screen's buttons (settings, help, about, exit), the back key, the login into the main
 * menu. The app keeps its state in statics, so one start that logs in per class.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {
	/** The title's bottom row (btn1 settings, btn2 help, about, btn0 exit) and the panels' back box. */
	static final float ROW_Y = 460, SETTINGS_X = 300, HELP_X = 210, ABOUT_X = 120, EXIT_X = 40;

	static AppDriver login(AppDriver app) throws InterruptedException {
		GameState gs = GameSurfaceView.gameState;
		app.tap(gs.btn4X + 135, gs.btn4Y + 60);
		assertTrue(app.until(() -> GameState.mode == 6));
		return app.frames(5);
	}

	@Test
	public void titleOpensItsPanelsAndTheMainMenuAndTheBackKeyReturns() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		GameState gs = GameSurfaceView.gameState;
		float backX = gs.backX + 25, backY = gs.backY + 25;
		app.tap(SETTINGS_X, ROW_Y);
		assertEquals(3, GameState.mode);
		app.tap(backX, backY);
		assertEquals(2, GameState.mode);
		app.tap(HELP_X, ROW_Y);
		assertEquals(4, GameState.mode);
		app.tap(backX, backY);
		app.tap(ABOUT_X, ROW_Y);
		assertEquals(5, GameState.mode);
		app.tap(backX, backY);
		assertEquals(2, GameState.mode);
		login(app);
		// The garage's arrows browse the cars.
		app.tap(gs.cardBX + 25, gs.cardBY + 20);
		assertEquals(1, GameState.selectedCar);
		app.tap(gs.cardAX, gs.cardAY + 20);
		assertEquals(0, GameState.selectedCar);
		// The back key leaves the main menu for the title, and on the title asks to exit.
		app.key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, GameState.mode);
		app.key(KeyEvent.KEYCODE_BACK);
		assertEquals(18, GameState.mode);
		assertEquals(6, GameState.nextScreen);
		// Its cancel button (closeButtonX2 200, beside confirm) goes back to the title.
		app.tap(260, 295);
		assertTrue(app.until(() -> GameState.mode == 2));
	}
}
