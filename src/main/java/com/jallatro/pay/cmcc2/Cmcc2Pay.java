/*
 * Maps a game price and item type to a China Mobile billing code and runs the purchase through
 * GameInterface, turning its result into PayCallback status codes. The constructor initialises the
 * SDK with the activity before any pay call. Pay stores the request number and callback, calls the
 * base pay, looks up the code, then starts billing.
 */
package com.jallatro.pay.cmcc2;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.a;
import com.jallatro.pay.util.PayLog;

/**
 *中国移动二代计费
 */
public class Cmcc2Pay extends a{
	public static final String TAG = "XO" + "Payment:" +"Cmcc2Pay";
	PayCallback payCallback;
	int payNumber;
	private String[] Cmcc2PayName = {"200钻石", "650钻石", "1088钻石", "1666钻石", "2200钻石", "3666钻石", "特惠礼包", "月卡", "精英赛车礼包", "大师赛车礼包", "新秀赛车礼包"};
	/**
	 * Index i across the name, price, code and type arrays describes one product, so all four must
	 * keep the same length and order.
	 */
	private int[] Cmcc2PayCodeRmb = { 200, 600, 1000, 1500, 1900, 2900, 10, 1900, 1900, 2900, 1500};					//人民币额度
	private String[] Cmcc2PayCodeNum = { "001", "002", "003", "004", "005", "006", "008", "007", "010", "011", "012"};
	public static final String[] chargeCodeName = {"diamond","vip","gift15","gift19","gift29"};								//物品/服务名 
	private String[] Cmcc2PayCodeType = {chargeCodeName[0],chargeCodeName[0],chargeCodeName[0],chargeCodeName[0],chargeCodeName[0],chargeCodeName[0],chargeCodeName[0], chargeCodeName[1], chargeCodeName[3], chargeCodeName[4],chargeCodeName[2]};
	
	
	Activity act;	
	
	/**
	 * Returns the code at the first index whose price and type both match, or null if none does;
	 * e.g. 1900 with "diamond" gives "005", while 1900 with "vip" gives "007".
	 */
	public String getCmcc2ProductCode(int XOPayCode, String ItemType){
		String Cmcc2Code=null;
		int i=-1;
		while(++i < Cmcc2PayCodeRmb.length)
		{
			if (Cmcc2PayCodeRmb[i] == XOPayCode && Cmcc2PayCodeType[i].equals(ItemType) ) {
				Cmcc2Code = Cmcc2PayCodeNum[i];
				break;
			}
		}
		return Cmcc2Code;
	}
	

	public Cmcc2Pay(Activity activity, Payment payment){
		super(activity, payment);
		act = activity;
		init(act);
	}
	
	
	

	@Override
	public void pay(final int payNumber, int XOPayCode, String ItemType, final String chargeitem,String XOPayName,final PayCallback payCallback ){
		this.payNumber = payNumber;
		this.payCallback = payCallback;
		super.pay(payNumber, XOPayCode, ItemType, chargeitem, XOPayName, payCallback);
		final String Cmcc2Code = getCmcc2ProductCode(XOPayCode,ItemType);
		// The serial number is only logged, not passed to doBilling.
		String serialNo = System.currentTimeMillis() + "_" + chargeitem + "_" + Cmcc2Code;
		PayLog.Log(TAG, "pay：rmb="+XOPayCode+",xo="+chargeitem+"serialNo:"+serialNo);

		GameInterface.doBilling(act, true, true, Cmcc2Code, null, new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingId,
					Object arg2) {	
				// Result 1 becomes status 0 with the billing id, 2 becomes status 2 with the
				// billing id, and anything else becomes status 1 with an empty id; every branch
				// closes the progress dialog first.
				switch (resultCode) {
				case 1:	{
					paymentInstance.closeProgressDialog();
					payCallback.payResult(payNumber, 0, billingId);
				}
					break;
				case 2:	
				{
					paymentInstance.closeProgressDialog();
					payCallback.payResult(payNumber, 2, billingId);
				}
					break;
				default:
				{
					paymentInstance.closeProgressDialog();
					payCallback.payResult(payNumber, 1, "");
				}
					break;
				}

			}
		});
	}

	public void init(Activity activity) {
		GameInterface.initializeApp(activity);
		PayLog.Log(TAG, "init...");
	}

}
