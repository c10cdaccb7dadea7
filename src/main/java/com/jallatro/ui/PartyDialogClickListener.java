/*
 * Handles clicks in PartyDialog. Each option button clears the party-open flag, records its index,
 * starts a popup payment for product 6 and closes the dialog. Cancel only clears the flag and
 * closes.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.car3d4.R;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.race.GameState;

final class PartyDialogClickListener implements View.OnClickListener {
	final PartyDialog dialog;
	PartyDialogClickListener(PartyDialog dlg) {
		dialog = dlg;
	}
	public void onClick(View v)
	  {
	    switch (v.getId())
	    {
	    case R.id.btn0:
	      GameState.partyDialogOpen = false;
	      // setChoice is static; calling it through the instance still writes the one shared
	      // value.
	      dialog.setChoice(dialog.choice0);

	      // Creates the shared PayManager the first time an option is clicked.
	      if (PayManager.instance == null)
	        PayManager.instance = new PayManager();
	      // All three options pay for the same product index 6; only the recorded choice differs.
	      PayManager.instance.payWithPopupNoCallback("", 6, ProductTable.productKeys[6]);
	      // The choice is already stored statically, so it outlives the dismissed dialog.
	      dialog.dismiss();
	      break;
	    case R.id.btn1:
	      GameState.partyDialogOpen = false;
	      dialog.setChoice(dialog.choice1);

	      if (PayManager.instance == null)
	        PayManager.instance = new PayManager();
	      PayManager.instance.payWithPopupNoCallback("", 6, ProductTable.productKeys[6]);
	      dialog.dismiss();
	      break;
	    case R.id.btn2:
	      GameState.partyDialogOpen = false;
	      dialog.setChoice(dialog.choice2);

	      if (PayManager.instance == null)
	        PayManager.instance = new PayManager();
	      PayManager.instance.payWithPopupNoCallback("", 6, ProductTable.productKeys[6]);
	      dialog.dismiss();
	      break;
	    case R.id.ad_cancel:
	      GameState.partyDialogOpen = false;

	      dialog.dismiss();
	    }
	  }
}
