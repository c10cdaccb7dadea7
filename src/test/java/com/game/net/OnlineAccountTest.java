package com.game.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		assertEquals(100, TrackManager.getInstance().getTrackList().size());
		assertEquals(11, GameNetManager.getInstance().getCarList().size());
		// The day's first sync signed in: the reward is shown and the sign-in day counted.
		assertTrue(ShadowToast.showedToast("每日第一次登陆奖励20体力"));
		assertEquals(1, held.getInt("signInCount"));
		assertEquals(1, GameState.signInCount);
		assertTrue(GameState.showSignIn);
		// The new player's 100 stamina and the day's 20, as the menus' header shows it.
		assertEquals(120, GameNetManager.getInstance().getPlayer().getEnergy());

		// The name dialog's confirm, then the profile's avatar upload.
		rename(app, "Ace");
		assertTrue(app.until(() -> "Ace".equals(GameNetManager.getInstance().getPlayer().getNickname())));
		assertEquals("Ace", held().getString("nickname"));
		// A blank name is refused with the server's reason, and the name stays.
		rename(app, " ");
		assertTrue(app.until(() -> "昵称为空".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("Ace", GameNetManager.getInstance().getPlayer().getNickname());
		assertEquals("Ace", held().getString("nickname"));
		GameManager.sendEvent(3);
		assertTrue(app.until(() -> GameNetManager.getInstance().getPlayer().getAvatar() == 3));
		assertEquals(3, held().getInt("avatar"));

		// The exchange code, typed into the exchange dialog.
		long gold = GameNetManager.getInstance().getPlayer().getGold();
		redeem(app, "");
		app.frames(5);
		assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
		redeem(app, "VIP888");
		assertTrue(app.until(() -> "金币5000 钻石100".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(gold + 5000, GameNetManager.getInstance().getPlayer().getGold());
		assertEquals(gold + 5000, held().getLong("gold"));
		// A code already used is refused with the server's message and gives nothing.
		redeem(app, "VIP888");
		assertTrue(app.until(() -> "兑换码已使用".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(gold + 5000, GameNetManager.getInstance().getPlayer().getGold());
	}

	/** Types the name into the name dialog and taps its confirm button. */
	static void rename(AppDriver app, String name) throws Exception {
		NameInputDialog dialog = new NameInputDialog(app.main, 0, null, null);
		dialog.show();
		((EditText) dialog.findViewById(R.id.i_alert_main_name)).setText(name);
		dialog.findViewById(R.id.i_alert_main_buy).performClick();
	}

	/** Types the code into the exchange dialog and taps its confirm button. */
	public static void redeem(AppDriver app, String code) throws Exception {
		ExchangeDialog dialog = new ExchangeDialog(app.main, 0, null, null);
		dialog.show();
		((EditText) dialog.findViewById(R.id.i_alert_main_name)).setText(code);
		dialog.findViewById(R.id.i_alert_main_buy).performClick();
	}
}
