/*
 * Callback for a bonus result that takes a data value and an error code.
 */
package com.game.net.listener.bonus;

public interface BonuspageListener {
	void onBonusResult(int data, int errCode);
}
