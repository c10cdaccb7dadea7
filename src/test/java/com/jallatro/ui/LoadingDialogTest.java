package com.jallatro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jallatro.AppDriver;
import com.jallatro.car3d4.R;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The loading overlays: the start screen's overlay is gone once the GL surface exists, and the
 * start button's press shows it with the login message; the race's loading screen shows its
 * progress.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
	static Dialog shownLoading() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof LoadingDialog && dialog.isShowing()) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void startButtonShowsTheLoginOverlay() throws Exception {
		GameState.mode = 2;
		AppDriver app = AppDriver.start();
		assertEquals(null, shownLoading());
		float x = GameSurfaceView.gameState.btn4X + 135;
		float y = GameSurfaceView.gameState.btn4Y + 60;
		app.touch(MotionEvent.ACTION_DOWN, x, y);
		app.touch(MotionEvent.ACTION_UP, x, y);
		Dialog loading = shownLoading();
		assertTrue(loading != null);
		assertEquals("登录中.....", ((TextView) loading.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
	}

	/** The race's loading screen, which the race's GL thread opens (code 0) and closes (code 3). */
	@Test
	public void raceLoadingShowsItsProgressAndCloses() throws Exception {
		GameState.mode = 2;
		AppDriver app = AppDriver.start();
		GameScene.uiHandler.sendEmptyMessage(0);
		app.frames(2);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog2);
		assertTrue(loading.isShowing());
		assertEquals("0%", ((TextView) loading.findViewById(R.id.loading_tv)).getText().toString());
		GameScene.uiHandler.sendEmptyMessage(3);
		app.frames(2);
		assertFalse(loading.isShowing());
	}
}
