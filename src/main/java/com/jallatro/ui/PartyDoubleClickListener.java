/*
 * Closes PartyDoubleDialog on its cancel button and sets GameState.loadingDone back to true,
 * undoing the false set when the dialog was created.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.car3d4.R;
import com.jallatro.tools.GameState;

final class PartyDoubleClickListener implements View.OnClickListener {
	final PartyDoubleDialog dialog;
	PartyDoubleClickListener(PartyDoubleDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ad_cancel_double:
			GameState.loadingDone = true;
			dialog.dismiss();
			break;
		}

	}

}
