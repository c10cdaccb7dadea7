package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.game.manager.CarManager;
import com.game.net.GameNetManager;
import com.game.store.ItemStore;
import com.jallatro.AppDriver;
import com.jallatro.data.CarUnlocks;
import com.jallatro.server.GameServer;
import com.jallatro.ui.DiamondPayDialog;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The garage on the main menu: the arrows browse the cars, the buy box buys an unowned car with
 * diamonds (the server stand-in takes them), or opens the diamond payment when the player is short,
 * and upgrades an owned one for its price in coins, or offers the coin exchange when short. The
 * app keeps its state in statics, so one start per class.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuCarTest {
	/** The server stand-in's record of the player (its currentCar). */
	static int serverCurrentCar() throws Exception {
		Field players = GameServer.class.getDeclaredField("players");
		players.setAccessible(true);
		Object player = ((Map<?, ?>) players.get(null)).values().iterator().next();
		Field car = player.getClass().getDeclaredField("currentCar");
		car.setAccessible(true);
		return car.getInt(player);
	}

	@Test
	public void buysUpgradesAndIsRefusedACarWhenShortOfDiamonds() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		GameState gs = GameSurfaceView.gameState;
		// The starter car is owned; car 2 costs 80 diamonds, car 5 170.
		assertTrue(CarUnlocks.getInstance().getOwnedCars()[0]);
		// A player who has topped up to 100 diamonds.
		UserPrefs.getInstance().setDiamond(100);
		GameNetManager.getInstance().getPlayer().setDiamond(100);
		app.tap(gs.cardBX + 25, gs.cardBY + 20);
		app.tap(gs.cardBX + 25, gs.cardBY + 20);
		assertEquals(2, GameState.selectedCar);
		assertFalse(CarUnlocks.getInstance().getOwnedCars()[2]);
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertTrue(app.until(() -> CarUnlocks.getInstance().getOwnedCars()[2]));
		assertEquals(20, GameNetManager.getInstance().getPlayer().getDiamonds());
		// The choice is kept in the store and sent to the server.
		assertEquals(2, ItemStore.getInstance().getSelectedCar());
		assertEquals(2, serverCurrentCar());
		// The first tap after a purchase only clears its light show; then the buy box upgrades it.
		app.tap(700, 300);
		// The upgrade costs the price the server sent for the car (drawn under the buy box) in
		// coins: 8000 of 10000.
		UserPrefs.getInstance().setGold(10000);
		GameNetManager.getInstance().getPlayer().setGold(10000);
		int level = CarManager.getInstance().getCar(2).getLevel();
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertEquals(level + 1, CarManager.getInstance().getCar(2).getLevel());
		assertEquals(2000, GameNetManager.getInstance().getPlayer().getCoins());
		assertEquals(2000, UserPrefs.getInstance().getGold());
		// "强化成功！" rises over the garage.
		assertEquals(7, GameState.enhanceState);
		// 6000 coins short: the coin exchange offer (dialog 7) for the shortfall; nothing upgraded.
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertEquals(18, GameState.mode);
		assertEquals(7, GameState.nextScreen);
		assertEquals(6000, GameState.pendingCost);
		assertEquals(level + 1, CarManager.getInstance().getCar(2).getLevel());
		assertEquals(2000, GameNetManager.getInstance().getPlayer().getCoins());
		// Its close button goes back to the garage.
		app.frames(20);
		app.tap(GameState.closeButtonX2 + 60, GameState.panelY3 + 35);
		assertTrue(app.until(() -> GameState.mode == 6));
		for (int i = 0; i < 3; i++) {
			app.tap(gs.cardBX + 25, gs.cardBY + 20);
		}
		assertEquals(5, GameState.selectedCar);
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DiamondPayDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		app.frames(10);
		assertFalse(CarUnlocks.getInstance().getOwnedCars()[5]);
		assertEquals(20, GameNetManager.getInstance().getPlayer().getDiamonds());
	}
}
