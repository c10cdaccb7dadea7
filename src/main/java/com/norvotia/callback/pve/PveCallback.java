/*
 * Declares one callback with a result code, a message, two raw lists, and several speed, power and
 * acceleration numbers.
 */
package com.norvotia.callback.pve;

import java.util.List;

public interface PveCallback {
	void onPveStart(int result, String message, List speeds, double actualSpeed, double panelSpeed, int belowTrackPower, List aiAccelerations, double acceleration);
}
