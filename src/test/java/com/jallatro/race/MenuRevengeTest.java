package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.net.GameNetManager;
import com.jallatro.AppDriver;
import com.jallatro.model.Fighter;
import com.jallatro.pay.Payment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A lost PVP race from the PVP screen's fight box shows the revenge panel, each time: its close box
 * uploads the loss, and its revenge button, for 200 diamonds, starts the revenge race against the
 * same rival, whose result the server keeps; short of 200 diamonds, it opens the pay dialog, whose
 * answer leaves the race lost with its panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuRevengeTest {
	/** The PVP screen's fight box, then the race lost in second place: the revenge panel stays up. */
	static void fightAndLose(AppDriver app) throws Exception {
		fight(app);
		// The rival is placed five laps further on than the player will be, in a one-lap race; the
		// arena's guides go at a tap, as in MenuRankTest.raceToTheEnd.
		Field index = Fighter.class.getDeclaredField("currentIndex");
		index.setAccessible(true);
		for (int i = 0; i < 40 && GameScene.gameState != 2 && GameScene.gameState != 3; i++) {
			if (GameState.guideShowing) {
				app.tap(400, 240);
				app.frames(20);
			} else {
				index.setInt(GameScene.aiCars[0], 5 * GameScene.aiCars[0].getTrack().getSize());
				GameScene.cullDistance = 1;
				SingleRaceTest.moveTo(app, (GameScene.playerCar.getCurrentIndex() + 400) % 1000);
			}
		}
		app.frames(40);
		assertEquals(2, GameScene.gameState);
		assertTrue(GameScene.showPanel);
		assertEquals(0, GameScene.panelOffset);
		assertFalse(GameScene.finished);
	}

	/** The PVP screen's fight box: its race is loaded and its countdown done. */
	static void fight(AppDriver app) throws Exception {
		GameState gs = GameSurfaceView.gameState;
		app.touch(MotionEvent.ACTION_DOWN, gs.panelX2 + 485, gs.panelY2 + 405);
		app.frames(1);
		app.touch(MotionEvent.ACTION_UP, gs.panelX2 + 485, gs.panelY2 + 405);
		if (GameState.mode == 18) {
			// After the first PVP result (its guide flags set), the fight box opens the boost panel
			// (dialog 23), whose start box starts the race.
			assertEquals(23, GameState.nextScreen);
			app.touch(MotionEvent.ACTION_DOWN, StageSelectScreen.startBtnX + 90, StageSelectScreen.startBtnY + 40);
			app.frames(1);
			app.touch(MotionEvent.ACTION_UP, StageSelectScreen.startBtnX + 90, StageSelectScreen.startBtnY + 40);
		}
		assertTrue(com.game.net.OnlineRaceTest.await(() -> GameSurfaceView.mode == 1));
		assertTrue(app.until(() -> GameScene.assetsReady && GameScene.stateValue >= 0));
	}

	/** The panel's close box uploads the loss; the result screen's back box returns to the PVP screen. */
	static void closeAndGoBack(AppDriver app) throws Exception {
		int gold = MenuRankTest.held().getInt("gold");
		app.tap(GameScene.closeButtonX + 20, GameScene.panelY2 + 35);
		assertTrue(app.until(() -> GameScene.finished && !GameScene.showPanel && GameScene.buttonsDrawn));
		assertEquals(gold + 50, MenuRankTest.held().getInt("gold"));
		app.tap(GameScene.buttonLeft + 290, 430);
		assertEquals(0, GameSurfaceView.mode);
		assertTrue(app.until(() -> GameState.mode == 13));
	}

	/** The match box's king list; its back box slides out onto the PVP screen. */
	static void toPvpScreen(AppDriver app) throws Exception {
		GameState gs = GameSurfaceView.gameState;
		app.tap(gs.actionX - 120, gs.actionY + 35);
		assertTrue(app.until(() -> GameState.mode == 14));
		app.tap(gs.rankBackBtnX + 30, gs.rankBackBtnY + 30);
		assertTrue(app.until(() -> GameState.mode == 13));
	}

	/** The revenge panel's revenge button. */
	static void tapRevenge(AppDriver app) throws Exception {
		float revengeX = GameScene.buttonX + 60, revengeY = GameScene.buttonY + GameScene.dialogHeight + 65;
		app.touch(MotionEvent.ACTION_DOWN, revengeX, revengeY);
		app.frames(1);
		app.touch(MotionEvent.ACTION_UP, revengeX, revengeY);
	}

	@Test
	public void everyLostPvpRaceOffersRevengeWhoseRaceTheServerKeeps() throws Exception {
		AppDriver app = MenuRankTest.menu();
		GameState gs = GameSurfaceView.gameState;
		// Short of the revenge's 200 diamonds (VIP888 leaves 150, enough for the fight box): the
		// revenge button opens the pay dialog, whose unpaid answer leaves the race lost with its
		// panel, which then closes and uploads the loss once; the PVP screen's close box leaves for the
		// main menu.
		com.game.net.OnlineAccountTest.redeem(app, "VIP888");
		toPvpScreen(app);
		fightAndLose(app);
		tapRevenge(app);
		com.jallatro.ui.PayDialogTest.pay(app);
		app.frames(20);
		assertEquals(2, GameScene.gameState);
		assertTrue(GameScene.showPanel);
		closeAndGoBack(app);
		app.tap(gs.closeX + 20, gs.closeY + 20);
		assertEquals(6, GameState.mode);

		// The fight box needs 100 diamonds and the revenge button 200: the main menu's diamond "+"
		// opens the shop's diamond page, whose first cell is bought (the pay SDK stand-in set to
		// answer paid), and the shop's back box returns to the main menu.
		app.tap(StageSelectScreen.addGemBtnX + 20, StageSelectScreen.addGemBtnY + 20);
		// The cell's request waits out PayManager's 500 ms cooldown from the revenge's pay button.
		Thread.sleep(600);
		app.tap(gs.cellXs[0] + 60, gs.cellYs[0] + 50);
		Payment.setResultForTest(0);
		com.jallatro.ui.PayDialogTest.pay(app);
		Payment.setResultForTest(2);
		int diamonds = GameNetManager.getInstance().getPlayer().getDiamond();
		assertTrue(diamonds >= 200);
		app.tap(gs.shopX + 35, gs.shopY + 20);
		assertEquals(6, GameState.mode);
		toPvpScreen(app);
		fightAndLose(app);
		closeAndGoBack(app);

		// The third loss's panel comes up too.
		fightAndLose(app);
		closeAndGoBack(app);

		// The fourth loss's revenge button takes 200 diamonds and races the same rival again.
		fightAndLose(app);
		int rival = GameScene.getRaceInfo().getId();
		int stamina = MenuRankTest.held().getInt("strength");
		tapRevenge(app);
		assertEquals(diamonds - 200, GameNetManager.getInstance().getPlayer().getDiamond());
		assertTrue(GameScene.pvpMode);
		assertTrue(com.game.net.OnlineRaceTest.await(() -> !GameScene.assetsReady));
		assertEquals(stamina - 5, MenuRankTest.held().getInt("strength"));
		assertEquals(rival, GameScene.getRaceInfo().getId());
		MenuRankTest.raceToTheEnd(app);
		assertEquals(1, MenuRankTest.held().getInt("pvpWin"));
		app.tap(GameScene.buttonLeft + 290, 430);
		assertEquals(0, GameSurfaceView.mode);
		assertEquals(13, GameState.mode);
		assertEquals(diamonds - 200, GameNetManager.getInstance().getPlayer().getDiamond());
	}
}
