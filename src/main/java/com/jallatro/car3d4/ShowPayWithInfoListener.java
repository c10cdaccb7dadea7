/*
 * Pay button handler like ShowPayListener, except that it hands payInfo and amount to payWithPopup
 * along with the item id and name.
 */
package com.jallatro.car3d4;

import android.view.View;

import com.jallatro.payment.PayManager;
import com.jallatro.payment.PayOutcomeListener;
import com.jallatro.tools.GameState;

final class ShowPayWithInfoListener implements View.OnClickListener {
	 ShowPayWithInfoListener(int itemId, String itemName, PayOutcomeListener payInfo, int amount) {
		this.itemId = itemId;
		this.itemName = itemName;
		this.payInfo = payInfo;
		this.amount = amount;
	}

	final int itemId;
	final int amount;
	final String itemName;
	final PayOutcomeListener payInfo;

	@Override
	public final void onClick(View v) {
		if (MainActivity.payDialog != null) {
			MainActivity.payDialog.dismiss();
		}
		if (MainActivity.payAdDialog != null) {
			MainActivity.payAdDialog.dismiss();
		}
		// Creates the shared PayManager on first use, so a click works even when nothing else has
		// made one yet.
		if (PayManager.instance == null)
			PayManager.instance = new PayManager();
		PayManager.instance.payWithPopup("", itemId, itemName, payInfo, amount);
		GameState.adsEnabled = true;
	}
}
