package com.game.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.manager.CarManager;
import com.game.model.race.RaceConfig;
import com.jallatro.AppDriver;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.race.StageSelectScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The garage, race, task and ranking jobs against the game-server stand-in, after a login from the
 * app's start. A race start is checked by the switch to the race view (its frames need the race
 * models the stage menu loads, so none is drawn here).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineRaceTest {
	/** Lets the network replies and the main looper run, without drawing, until the condition holds. */
	public static boolean await(BooleanSupplier condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		return condition.getAsBoolean();
	}

	/** A tap without frames after it (a race's frames need the models the race start loads). */
	static void touchOnly(AppDriver app, float x, float y) throws Exception {
		app.touch(android.view.MotionEvent.ACTION_DOWN, x, y);
		app.frames(1);
		app.touch(android.view.MotionEvent.ACTION_UP, x, y);
	}

	/** The app's statics outlive a test, so one test runs the jobs in turn after one start. */
	@Test
	public void buysACarClaimsATaskRacesAndRanks() throws Exception {
		AppDriver app = OnlineAccountTest.logIn();
		GameState menu = GameSurfaceView.gameState;
		// The main menu's first-upgrade guide: its buy box upgrades car 0, which frees the menu.
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		// Diamonds for car 2 (80) from a code, then the garage: the right arrow twice and the buy box.
		OnlineAccountTest.redeem(app, "VIP888");
		assertTrue(app.until(() -> GameNetManager.getInstance().getPlayer().getDiamonds() == 150));
		app.frames(10);
		app.tap(menu.cardBX + 25, menu.cardBY + 20);
		app.tap(menu.cardBX + 25, menu.cardBY + 20);
		assertEquals(2, GameState.selectedCar);
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertTrue(await(() -> CarManager.getInstance().getCar(2).isOwned()));
		assertEquals(70, GameNetManager.getInstance().getPlayer().getDiamonds());
		JSONObject held = OnlineAccountTest.held();
		assertTrue(held.getJSONArray("ownedCars").getBoolean(2));
		assertEquals(70, held.getInt("diamond"));

		// The task panel's claim (ClaimTask) of task 3, signed in one day.
		GameManager.sendRequest(3);
		assertTrue(await(() -> com.jallatro.tools.GameState.rewardReady));
		assertEquals(1, OnlineAccountTest.held().getJSONArray("tasks").getJSONObject(2).getInt("state"));

		int stamina = OnlineAccountTest.held().getInt("strength");
		// Back to car 0, the main menu's start (stage select), and the start button there and in the
		// stage's panel: the race on track 1.
		for (int i = 0; i < 5 && GameState.selectedCar != 0; i++) {
			app.tap(menu.cardAX, menu.cardAY + 20);
		}
		app.tap(menu.actionX + 90, menu.actionY + 35);
		assertEquals(11, GameState.mode);
		app.frames(10);
		app.tap(StageSelectScreen.startBtnX + 94, StageSelectScreen.startBtnY + 40);
		app.frames(10);
		touchOnly(app, StageSelectScreen.startBtnX + 94, StageSelectScreen.startBtnY + 40);
		assertTrue(await(() -> GameSurfaceView.mode == 1));
		assertEquals(stamina - 2, OnlineAccountTest.held().getInt("strength"));
		// The retry race's start.
		GameSurfaceView.mode = 0;
		GameScene.isRetryRace = true;
		GameState.showCarPick(1);
		assertTrue(await(() -> GameSurfaceView.mode == 1));
		assertEquals(stamina - 4, OnlineAccountTest.held().getInt("strength"));
		// The settlement of a first place, three stars: the track's first reward and its box.
		long coins = com.game.data.store.UserPrefs.getInstance().getGold();
		GameManager.sendRecord(1, 60000L, 1, 300, false);
		assertTrue(await(() -> GameScene.finished));
		assertEquals(300, GameScene.ammoCountC);
		// The device, which holds the balances, keeps the reward (on the reply's thread, after finished).
		assertTrue(await(() -> com.game.data.store.UserPrefs.getInstance().getGold() == coins + 300));
		assertTrue(GameScene.boxGiftWon);
		assertEquals(1, OnlineAccountTest.held().getJSONArray("tasks").getJSONObject(0).getInt("progress"));

		GameSurfaceView.mode = 0;
		GameScene.finished = false;
		// The king list (the menu's startLoadingWithFlag), then a race against its first entry.
		java.lang.reflect.Method kingList = GameState.class.getDeclaredMethod("startLoadingWithFlag");
		kingList.setAccessible(true);
		kingList.invoke(null);
		assertTrue(await(() -> com.jallatro.data.GameState.getInstance().getTracks().size() > 0));
		List<RaceConfig> kings = com.jallatro.data.GameState.getInstance().getTracks();
		assertEquals(OnlineAccountTest.held().getString("nickname"), kings.get(0).getName());
		GameManager.sendLevel(kings.get(0).getId());
		assertTrue(await(() -> GameSurfaceView.mode == 1));
		RaceConfig rival = GameScene.getRaceInfo();
		GameManager.sendFlag(rival.getId(), true);
		assertTrue(await(() -> GameScene.finished));
		// A win's coins (200 and 10 a rival level) on the result screen, and the score held.
		assertEquals(210, GameScene.ammoCountA);
		assertEquals(coins + 300 + 210, com.game.data.store.UserPrefs.getInstance().getGold());
		held = OnlineAccountTest.held();
		assertEquals(1, held.getInt("pvpWin"));
		assertEquals(20, held.getInt("points"));
	}
}
