/*
 * Starts the dialog's call intent from its context, then closes the dialog.
 */
package com.jallatro.ui;

import android.view.View;

final class ServicePhoneClickListener implements View.OnClickListener {
	final ServiceDialog dialog;
	
	ServicePhoneClickListener(ServiceDialog dlg) {
		dialog = dlg;
	}

	public void onClick(View v) {
		// callIntent is set in the dialog's onCreate, so this expects the dialog to have been
		// shown.
		dialog.context.startActivity(dialog.callIntent);
		dialog.dismiss();
	}
}
