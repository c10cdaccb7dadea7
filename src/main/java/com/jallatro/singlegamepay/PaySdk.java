/*
 * A static entry point that ties one Activity to a Payment instance and to analytics services.
 * initPay must run first: it stores the activity, creates the Handler, gets the Payment and sets
 * up analytics. The two pay methods and setEvent post their work onto that Handler, and they skip
 * it while payment or mContext is still null. onPause and onResume pass lifecycle events to three
 * analytics agents.
 */
package com.jallatro.singlegamepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.baidu.mobstat.StatService;
import com.chinaMobile.MobileAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;

public class PaySdk {
	static Activity mContext = null;
	static Handler mHandler;
	static Payment payment;
	/**
	 * Shared by both pay methods; each posted request takes the next number, starting at 0.
	 */
	static int payNumber = 0;
	public static String apikey = "YOUR_BAIDU_STAT_APP_KEY";
	public static String vsersion = "1.1.9";

	public static void initPay(Activity mActivity, int mType) {
		mContext = mActivity;
		// A Handler made without a Looper binds to the thread calling initPay, so that thread
		// needs a Looper; every posted pay and event Runnable runs there.
		mHandler = new Handler();
		payment = Payment.getInstance(mContext, mType);
		statistics();
	}

	public static void showPaySDK(final String xo, int rmb,
			final String productType, final PayCallback payCallback) {
		System.out.println("pay.showpaysdk" + vsersion);
		if (payment != null){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// payNumber++ runs inside the Runnable, so the number is taken when the post
					// runs rather than when showPaySDK is called.
					payment.pay(payNumber++, rmb, productType, xo, payCallback);
				}
			});
		}
	}
    public static void showPaySDK4Alipay(final String xo, int rmb,
        final String productType, final PayCallback payCallback) {
      System.out.println("pay.showPaySDK4Alipay" + vsersion);
      if (payment != null){
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            payment.payByAlipay(payNumber++, rmb, productType, xo, payCallback);
          }
        });
      }
    }

	public static void statistics() {
		UMGameAgent.init(mContext);

		// An ID from PubUtils replaces the default apikey when one exists; otherwise the default
		// value is used.
		if (PubUtils.getBDID(mContext) != null)
			apikey = PubUtils.getBDID(mContext);
		StatService.setAppKey(apikey);
		StatService.setAppChannel(Payment.getAppid());
		StatService.setSessionTimeOut(30);
	}

	public static int setEvent(final String event_id, final String label,
			final int acc) {
		try {
			if (mContext != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						StatService.onEvent(mContext, event_id, label, acc);
						UMGameAgent.onEvent(mContext, event_id);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns 0 in every case, whether the event was posted, skipped or an exception was
		// caught.
		return 0;
	}

	public static void onPause(Context context) {
		if (context != null) {
			StatService.onPause(context);
			MobileAgent.onPause(context);
			UMGameAgent.onPause(context);
		}
	}

	public static void onResume(Context context) {
		if (context != null) {
			StatService.onResume(context);
			MobileAgent.onResume(context);
			UMGameAgent.onResume(context);
		}
	}

	public static String getAppid(Context con) {
		// Falls back to "1000" when PubUtils returns no app ID.
		return PubUtils.getAppID(con) != null ? PubUtils.getAppID(con) : "1000";
	}
}
