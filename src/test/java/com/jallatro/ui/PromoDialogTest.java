/*
 * Drives the promotion dialogs through the running app: the party offer after login, the
 * phone-number activity, the party double-reward notice and the activities page. Each test starts
 * the app through PayDialogTest's helpers, opens a dialog by a login or a handler message code,
 * and checks the latest dialog Robolectric recorded. The a1_ prefix makes the login test run first
 * under the name-ascending order.
 */
package com.jallatro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jallatro.AppDriver;
import com.jallatro.car3d4.R;
import com.jallatro.promo.PhoneDialog;
import com.jallatro.promo.PromoRepository;
import com.jallatro.race.GameState;
import com.jallatro.server.GameServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The promotion dialogs the menus open: the party offer on entering the main menu, the phone
 * activity the server's promo list holds (PromoManager, filled at start), the party double-reward
 * notice and the activities web page. The menus post these to the game's handler from the GL
 * thread; the tests post the same codes where no touch reaches them before the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PromoDialogTest {
	@Test
	public void a1_mainMenuOffersThePartyPackWhoseButtonOpensItsPayDialog() throws Exception {
		AppDriver app = PayDialogTest.logIn();
		// until polls frames until the predicate holds, so this waits for the offer that entering
		// the main menu posts.
		assertTrue(app.until(() -> ShadowDialog.getLatestDialog() instanceof PartyDialog));
		Dialog party = ShadowDialog.getLatestDialog();
		assertTrue(party.isShowing());
		Thread.sleep(600);
		party.findViewById(R.id.btn0).performClick();
		assertFalse(party.isShowing());
		// Choice 0 records the first button, and clicking it opens the diamond pay dialog that is
		// checked next.
		assertEquals(0, PartyDialog.getChoice());
		Dialog pay = ShadowDialog.getLatestDialog();
		assertTrue(pay instanceof PayDiamondDialog);
		assertTrue(pay.isShowing());
	}

	@Test
	public void phoneActivityRejectsABadNumberAndSendsAGoodOneToTheServer() throws Exception {
		AppDriver app = PayDialogTest.startApp();
		// Message 18 is sent only after the server's PromoList reply has filled the repository;
		// activity 10 is the phone entry whose content the dialog shows as its title.
		assertTrue(app.until(() -> PromoRepository.getInstance().getActivity(10) != null));
		// Two frames let the handler build and show the dialog.
		GameState.handler.sendEmptyMessage(18);
		app.frames(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PhoneDialog);
		assertTrue(dialog.isShowing());
		assertEquals("留下手机号，赢取话费", ((TextView) dialog.findViewById(R.id.activity_prizeid)).getText().toString());
		EditText input = (EditText) dialog.findViewById(R.id.activity_input);
		// A touch on the field clears its tip text.
		long now = SystemClock.uptimeMillis();
		input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals("", input.getText().toString());

		// The number is checked as it is typed: 120... is refused at once by a toast, and again
		// when the add button is pressed, while the dialog stays open.
		input.setText("12012345678");
		assertEquals("手机号输入不正确！", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.activity_add1).performClick();
		assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		input.setText("13812345678");
		dialog.findViewById(R.id.activity_add1).performClick();
		assertFalse(dialog.isShowing());
		// GameServer's phones list is package-private, so it is read by reflection; each
		// PromoPhone request with a non-empty phone appends to it.
		Field field = GameServer.class.getDeclaredField("phones");
		field.setAccessible(true);
		List<?> phones = (List<?>) field.get(null);
		// The list is polled rather than read once, because the submit reaches the server only
		// later.
		assertTrue(app.until(() -> phones.contains("13812345678")));
	}

	@Test
	public void partyDoubleNoticeClosesAndMarksItSeen() throws Exception {
		AppDriver app = PayDialogTest.startApp();
		GameState.handler.sendEmptyMessage(21);
		app.frames(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PartyDoubleDialog);
		// This is the tools GameState, not the race GameState whose handler got message 21.
		assertFalse(com.jallatro.tools.GameState.loadingDone);
		dialog.findViewById(R.id.ad_cancel_double).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(com.jallatro.tools.GameState.loadingDone);
	}

	@Test
	public void activitiesDialogShowsTheActivitiesPage() throws Exception {
		AppDriver app = PayDialogTest.startApp();
		GameState.handler.sendEmptyMessage(12);
		app.frames(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ActivitiesDialog);
		WebView web = (WebView) dialog.findViewById(R.id.web);
		// The page address is the activities URL from the game.activities.url property, followed
		// by a mac query.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("game.activities.url") + "?mac="));
		dialog.findViewById(R.id.login_back).performClick();
		assertFalse(dialog.isShowing());
	}
}
