package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.model.race.RaceConfig;
import com.game.net.GameManager;
import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu's grand prix box from the app's start: the grand prix panel with the game-server
 * stand-in's grand prix ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuGrandPrixTest {
	@Test
	public void grandPrixBoxShowsTheServersGrandPrixRanking() throws Exception {
		AppDriver app = MenuRankTest.menu();
		GameState gs = GameSurfaceView.gameState;
		// The grand prix box acts only while its activity is on: the server's activity list turns it on.
		assertTrue(app.until(() -> com.jallatro.tools.GameState.bossActive));
		// A grand prix race's upload (RaceScene's uploadScore) of 1234 points.
		GameManager.uploadScore(1234, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "");
		assertTrue(app.until(() -> {
			try {
				return MenuRankTest.held().getInt("credits") == 1234;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}));
		// The box (actionX, actionY - 105, 180 x 70).
		app.tap(gs.actionX + 90, gs.actionY - 70);
		assertTrue(app.until(() -> GameState.mode == 20));
		com.jallatro.data.GameState panel = com.jallatro.data.GameState.getInstance();
		assertEquals("大奖赛", panel.getName());
		assertEquals(1234, panel.getLevel());
		assertEquals(1, panel.getCars().size());
		assertEquals(MenuRankTest.held().getString("nickname"), ((RaceConfig) panel.getCars().get(0)).getName());
		assertEquals(1234, ((RaceConfig) panel.getCars().get(0)).getScore());
		app.frames(5);
		// Its close box returns to the main menu.
		app.tap(gs.closeX3 + 20, gs.closeY3 + 20);
		assertEquals(6, GameState.mode);
	}
}
