package com.jallatro.pay;

/**
 * Stand-in for the pay SDK's result callback. code: 0 paid, 1 cancelled, 2 failed, 3 too frequent.
 */
public interface PayCallback {
	void payResult(int payNumber, int code, String msg);
}
