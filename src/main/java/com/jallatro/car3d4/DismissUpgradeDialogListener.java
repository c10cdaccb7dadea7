/*
 * Dismisses MainActivity.upgradeDialog on click and leaves the field still holding the dialog.
 */
package com.jallatro.car3d4;

import android.view.View;

final class DismissUpgradeDialogListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		MainActivity.upgradeDialog.dismiss();
	}
}
