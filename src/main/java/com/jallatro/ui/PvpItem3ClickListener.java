/*
 * Click handler for the third PVP item. When staminaState(10000) returns 2 it starts charge 10
 * through a PayManager created on first use; otherwise it asks the dialog to buy item 3, the same
 * cost check as item 2.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.payment.PayManager;
import com.jallatro.race.GameState;

final class PvpItem3ClickListener implements View.OnClickListener {
	final PvpStartBuyDialog dialog;
	PvpItem3ClickListener(PvpStartBuyDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(View v)
	  {
	    if (GameState.staminaState(10000) == 2)
	    {
	      if (PayManager.instance == null)
	        PayManager.instance = new PayManager();
	      PayManager.instance.startCharge(10);
	    }
	    else
	    {
	      dialog.buyItem(3);
	    }
	  }
}
