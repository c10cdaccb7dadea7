/*
 * MessageHandler passes the reply's "days" field, 0 when absent.
 */
package com.game.callback.message;

public interface MessageCallback {
	void onMonthCard(int days);
}
