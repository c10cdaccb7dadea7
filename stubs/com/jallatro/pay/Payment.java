package com.jallatro.pay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jallatro.pay.cmcc2.Cmcc2Pay;
import com.jallatro.pay.util.PubUtils;

/**
 * Stand-in for the pay SDK's entry class. No payment can be made here. On a China Mobile SIM
 * (operator 46000, 46002 or 46007) pay goes through the carrier payment Cmcc2Pay, whose cmgame
 * billing stand-in answers failure; otherwise pay, and always payByAlipay, answer failure (code 2)
 * through the callback. Only a test's own call to setResultForTest (here or in cmgame's
 * GameInterface) changes the answer. No progress dialog is shown, so closeProgressDialog has
 * nothing to close.
 */
public class Payment {
	private static Payment instance;
	private static int result = 2;

	Activity activity;
	int type;
	a carrierPay;

	public static void setResultForTest(int resultCode) {
		result = resultCode;
	}

	public static Payment getInstance(Activity activity, int type) {
		if (instance == null) {
			instance = new Payment();
		}
		instance.activity = activity;
		instance.type = type;
		String operator = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			instance.carrierPay = new Cmcc2Pay(activity, instance);
		} else {
			instance.carrierPay = null;
		}
		return instance;
	}

	public static String getAppid() {
		return PubUtils.getAppID(instance.activity);
	}

	public void pay(int payNumber, int rmb, String productType, String chargeItem, PayCallback payCallback) {
		if (carrierPay != null) {
			carrierPay.pay(payNumber, rmb, productType, chargeItem, productType, payCallback);
			return;
		}
		payCallback.payResult(payNumber, result, "");
	}

	public void payByAlipay(int payNumber, int rmb, String productType, String chargeItem, PayCallback payCallback) {
		payCallback.payResult(payNumber, result, "");
	}

	public void closeProgressDialog() {
	}
}
