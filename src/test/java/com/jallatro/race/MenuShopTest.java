package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.game.items.ItemInventory;
import com.game.model.PlayerData;
import com.game.net.GameNetManager;
import com.jallatro.AppDriver;
import com.jallatro.car3d4.R;
import com.jallatro.ui.DiamondPayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop's gold list (the main menu's coin "+"): its four cells exchange 2000, 3600, 5000 and 1000
 * diamonds for 1000 coins each; short of diamonds a cell opens the diamond payment instead. The
 * pre-race panel's item rows open the item dialogs, which buy ten of an item for 200 (missile) or
 * 350 (lightning) diamonds, or open the payment when short. The app keeps its state in statics,
 * so one start per class.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuShopTest {
	static void setDiamonds(int diamonds) {
		UserPrefs.getInstance().setDiamond(diamonds);
		GameNetManager.getInstance().getPlayer().setDiamond(diamonds);
	}

	/** The diamond pay dialog is open; its close button closes it (and lets the next one open). */
	static void closePayDialog() {
		assertTrue(ShadowDialog.getLatestDialog() instanceof DiamondPayDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.pay_mm_close).performClick();
	}

	@Test
	public void goldListAndItemsAreBoughtWithDiamondsAndRefusedWhenShort() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		GameState gs = GameSurfaceView.gameState;
		PlayerData player = GameNetManager.getInstance().getPlayer();
		setDiamonds(1500);
		long coins = player.getCoins();
		app.tap(StageSelectScreen.addCoinBtnX + 20, StageSelectScreen.addCoinBtnY + 20);
		assertEquals(1, GameState.mode);
		assertTrue(GameState.expanded);
		// A gold cell acts a second after the last gold or login tap (GameState.lastTapTime).
		Thread.sleep(1100);
		// Cell i spans gridStartX + 170 i, 165 wide, on gridStartY + 225 to + 275; cell 3 costs 1000.
		app.tap(gs.gridStartX + 3 * 170 + 80, gs.gridStartY + 250);
		assertEquals(500, player.getDiamond());
		assertEquals(500, UserPrefs.getInstance().getDiamond());
		assertEquals(coins + 1000000, player.getCoins());
		assertEquals(coins + 1000000, UserPrefs.getInstance().getGold());
		// Cell 0 costs 2000: refused, the diamond payment opens (the stand-in answers unpaid).
		Thread.sleep(1100);
		app.tap(gs.gridStartX + 80, gs.gridStartY + 250);
		closePayDialog();
		assertEquals(500, player.getDiamond());
		assertEquals(coins + 1000000, player.getCoins());
		// The shop's close box goes back to the main menu.
		app.tap(gs.shopX + 35, gs.shopY + 20);
		assertEquals(6, GameState.mode);

		// Stage select, stage 1's start: the pre-race panel (dialog 23).
		setDiamonds(300);
		app.tap(gs.actionX + 90, gs.actionY + 35);
		assertEquals(11, GameState.mode);
		app.tap(StageSelectScreen.startBtnX + 90, StageSelectScreen.startBtnY + 40);
		assertEquals(23, GameState.nextScreen);
		app.frames(20);
		int missiles = ItemInventory.getInstance().getCount(0), lightnings = ItemInventory.getInstance().getCount(1);
		// Its rows on x 327-417 at y 96 + 70 i open dialogs 13 (missile) and 14 (lightning).
		app.tap(372, 116);
		assertEquals(13, GameState.nextScreen);
		app.tap(GameState.buttonX2 + 65, GameState.baseY2 + 10);
		assertEquals(23, GameState.nextScreen);
		assertEquals(100, player.getDiamond());
		assertEquals(100, UserPrefs.getInstance().getDiamond());
		assertEquals(missiles + 10, ItemInventory.getInstance().getCount(0));
		app.tap(372, 186);
		assertEquals(14, GameState.nextScreen);
		Thread.sleep(600);
		app.tap(GameState.buttonX2 + 65, GameState.baseY2 + 10);
		closePayDialog();
		assertEquals(14, GameState.nextScreen);
		assertEquals(100, player.getDiamond());
		assertEquals(lightnings, ItemInventory.getInstance().getCount(1));
	}
}
