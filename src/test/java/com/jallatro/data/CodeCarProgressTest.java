package com.jallatro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.game.manager.CarManager;
import com.game.model.PlayerData;
import com.game.net.GameNetManager;
import com.game.net.OnlineAccountTest;
import com.jallatro.AppDriver;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.ui.DiamondPayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A car won with an exchange code is owned in the garage, in this start and the next, and its buy
 * box upgrades it for the price the server sent for it, in coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeCarProgressTest {
	/** The garage's right arrow up to car 5. */
	static void browseToCar5(AppDriver app) throws Exception {
		for (int i = 0; i < 5 && GameState.selectedCar < 5; i++) {
			app.tap(GameSurfaceView.gameState.cardBX + 25, GameSurfaceView.gameState.cardBY + 20);
		}
		assertEquals(5, GameState.selectedCar);
	}

	@Test
	public void aCarFromACodeIsOwnedInTheGarageAcrossStartsAndUpgradesForItsPrice() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		ProgressTest.logIn(app, null);
		assertTrue(app.until(() -> GameState.mode == 6));
		PlayerData player = GameNetManager.getInstance().getPlayer();
		browseToCar5(app);
		assertFalse(CarUnlocks.getInstance().getOwnedCars()[5]);
		// The code CAR666 gives car 5, "赛车6".
		OnlineAccountTest.redeem(app, "CAR666");
		assertTrue(app.until(() -> "赛车6".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(app.until(() -> CarUnlocks.getInstance().getOwnedCars()[5]));

		app = ProgressTest.restart(app);
		ProgressTest.logIn(app, player);
		assertTrue(app.until(() -> GameState.mode == 6));
		browseToCar5(app);
		assertTrue(CarUnlocks.getInstance().getOwnedCars()[5]);
		// Its buy box upgrades it (no diamond payment) for the server's price, 17000 coins.
		UserPrefs.getInstance().setGold(20000);
		GameNetManager.getInstance().getPlayer().setGold(20000);
		int level = CarManager.getInstance().getCar(5).getLevel();
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertEquals(level + 1, CarManager.getInstance().getCar(5).getLevel());
		assertEquals(3000, GameNetManager.getInstance().getPlayer().getCoins());
		assertFalse(ShadowDialog.getLatestDialog() instanceof DiamondPayDialog);
	}
}
