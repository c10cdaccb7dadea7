package com.jallatro.car3d4;

import android.view.View;

import com.jallatro.race.GameState;

/**
 * Sends the current stat before closing carPopDialog and clearing the field.
 */
final class SendStatThenDismissListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		GameState.sendStat(GameState.currentStat);
		MainActivity.carPopDialog.dismiss();
		MainActivity.carPopDialog = null;
	}
}
