package com.jallatro.car3d4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as the README runs it: MyLogo opens MainActivity, which builds the GL view, renderer,
 * race and menus; frames draw the title screen, and a tap on its start button logs in and shows the
 * main menu. Prints the screen mode after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsIntoTheTitleAndTheMainMenu() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		AppDriver.out.println("started: view mode " + GameSurfaceView.mode + ", menu screen " + GameState.mode);
		assertEquals(0, GameSurfaceView.mode);
		assertEquals(2, GameState.mode);
		app.frames(10);
		AppDriver.out.println("after 10 frames: menu screen " + GameState.mode);
		app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
		AppDriver.out.println("after the start tap: menu screen " + GameState.mode);
		assertTrue(app.until(() -> GameState.mode == 6));
		AppDriver.out.println("main menu: menu screen " + GameState.mode);
	}
}
