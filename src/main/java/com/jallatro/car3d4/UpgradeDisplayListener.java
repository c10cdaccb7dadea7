/*
 * Upgrade callback that logs its six arguments and copies them into MyLogo's public statics, where
 * UpdateDownloadListener later reads the URL and file name.
 */
package com.jallatro.car3d4;

import android.util.Log;

import com.jallatro.pay.util.update.IShowUpgrade;

final class UpgradeDisplayListener implements IShowUpgrade {
	UpgradeDisplayListener(MyLogo logo) {
		this.logo = logo;
	}

	final MyLogo logo;

	@Override
	public final void showUpgrade(boolean forcedUpdate, String upgradeURL,
			String upgradeVersion, String title, String description,
			String fileName) {

		Log.v(" ", "arg0=" + forcedUpdate + ",arg1=" + upgradeURL + ",arg2="
				+ upgradeVersion + ",arg3=" + title + ",arg4=" + description
				+ ",arg5=" + fileName);
		MyLogo.upgradeForced = forcedUpdate;
		MyLogo.upgradeUrl = upgradeURL;
		MyLogo.upgradeVersion = upgradeVersion;
		MyLogo.upgradeTitle = title;
		// Literal, non-regex replace of every "br", e.g. "line1brline2" becomes line1, a newline,
		// then line2.
		MyLogo.upgradeContent = description.replace("br", "\n");
		MyLogo.upgradeFileName = fileName;
	}
}
