/*
 * Pay button handler: closes any open pay or pay-ad dialog, starts a PayManager purchase of the
 * fixed item id and name with no result callback, and sets adsEnabled back to true.
 */
package com.jallatro.car3d4;

import android.view.View;

import com.jallatro.payment.PayManager;
import com.jallatro.tools.GameState;

final class ShowPayListener implements View.OnClickListener{
	ShowPayListener(int itemId, String itemName) {
		this.itemId = itemId;
		this.itemName = itemName;
	}

	final int itemId;
	final String itemName;

	@Override
	public final void onClick(View v) {
		if (MainActivity.payDialog != null) {
			MainActivity.payDialog.dismiss();
		}
		if (MainActivity.payAdDialog != null) {
			MainActivity.payAdDialog.dismiss();
		}
		// Creates the shared PayManager on first use.
		if (PayManager.instance == null)
			PayManager.instance = new PayManager();
		PayManager.instance.payWithPopupNoCallback("", itemId, itemName);
		GameState.adsEnabled = true;
	}
}
