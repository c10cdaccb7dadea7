package com.jallatro.car3d4;

import android.view.View;

import com.jallatro.race.GameState;

/**
 * The ok button of the car offer: buys the shown car, then closes carPopDialog and clears the field.
 */
final class SendStatThenDismissListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		GameState.buyCar(GameState.selectedCar);
		MainActivity.carPopDialog.dismiss();
		MainActivity.carPopDialog = null;
	}
}
