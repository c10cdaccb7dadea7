/*
 * GarageHandler passes the reply's "props" array, decoded as RaceConfig beans.
 */
package com.game.callback.garage;

import java.util.List;

public interface GarageCallback {
	void onPropsChanged(List props);
}
