package com.jallatro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.game.model.PlayerData;
import com.game.net.GameNetManager;
import com.jallatro.AppDriver;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coins and diamonds kept across starts. They are the device's (UserPrefs): changed in one start
 * by an exchange code and a car bought with diamonds (which the server stand-in also counts) and
 * by a coin lottery draw (which only the device counts), they are shown again by the next start's
 * login, over the server's record of them.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceProgressTest {
	@Test
	public void coinsAndDiamondsChangedInOneStartAreShownByTheNext() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		ProgressTest.logIn(app, null);
		assertTrue(app.until(() -> GameState.mode == 6));
		PlayerData player = GameNetManager.getInstance().getPlayer();
		// The main menu's first-upgrade guide: its buy box upgrades car 0, which frees the menu.
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		// The exchange code VIP888 (5000 coins, 100 diamonds), typed into the gift button's dialog.
		com.game.net.OnlineAccountTest.redeem(app, "VIP888");
		assertTrue(app.until(() -> player.getDiamond() == 150));
		app.frames(10);
		// Car 2 bought in the garage for 80 diamonds: the right arrow twice, then the buy box.
		app.tap(GameSurfaceView.gameState.cardBX + 25, GameSurfaceView.gameState.cardBY + 20);
		app.tap(GameSurfaceView.gameState.cardBX + 25, GameSurfaceView.gameState.cardBY + 20);
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertTrue(app.until(() -> player.getDiamond() == 70));
		// The first tap after a purchase only clears its light show.
		app.frames(10);
		app.tap(700, 300);
		// The lottery button, then its single draw: 10000 coins for a prize.
		app.tap(75, 110);
		assertTrue(app.until(() -> GameState.mode == 19));
		app.tap(215, 445);
		assertEquals(1, GameState.lotteryResults.size());
		long coins = player.getGold();

		app = ProgressTest.restart(app);
		ProgressTest.logIn(app, player);
		assertEquals(coins, GameNetManager.getInstance().getPlayer().getGold());
		assertEquals(70, GameNetManager.getInstance().getPlayer().getDiamond());
		assertEquals(coins, UserPrefs.getInstance().getGold());
		assertEquals(70, UserPrefs.getInstance().getDiamond());
	}
}
