/*
 * Click listener that holds one ServiceDialog and dismisses that dialog whenever its view is
 * clicked.
 */
package com.jallatro.ui;

import android.view.View;

/**
 * Close button of ServiceDialog.
 */
final class ServiceCloseClickListener implements View.OnClickListener {
	final ServiceDialog dialog;

	ServiceCloseClickListener(ServiceDialog dlg) {
		dialog = dlg;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
