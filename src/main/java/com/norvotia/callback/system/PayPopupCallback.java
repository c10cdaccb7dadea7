/*
 * Declares one callback that takes a raw Map, a raw List, three boolean flags and several int
 * values.
 */
package com.norvotia.callback.system;

import java.util.List;
import java.util.Map;

public interface PayPopupCallback {
	void onSystemMsgInfo(Map switches, boolean isZhongliPre, List values, int primaryValue, boolean primaryFlag, boolean secondaryFlag, int secondaryValue, int extraValue);
}
