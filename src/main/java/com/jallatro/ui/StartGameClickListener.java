/*
 * Start button handler: dismisses the buy dialog through its self reference, then sets GameScene's
 * result state to 1.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.race.GameScene;

final class StartGameClickListener implements View.OnClickListener {
	final PvpStartBuyDialog dialog;
	StartGameClickListener(PvpStartBuyDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.self.dismiss();
		GameScene.setResultState(1);
	}

}
