/*
 * Dismisses MainActivity.serviceDialog and sets it to null; the field must be non-null when the
 * click arrives.
 */
package com.jallatro.car3d4;

import android.view.View;

final class DismissSecondaryDialogListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		MainActivity.serviceDialog.dismiss();
		MainActivity.serviceDialog = null;
	}
}
