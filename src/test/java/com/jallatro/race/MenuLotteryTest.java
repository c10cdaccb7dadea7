package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.game.net.GameNetManager;
import com.game.net.model.RewardItem;
import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lottery (the main menu's lottery button): a coin draw costs 10000 coins; short of them it is
 * refused with the exchange offer for the shortfall; with them the coins are taken and the prize
 * on the wheel is given.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuLotteryTest {
	@Test
	public void aCoinDrawTakesItsCostAndGivesItsPrizeAndIsRefusedWhenShort() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		// The lottery button (15, 90, 120 x 40).
		app.tap(75, 110);
		assertTrue(app.until(() -> GameState.mode == 19));
		// The single draw button (labelX 145, labelY 415, 140 x 60); the new player has 5000 coins.
		assertEquals(5000, GameNetManager.getInstance().getPlayer().getCoins());
		app.tap(215, 445);
		assertEquals(18, GameState.mode);
		assertEquals(7, GameState.nextScreen);
		assertEquals(5000, GameState.pendingCost);
		assertEquals(5000, GameNetManager.getInstance().getPlayer().getCoins());
		// Its close button (closeButtonX2 620, panelY3 + 10) goes back to the lottery.
		app.frames(20);
		app.tap(GameState.closeButtonX2 + 60, GameState.panelY3 + 35);
		assertTrue(app.until(() -> GameState.mode == 19));
		// A player with 20000 coins.
		UserPrefs.getInstance().setGold(20000);
		GameNetManager.getInstance().getPlayer().setGold(20000);
		app.tap(215, 445);
		assertEquals(19, GameState.mode);
		assertEquals(1, GameState.lotteryResults.size());
		RewardItem prize = (RewardItem) GameState.lotteryResults.get(0);
		long won = prize.getType() == 3 ? prize.getCount() : 0;
		assertEquals(10000 + won, GameNetManager.getInstance().getPlayer().getCoins());
		assertEquals(10000 + won, UserPrefs.getInstance().getGold());
	}
}
