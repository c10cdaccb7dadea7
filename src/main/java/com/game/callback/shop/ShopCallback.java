/*
 * Receives a shop result as a state code and a message.
 */
package com.game.callback.shop;

public interface ShopCallback {
	void onShopResult(int state, String msg);
}
