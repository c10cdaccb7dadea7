/*
 * Declares one callback that takes an int state and a message string.
 */
package com.norvotia.callback.exchange;

public interface ExchangeListener {
	void onExchangeResult(int state, String message);
}
