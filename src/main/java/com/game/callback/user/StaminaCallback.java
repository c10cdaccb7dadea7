/*
 * Signals a stamina change with no arguments; listeners reread the value.
 */
package com.game.callback.user;

public interface StaminaCallback {
	void onStaminaChanged();
}
