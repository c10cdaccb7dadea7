/*
 * Dismisses MainActivity's pay dialog and pay-ad dialog, skipping either one that is null, then
 * sets GameState.adsEnabled to true.
 */
package com.jallatro.car3d4;

import android.view.View;

import com.jallatro.tools.GameState;

final class ClearDialogsListener implements View.OnClickListener{
	@Override
	public final void onClick(View v) {
		if (MainActivity.payDialog != null) {
			MainActivity.payDialog.dismiss();
		}
		if (MainActivity.payAdDialog != null) {
			MainActivity.payAdDialog.dismiss();
		}
		GameState.adsEnabled = true;
	}
	
}
