package com.jallatro.promo;

import android.view.MotionEvent;
import android.view.View;

/**
 * The first touch on the phone field clears its prompt text (lastInput), so the typed number starts
 * empty. The touch itself still goes on to the field.
 */
final class PhoneInputTouchListener implements View.OnTouchListener {
	final PhoneDialog dialog;

	PhoneInputTouchListener(PhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (dialog.inputEdit.getText().toString().equals(dialog.lastInput)) {
			dialog.inputEdit.setText("");
		}
		return false;
	}
}
