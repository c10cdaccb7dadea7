package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.model.PlayerData;
import com.game.net.GameNetManager;
import com.jallatro.AppDriver;
import com.jallatro.data.ProgressTest;
import com.jallatro.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The king challenge from the main menu's match box, for a player in the master group (more than
 * 10 PVP wins, which the server counts and sends with the player at login): the king's race is
 * drawn to its end and the server keeps its result.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuKingTest {
	@Test
	public void aMasterChallengesAKingAndRacesItToTheEnd() throws Exception {
		AppDriver app = MenuRankTest.menu();
		// 100 diamonds for the challenge, and 11 PVP wins on the server; the next login brings them.
		com.game.net.OnlineAccountTest.redeem(app, "VIP888");
		assertTrue(app.until(() -> GameNetManager.getInstance().getPlayer().getDiamonds() == 150));
		PlayerData before = GameNetManager.getInstance().getPlayer();
		GameServer.addPvpWins(before.getUserId(), 11);
		app = ProgressTest.restart(app);
		ProgressTest.logIn(app, before);
		assertEquals(11, GameNetManager.getInstance().getPlayer().getMasters());

		// The match box's king list, the first king's detail and its challenge button.
		GameState gs = GameSurfaceView.gameState;
		assertTrue(app.until(() -> GameState.mode == 6));
		app.tap(gs.actionX - 120, gs.actionY + 35);
		assertTrue(app.until(() -> GameState.mode == 14));
		app.tap(gs.listX3 + 100, gs.listY3 + 30);
		assertEquals(1, GameState.nextScreen);
		app.tap(GameState.buttonX2 + 150, GameState.baseY2 + GameState.panelHeight + 30);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1));
		assertEquals(GameScene.MODE_PVP, GameScene.getGameMode());
		MenuRankTest.raceToTheEnd(app);
		assertEquals(210, GameScene.ammoCountA);
		assertEquals(12, MenuRankTest.held().getInt("pvpWin"));
	}
}
