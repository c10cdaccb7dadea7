package com.jallatro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jallatro.AppDriver;
import com.jallatro.car3d4.MyLogo;
import com.jallatro.car3d4.R;
import com.jallatro.server.GameServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The version upgrade: at start MyLogo's UpdateGame asks the game server for the newest version and
 * keeps its details only when it is newer than the app's version code (1); MainActivity then shows
 * them in the upgrade dialog, and its ok button downloads the file.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
	@After
	public void sameVersionAgain() {
		GameServer.versionCode = 1;
		GameServer.versionName = "1.0";
	}

	@Test
	public void newerVersionIsOfferedAndItsOkButtonDownloadsIt() throws Exception {
		GameServer.versionCode = 2;
		GameServer.versionName = "2.0";
		MyLogo.upgradeVersion = null;
		AppDriver app = AppDriver.start();
		assertTrue(app.until(() -> "2.0".equals(MyLogo.upgradeVersion)));
		assertTrue(MyLogo.upgradeUrl.endsWith("/GameServer/download/car_2.0.apk"));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof VersionUpgradeDialog);
		assertEquals("2.0", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
		dialog.findViewById(R.id.version_upgrade_ok).performClick();
		// An optional upgrade keeps the dialog open with a progress text and no ok button.
		assertTrue(dialog.isShowing());
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.version_upgrade_ok).getVisibility());
		File file = new File(app.main.getFilesDir(), "car_2.0.apk");
		assertTrue(app.until(() -> file.length() > 0));
	}

	@Test
	public void sameVersionIsNotOffered() throws Exception {
		MyLogo.upgradeVersion = null;
		AppDriver app = AppDriver.start();
		assertTrue(app.until(() -> ShadowLog.getLogsForTag("UpdateGame").stream()
				.anyMatch(log -> log.msg.equals("no newer version than 1"))));
		assertEquals(null, MyLogo.upgradeVersion);
		assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpgradeDialog);
	}
}
