/*
 * Dismisses MainActivity.carPopDialog and sets it to null; the field must be non-null when the
 * click arrives.
 */
package com.jallatro.car3d4;

import android.view.View;

final class DismissCarPopDialogListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		MainActivity.carPopDialog.dismiss();
		MainActivity.carPopDialog = null;
	}
}
