package com.game.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.game.logic.manager.TrackManager;
import com.jallatro.AppDriver;
import com.jallatro.car3d4.R;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.server.GameServer;
import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.NameInputDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs against the game-server stand-in, from the app's start: login with the data
 * refresh and the daily sign-in, the name and avatar change, and the exchange code.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineAccountTest {
	/** Starts the app for a returning player and taps the title's start button into the main menu. */
	static AppDriver logIn() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		app.frames(10);
		app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
		assertTrue(app.until(() -> GameState.mode == 6));
		return app;
	}

	static JSONObject held() throws Exception {
		return GameServer.player(GameNetManager.getInstance().getPlayer().getUserId());
	}

	/** The app's statics outlive a test, so one test runs the jobs in turn after one start. */
	@Test
	public void logsInAndSignsInThenRenamesAndRedeemsCodes() throws Exception {
		AppDriver app = logIn();
		JSONObject held = held();
		// The player the client logged in as is the one the server made for this device.
		assertEquals(held.getString("nickname"), GameNetManager.getInstance().getPlayer().getNickname());
		assertEquals(held.getString("account"), GameNetManager.getInstance().getPlayer().getAccount());
		// The sync after login stored the server's catalogs.
		assertEquals(100, TrackManager.getInstance().getList().size());
		assertEquals(11, GameNetManager.getInstance().getCarList().size());
		// The day's first sync signed in: the reward is shown and the sign-in day counted.
		assertTrue(ShadowToast.showedToast("每日第一次登陆奖励20体力"));
		assertEquals(1, held.getInt("signInCount"));
		assertEquals(1, GameState.signInCount);
		assertTrue(GameState.showSignIn);
		// The menus' header shows the server's stamina: the new player's 100 (the day's 20 stop at
		// its most, 100).
		assertEquals(100, GameNetManager.getInstance().getPlayer().getEnergy());
		assertEquals(100, held.getInt("strength"));

		// The profile (avatar button): its nickname line opens the name dialog, whose confirm sends
		// the name; an empty or over-long name is refused there.
		GameState gs = GameSurfaceView.gameState;
		app.tap(gs.topBtnX + 35, gs.topBtnY + 35);
		assertTrue(app.until(() -> GameState.mode == 16));
		Dialog dialog = open(app, gs.columnX + 150, gs.headY + 16);
		assertTrue(dialog instanceof NameInputDialog);
		type(dialog, "");
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		type(dialog, "Ace123");
		assertEquals("昵称太长！", ShadowToast.getTextOfLatestToast());
		// Its cancel button closes it.
		dialog.findViewById(R.id.i_alert_main_quxiao).performClick();
		assertFalse(dialog.isShowing());
		Dialog name = open(app, gs.columnX + 150, gs.headY + 16);
		type(name, "Ace");
		assertTrue(app.until(() -> "Ace".equals(GameNetManager.getInstance().getPlayer().getNickname())));
		assertEquals("Ace", held().getString("nickname"));
		// A blank name is refused with the server's reason, and the name stays.
		assertTrue(app.until(() -> !name.isShowing()));
		type(open(app, gs.columnX + 150, gs.headY + 16), " ");
		assertTrue(app.until(() -> "昵称为空".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("Ace", GameNetManager.getInstance().getPlayer().getNickname());
		assertEquals("Ace", held().getString("nickname"));
		GameManager.sendEvent(3);
		assertTrue(app.until(() -> GameNetManager.getInstance().getPlayer().getAvatar() == 3));
		assertEquals(3, held().getInt("avatar"));

		// The exchange code, typed into the dialog of the main menu's gift button.
		app.tap(gs.closeX2 + 40, gs.closeY2 + 25);
		assertTrue(app.until(() -> GameState.mode == 6));
		long gold = GameNetManager.getInstance().getPlayer().getGold();
		Dialog code = redeem(app, "");
		assertTrue(code instanceof ExchangeDialog);
		assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
		type(code, "VIP888");
		assertTrue(app.until(() -> "金币5000 钻石100".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(gold + 5000, GameNetManager.getInstance().getPlayer().getGold());
		assertEquals(gold + 5000, held().getLong("gold"));
		assertTrue(app.until(() -> !code.isShowing()));
		// A code already used is refused with the server's message and gives nothing. (The gift
		// button, whose row stays open, takes one tap a second.)
		Thread.sleep(1000);
		type(open(app, GIFT_X, GIFT_Y), "VIP888");
		assertTrue(app.until(() -> "兑换码已使用".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(gold + 5000, GameNetManager.getInstance().getPlayer().getGold());
	}

	/** The main menu's gift button (libaoX 703, libaoY 163, 70 x 35). */
	static final float GIFT_X = 738, GIFT_Y = 180;

	/** Taps x, y and returns the dialog the tap opened. */
	static Dialog open(AppDriver app, float x, float y) throws Exception {
		app.tap(x, y);
		return ShadowDialog.getLatestDialog();
	}

	/** Types the text into the name or exchange dialog and taps its confirm button. */
	static void type(Dialog dialog, String text) {
		((EditText) dialog.findViewById(R.id.i_alert_main_name)).setText(text);
		dialog.findViewById(R.id.i_alert_main_buy).performClick();
	}

	/**
	 * On the main menu, opens the "more" row (its toggle at expandX 655, expandY 70), taps its gift
	 * button and types the code into the exchange dialog it opens.
	 */
	public static Dialog redeem(AppDriver app, String code) throws Exception {
		app.tap(675, 90);
		Dialog dialog = open(app, GIFT_X, GIFT_Y);
		type(dialog, code);
		return dialog;
	}
}
