/*
 * Checks the phone field after each edit and toasts a warning when more than 11 digits are typed.
 * It also warns once more than three digits exist and they do not start with a listed prefix.
 * onTextChanged copies the raw text into PhoneDialog.phoneNumber and resets the text color.
 */
package com.jallatro.promo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class PhoneTextWatcher implements TextWatcher {
	final PhoneDialog dialog;

	PhoneTextWatcher(PhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		boolean condition = false;
		if (dialog.inputEdit.getText().toString().length() > 0) {
			int length = PhoneDialog.digitsOnly(
					dialog.inputEdit.getText().toString()).length();
			// With three or fewer digits no check runs, e.g. "1381" passes on prefix 138, while
			// "1201" warns.
			if (length > 3) {
				length = PhoneDialog.digitsOnly(
						dialog.inputEdit.getText().toString()).length();
				if (length > 11) {
					condition = true;
				} else {
					condition = !dialog
							.isValidPrefix("" + PhoneDialog.digitsOnly(dialog.inputEdit.getText().toString()));
				}
			}
			if (condition) {
				Toast.makeText(dialog.context, "手机号输入不正确！", 0).show();
			}
		}
		// Keeps the cursor at the end after every change.
		dialog.inputEdit.setSelection(dialog.inputEdit.getText().length());		
	}
	 		
	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count,int after) {
		
	}
	
	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		PhoneDialog.phoneNumber = dialog.inputEdit.getText().toString();
		// -16777216 is 0xFF000000, opaque black.
		dialog.inputEdit.setTextColor(-16777216);
	}
}
