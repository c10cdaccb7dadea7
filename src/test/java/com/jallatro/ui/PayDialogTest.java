package com.jallatro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.game.net.GameNetManager;
import com.game.data.store.UserPrefs;
import com.jallatro.AppDriver;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;
import com.jallatro.pay.Payment;
import com.jallatro.payment.PayHandler;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.race.StageSelectScreen;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay flows: a shop diamond cell (by touches) or PayManager's charge calls (as the menus and
 * race make them on the GL thread) open the diamond pay dialog (MainActivity.pay_pop), whose pay
 * button goes through PaySdk.showPaySDK to the pay SDK stand-in, which answers unpaid unless the
 * test sets another answer; the result tasks and PayHandler then act on the answer. The title's
 * and the pay dialog's service buttons open the service dialog, whose phone button dials.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PayDialogTest {
	/**
	 * Starts the app and taps the title's start button, which starts the pay SDK and logs in.
	 * Robolectric keeps the app's statics between the tests of one run: a second login in the same
	 * run does not reach the main menu, so only the first test (by name) waits for it.
	 */
	static AppDriver tapStart() throws Exception {
		AppDriver app = startApp();
		app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
		return app;
	}

	/**
	 * Starts the app on the title screen, where a new process starts: Robolectric keeps the app's
	 * statics between tests, so the menu screen is put back. The pay and service requests are
	 * ignored within 500 ms of the last one, which may be an earlier test's: the start waits that out.
	 */
	static AppDriver startApp() throws Exception {
		GameState.mode = 2;
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		Thread.sleep(600);
		return app;
	}

	static AppDriver logIn() throws Exception {
		AppDriver app = tapStart();
		assertTrue(app.until(() -> GameState.mode == 6));
		return app;
	}

	/** From the main menu, the diamond "+" opens the shop's diamond page. */
	static AppDriver openShop() throws Exception {
		AppDriver app = logIn();
		app.tap(StageSelectScreen.addGemBtnX + 20, StageSelectScreen.addGemBtnY + 20);
		assertEquals(1, GameState.mode);
		return app;
	}

	/**
	 * Asks for 200 diamonds as the shop's buttons do on the GL thread (PayManager.startCharge), then
	 * taps the pay dialog's pay button.
	 */
	static Dialog payFor200(AppDriver app) throws Exception {
		PayManager.getInstance().startCharge(200);
		return pay(app);
	}

	/** Taps the pay button of the diamond pay dialog just opened. */
	public static Dialog pay(AppDriver app) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DiamondPayDialog);
		assertTrue(dialog.isShowing());
		// The pay button's request waits out PayManager's 500 ms cooldown.
		Thread.sleep(600);
		dialog.findViewById(R.id.pay_mm_ok).performClick();
		app.frames(3);
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@After
	public void unpaidAgain() {
		Payment.setResultForTest(2);
	}

	@Test
	public void a1_shopDiamondCellOpensPayDialogAndUnpaidShowsFailure() throws Exception {
		AppDriver app = openShop();
		int diamonds = GameNetManager.getInstance().getPlayer().getDiamond();
		app.tap(GameSurfaceView.gameState.cellXs[0] + 60, GameSurfaceView.gameState.cellYs[0] + 50);
		pay(app);
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(diamonds, GameNetManager.getInstance().getPlayer().getDiamond());
	}

	@Test
	public void cancelledPaymentShowsItsMessage() throws Exception {
		AppDriver app = tapStart();
		Payment.setResultForTest(1);
		payFor200(app);
		assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
	}

	/** The shop's big packs (its cells 6 to 8) go to the pay SDK with no dialog (PayManager.payTier). */
	@Test
	public void paidBigPackIsGrantedWithoutDialog() throws Exception {
		AppDriver app = tapStart();
		int diamonds = UserPrefs.getInstance().getDiamond();
		Payment.setResultForTest(0);
		Dialog before = ShadowDialog.getLatestDialog();
		PayManager.getInstance().payTier("", 8, ProductTable.productKeys[0]);
		app.frames(3);
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		int bought = UserPrefs.getInstance().getDiamond() - diamonds;
		assertTrue(bought == 7800 || bought == 15600);
	}

	/** Without a test's answer the stand-in answers unpaid: nothing is granted or spent. */
	@Test
	public void unpaidGiftSpendsNothing() throws Exception {
		AppDriver app = tapStart();
		int diamonds = UserPrefs.getInstance().getDiamond();
		PayManager.getInstance().startChargeWithCallback(300, PayHandler.getInstance(), 14);
		pay(app);
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(diamonds, UserPrefs.getInstance().getDiamond());
	}

	@Test
	public void paidDiamondsAreGranted() throws Exception {
		AppDriver app = tapStart();
		int diamonds = UserPrefs.getInstance().getDiamond();
		Payment.setResultForTest(0);
		payFor200(app);
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		// At least the 200 paid for: the first charge counts double.
		assertTrue(UserPrefs.getInstance().getDiamond() >= diamonds + 200);
		assertEquals(UserPrefs.getInstance().getDiamond(), GameNetManager.getInstance().getPlayer().getDiamond());
	}

	@Test
	public void paidGiftGoesThroughPayHandler() throws Exception {
		AppDriver app = tapStart();
		int diamonds = UserPrefs.getInstance().getDiamond();
		Payment.setResultForTest(0);
		// The race's 300-diamond gift offer, when diamonds are short (GiftPromo, code 14).
		PayManager.getInstance().startChargeWithCallback(300, PayHandler.getInstance(), 14);
		pay(app);
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		// The 650-diamond tier is bought (the first charge counts double), then PayHandler spends
		// the gift's 300.
		int bought = UserPrefs.getInstance().getDiamond() - diamonds + 300;
		assertTrue(bought == 650 || bought == 1300);
	}

	@Test
	public void closeButtonClosesPayDialogWithoutPaying() throws Exception {
		AppDriver app = tapStart();
		PayManager.getInstance().startCharge(200);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DiamondPayDialog);
		ShadowToast.reset();
		dialog.findViewById(R.id.pay_mm_close).performClick();
		app.frames(3);
		assertFalse(dialog.isShowing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payDialogServiceButtonOpensServiceDialog() throws Exception {
		AppDriver app = tapStart();
		PayManager.getInstance().startCharge(200);
		Dialog pay = ShadowDialog.getLatestDialog();
		Thread.sleep(600);
		pay.findViewById(R.id.pay_mm_service).performClick();
		app.frames(1);
		Dialog service = ShadowDialog.getLatestDialog();
		assertTrue(service instanceof ServiceDialog);
		assertTrue(service.isShowing());
		service.findViewById(R.id.activity_close).performClick();
		assertFalse(service.isShowing());
		pay.findViewById(R.id.pay_mm_close).performClick();
	}

	/** The car offer (MainActivity.payCarPop, which nothing in the Java code calls) and its close. */
	@Test
	public void carOfferOpensAndCloses() throws Exception {
		AppDriver app = startApp();
		MainActivity.payCarPop();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PayCarPopDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.pay_car_pop_close).performClick();
		app.frames(1);
		assertFalse(dialog.isShowing());
		assertEquals(null, MainActivity.carPopDialog);
	}

	@Test
	public void titleServiceButtonOpensServiceDialogWhosePhoneDials() throws Exception {
		AppDriver app = startApp();
		app.tap(GameSurfaceView.gameState.btn6X + 50, GameSurfaceView.gameState.btn6Y + 30);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ServiceDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.perhelp_phone).performClick();
		Intent call = shadowOf(app.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertFalse(dialog.isShowing());
	}
}
