/*
 * Upgrade dialog ok button: a forced upgrade closes the dialog, otherwise the dialog shows a fixed
 * status text with its ok button disabled and hidden; both paths then start the download from
 * MyLogo's stored URL and file name.
 */
package com.jallatro.car3d4;

import android.view.View;

final class UpdateDownloadListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		if (MainActivity.forceUpgrade) {
			MainActivity.upgradeDialog.dismiss();
		} else {
			MainActivity.upgradeDialog.contentView
					.setText("\u6B63\u5728\u66F4\u65B0...\n\u8BF7\u7A0D\u540E\u3002");
			MainActivity.upgradeDialog.okButton.setEnabled(false);
			MainActivity.upgradeDialog.okButton.setVisibility(View.INVISIBLE);
		}
		MyLogo.updateGame.updateDownLoad(MyLogo.upgradeUrl, MyLogo.upgradeFileName, MainActivity.getInstance().getString(R.string.app_name));
	}
}
