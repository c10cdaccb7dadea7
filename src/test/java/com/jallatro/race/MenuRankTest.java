package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.logic.manager.TrackManager;
import com.game.model.race.RaceConfig;
import com.game.net.GameNetManager;
import com.jallatro.AppDriver;
import com.jallatro.server.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The main menu's match box from the app's start against the game-server stand-in: the king list
 * over the PVP screen, a king's detail and its challenge rules, and a player's first PVP race from
 * the PVP screen left to run: the rival's attack, countered through the arena's guides, and the race
 * to its end and its result screen; in a later race, a tap before the bar's window misses.
 * (The grand prix box: MenuGrandPrixTest; each class runs in its own JVM, as the app's statics
 * outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class MenuRankTest {
	static JSONObject held() throws Exception {
		return GameServer.player(GameNetManager.getInstance().getPlayer().getUserId());
	}

	/** Logs in and taps the first-upgrade guide's buy box, which frees the main menu. */
	static AppDriver menu() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		return app;
	}

	@Test
	public void matchBoxOpensTheKingListWhosePvpScreenStartsARace() throws Exception {
		AppDriver app = menu();
		GameState gs = GameSurfaceView.gameState;
		// The match box (actionX - 210, actionY, 180 x 70): the server's king list over the PVP screen.
		app.tap(gs.actionX - 120, gs.actionY + 35);
		assertTrue(app.until(() -> GameState.mode == 14));
		List kings = com.jallatro.data.GameState.getInstance().getTracks();
		assertEquals(1, kings.size());
		assertEquals(held().getString("nickname"), ((RaceConfig) kings.get(0)).getName());
		// The same reply's top list (the rank screen's first tab).
		assertEquals(held().getString("nickname"), ((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(0)).getName());

		// A king's row opens its detail; its challenge needs 100 diamonds (else the exchange dialog)
		// and the master group (else a toast), so neither starts a race.
		app.tap(gs.listX3 + 100, gs.listY3 + 30);
		assertEquals(18, GameState.mode);
		assertEquals(1, GameState.nextScreen);
		assertEquals(0, GameState.kingIndex);
		app.tap(GameState.buttonX2 + 150, GameState.baseY2 + GameState.panelHeight + 30);
		assertEquals(12, GameState.nextScreen);
		// The exchange dialog's close box puts the king's detail back.
		app.tap(GameState.closeButtonX2 + 60, GameState.panelY3 + 35);
		assertEquals(18, GameState.mode);
		assertEquals(1, GameState.nextScreen);
		// Back through the list and the PVP screen's close box to the main menu for the gift button's
		// code, then the match box and the king's row again.
		app.tap(gs.backBtnX2 + 115, gs.backBtnY2 + 5);
		app.tap(gs.rankBackBtnX + 30, gs.rankBackBtnY + 30);
		assertTrue(app.until(() -> GameState.mode == 13));
		app.tap(gs.closeX + 20, gs.closeY + 20);
		com.game.net.OnlineAccountTest.redeem(app, "VIP888");
		assertTrue(app.until(() -> GameNetManager.getInstance().getPlayer().getDiamonds() == 150));
		app.tap(gs.actionX - 120, gs.actionY + 35);
		assertTrue(app.until(() -> GameState.mode == 14));
		app.tap(gs.listX3 + 100, gs.listY3 + 30);
		app.tap(GameState.buttonX2 + 150, GameState.baseY2 + GameState.panelHeight + 30);
		assertTrue(app.until(() -> "需要大师组才能挑战".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, GameSurfaceView.mode);
		// The detail's back box, then the king list's back box slides it out onto the PVP screen.
		app.tap(gs.backBtnX2 + 115, gs.backBtnY2 + 5);
		assertEquals(14, GameState.mode);
		app.tap(gs.rankBackBtnX + 30, gs.rankBackBtnY + 30);
		assertTrue(app.until(() -> GameState.mode == 13));

		// The PVP screen's fight box: a race against the rival the server picks, for 5 stamina.
		int stamina = held().getInt("strength");
		app.touch(MotionEvent.ACTION_DOWN, gs.panelX2 + 485, gs.panelY2 + 405);
		app.frames(1);
		app.touch(MotionEvent.ACTION_UP, gs.panelX2 + 485, gs.panelY2 + 405);
		assertTrue(com.game.net.OnlineRaceTest.await(() -> GameSurfaceView.mode == 1));
		assertEquals(GameScene.MODE_PVP, GameScene.getGameMode());
		assertEquals(stamina - 5, held().getInt("strength"));
		// The menus' stamina is the server's.
		assertEquals(stamina - 5, GameNetManager.getInstance().getPlayer().getEnergy());
		// The player's first PVP race, left to run: the arena's welcome (guide 17) goes at a tap. After
		// 30 s of race clock the rival attacks, which pauses the race with the timing bar, and guides
		// 19, 20 and 21 walk the player through it.
		assertTrue(app.until(() -> GameState.guideType == 17 && GameScene.dialogOffsetY == 0));
		app.tap(400, 240);
		assertTrue(app.until(() -> GameHud.pvpActive, 120000));
		assertTrue(GameScene.elapsedMillis >= 30000);
		assertEquals(5, GameScene.gameState);
		assertTrue(app.until(() -> GameState.guideType == 19 && GameScene.dialogOffsetY == 0));
		app.tap(530, 345);
		assertTrue(app.until(() -> GameState.guideType == 20 && GameScene.dialogOffsetY == 0));
		app.tap(400, 240);
		// Guide 21 holds the marker inside the window; its box, the skill button, counters the attack
		// with the player's shield, and the race resumes.
		assertTrue(app.until(() -> GameState.guideType == 21 && GameScene.dialogOffsetY == 0));
		assertEquals(5, GameScene.gameState);
		app.tap(47, 300);
		assertTrue(app.until(() -> !GameState.guideShowing));
		assertFalse(GameHud.pvpActive);
		assertEquals(1, GameScene.gameState);
		assertTrue(GameScene.playerCar.getGuardEffect().getVisibility());
		// The rival's stone meets the shield: the perfect block's guide (22) slides in and goes with its
		// button. The race runs its laps, the PVP start's, to its end.
		assertTrue(app.until(() -> GameState.guideType == 22 && GameScene.dialogOffsetY == 0));
		app.tap(530, 315);
		assertTrue(app.until(() -> GameScene.finished, 120000));
		assertEquals(TrackManager.getInstance().getTrackList().get(2), GameScene.cullDistance);
		assertEquals(GameScene.cullDistance, GameScene.playerCar.getRepeatCount());
		assertEquals(3, GameScene.gameState);
		// A win's coins (200 and 10 a rival level) on the result screen, and the server's record.
		assertEquals(210, GameScene.ammoCountA);
		assertEquals(1, held().getInt("pvpWin"));
		assertEquals(20, held().getInt("points"));
		// The result screen's back box: the PVP screen.
		app.tap(GameScene.buttonLeft + 290, 430);
		assertEquals(0, GameSurfaceView.mode);
		assertEquals(13, GameState.mode);

		// A later PVP race, its guides done: a tap on the skill button before the window closes the
		// bar without the shield, and the race resumes.
		MenuRevengeTest.fight(app);
		assertTrue(app.until(() -> GameHud.pvpActive, 120000));
		app.frames(5);
		assertFalse(GameState.guideShowing);
		assertTrue(GameScene.barOffset < 72);
		app.tap(47, 300);
		assertFalse(GameHud.pvpActive);
		assertEquals(1, GameScene.gameState);
		assertFalse(GameScene.playerCar.getGuardEffect().getVisibility());
		raceToTheEnd(app);
		assertEquals(2, held().getInt("pvpWin"));
	}

	/** Draws the race, taps its guide away and drives the player's car round its laps to the result. */
	static void raceToTheEnd(AppDriver app) throws Exception {
		assertTrue(app.until(() -> GameScene.assetsReady && GameScene.stateValue >= 0));
		for (int i = 0; i < 100 && GameScene.gameState != 2 && GameScene.gameState != 3; i++) {
			if (GameState.guideShowing) {
				// The arena's welcome (guide 17) goes at a tap anywhere.
				app.tap(400, 240);
				app.frames(20);
			} else {
				SingleRaceTest.moveTo(app, (GameScene.playerCar.getCurrentIndex() + 400) % 1000);
			}
		}
		// The laps are the PVP start's.
		assertEquals(TrackManager.getInstance().getTrackList().get(2), GameScene.cullDistance);
		assertEquals(GameScene.cullDistance, GameScene.playerCar.getRepeatCount());
		assertEquals(3, GameScene.gameState);
		assertTrue(app.until(() -> GameScene.finished));
	}
}
