/*
 * BuyCarHandler calls this after any purchase bookkeeping, with code and message.
 */
package com.game.callback.shop;

public interface BuyCarCallback {
	void onBuyCar(int state, String msg);
}
