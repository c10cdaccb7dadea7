package com.jallatro.pay;

import android.app.Activity;

import com.jallatro.pay.util.PayLog;

/**
 * Stand-in for the pay SDK's base class of the carrier payments (com.jallatro.pay.cmcc2.Cmcc2Pay
 * extends it). Its pay only logs the request; a subclass does the billing.
 */
public class a {
	protected Activity activity;
	protected Payment paymentInstance;

	public a(Activity activity, Payment payment) {
		this.activity = activity;
		this.paymentInstance = payment;
	}

	public void pay(int payNumber, int rmb, String itemType, String chargeItem, String payName, PayCallback payCallback) {
		PayLog.Log("Payment", "pay " + payNumber + ": rmb=" + rmb + "," + itemType + "," + chargeItem + "," + payName);
	}
}
