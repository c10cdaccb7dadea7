package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.model.race.RaceConfig;
import com.game.net.GameNetManager;
import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu's grand prix box from the app's start: the grand prix panel starts the grand prix
 * race, which scores as it is driven, ends at its time, uploads its score to the game-server
 * stand-in and pays its reward; back on the main menu the panel's ranking shows the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuGrandPrixTest {
	@Test
	public void grandPrixRaceEndsAtItsTimeAndItsScoreRanks() throws Exception {
		AppDriver app = MenuRankTest.menu();
		GameState gs = GameSurfaceView.gameState;
		// The grand prix box acts only while its activity is on: the server's activity list turns it on.
		assertTrue(app.until(() -> com.jallatro.tools.GameState.bossActive));
		// The box (actionX, actionY - 105, 180 x 70).
		app.tap(gs.actionX + 90, gs.actionY - 70);
		assertTrue(app.until(() -> GameState.mode == 20));
		// Its start box (gridX + 320, gridY + 380, 170 x 70): the grand prix race; its intro tip closes on a tap.
		app.tap(gs.gridX + 400, gs.gridY + 410);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1 && GameScene.assetsReady));
		assertEquals(GameScene.MODE_SHOP, GameScene.getGameMode());
		assertEquals(6, GameScene.gameMode2);
		assertTrue(app.until(() -> GameScene.gameState == 5));
		app.tap(400, 240);
		assertEquals(1, GameScene.gameState);
		assertTrue(app.until(() -> GameScene.elapsedMillis > 0));
		// Driven along the track: each new stretch scores.
		for (int i = 0; i < 300; i++) {
			SingleRaceTest.moveTo(app, i * 3 % 1000);
		}
		assertTrue(RaceScene.score > 0);
		// Its clock runs out (120 timer seconds; brought forward here, as a test cannot wait them).
		assertEquals(120L * GameScene.dropInterval, GameScene.endTimeMode6.longValue());
		GameScene.endTimeMode6 = GameScene.elapsedMillis;
		assertTrue(app.until(() -> GameScene.gameState == 3));
		int score = RaceScene.score;
		long gold = GameNetManager.getInstance().getPlayer().getGold();
		// The revive panel's close box (620, panelY2 + 58, 32 x 32) slides it out onto the results
		// panel, which uploads the score above the record and pays the reward.
		app.tap(636, GameScene.panelY2 + 74);
		assertTrue(app.until(() -> GameScene.initialized2 && !RaceScene.uploadPending));
		assertTrue(RaceScene.uploadOk);
		assertEquals(score, MenuRankTest.held().getInt("credits"));
		assertEquals(score, com.game.net.GameManager.getPropCount());
		assertEquals(gold + (int) Math.pow(score * 0.2D, 0.85D), GameNetManager.getInstance().getPlayer().getGold());
		// Its back box (100, 410, 150 x 50) returns to the main menu, whose grand prix box shows the ranking.
		app.tap(175, 435);
		assertTrue(app.until(() -> GameSurfaceView.mode == 0 && GameState.mode == 6));
		app.tap(gs.actionX + 90, gs.actionY - 70);
		assertTrue(app.until(() -> GameState.mode == 20));
		com.jallatro.data.GameState panel = com.jallatro.data.GameState.getInstance();
		assertEquals("大奖赛", panel.getName());
		assertEquals(score, panel.getLevel());
		assertEquals(1, panel.getCars().size());
		assertEquals(MenuRankTest.held().getString("nickname"), ((RaceConfig) panel.getCars().get(0)).getName());
		assertEquals(score, ((RaceConfig) panel.getCars().get(0)).getScore());
		app.frames(5);
		// Its close box returns to the main menu.
		app.tap(gs.closeX3 + 20, gs.closeY3 + 20);
		assertEquals(6, GameState.mode);
		// A second race, ended as soon as it scores: below the record, so no record badge, and its
		// counters, whose per-frame step rounds to 0, still stop at their totals.
		app.tap(gs.actionX + 90, gs.actionY - 70);
		assertTrue(app.until(() -> GameState.mode == 20));
		app.tap(gs.gridX + 400, gs.gridY + 410);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1 && GameScene.assetsReady));
		// Its intro tip showed in the first race only.
		assertTrue(app.until(() -> RaceScene.score > 0));
		GameScene.endTimeMode6 = GameScene.elapsedMillis;
		assertTrue(app.until(() -> GameScene.gameState == 3));
		app.tap(636, GameScene.panelY2 + 74);
		assertTrue(app.until(() -> GameScene.initialized2 && !RaceScene.uploadPending));
		assertTrue(RaceScene.score < 60 && RaceScene.score < score);
		assertFalse(RaceScene.scoreSaved);
		assertEquals(score, com.game.net.GameManager.getPropCount());
		assertTrue(app.until(() -> !RaceScene.scoreCountingActive));
	}
}
