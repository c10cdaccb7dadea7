package com.jallatro.pay;

import android.app.Activity;

import com.jallatro.pay.util.PubUtils;

/**
 * Stand-in for the pay SDK's entry class. No payment can be made here: pay and payByAlipay answer
 * failure (code 2) through the callback. Only a test's own call to setResultForTest changes the
 * answer. No progress dialog is shown, so closeProgressDialog has nothing to close.
 */
public class Payment {
	private static Payment instance;
	private static int result = 2;

	Activity activity;
	int type;

	public static void setResultForTest(int resultCode) {
		result = resultCode;
	}

	public static Payment getInstance(Activity activity, int type) {
		if (instance == null) {
			instance = new Payment();
		}
		instance.activity = activity;
		instance.type = type;
		return instance;
	}

	public static String getAppid() {
		return PubUtils.getAppID(instance.activity);
	}

	public void pay(int payNumber, int rmb, String productType, String chargeItem, PayCallback payCallback) {
		payCallback.payResult(payNumber, result, "");
	}

	public void payByAlipay(int payNumber, int rmb, String productType, String chargeItem, PayCallback payCallback) {
		payCallback.payResult(payNumber, result, "");
	}

	public void closeProgressDialog() {
	}
}
