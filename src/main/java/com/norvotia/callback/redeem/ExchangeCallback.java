/*
 * Declares one callback that takes a result code, a message and a prize description string.
 */
package com.norvotia.callback.redeem;

public interface ExchangeCallback {
	void onRedeemResult(int result, String message, String prizeDescription);
}
