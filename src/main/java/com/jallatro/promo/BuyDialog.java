/*
 * Shows a non-cancelable purchase offer with the activity end date and content text, and starts a
 * payment from the buy button. onCreate fills the views and schedules BuyDialogTimerTask after
 * five seconds. onClick sends close to a plain dismiss and buy to purchase, which checks the SIM,
 * maps the current activity's extended field to a ProductTable index and passes it to PayManager
 * with PayHandler as the callback. Both buttons clear PromoManager.buyEnabled, which BuyTask
 * checks before showing this dialog again.
 */
package com.jallatro.promo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatro.car3d4.R;
import com.jallatro.payment.PayHandler;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public final class BuyDialog extends Dialog implements
		android.view.View.OnClickListener {
	TextView  timeText;
	TextView infoText;
	ImageButton closeButton;
	ImageButton buyButton;
	/**
	 * Static, so each new dialog overwrites the id seen by every other reader.
	 */
	public static int ACTIVITY_ID;
	PromoRepository repository;
	boolean isShow;
	Date endDate;
	String extendedField;
	String content;
	Context context;

	public BuyDialog(Context context, int paramInt,
			PromoRepository repository, Date endDate, String content,
			String extendedField, int activityId) {
		// paramInt is not used; the fixed alert style is always applied.
		super(context,R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.repository = repository;
		this.endDate = endDate;
		this.content = content;
		this.extendedField = extendedField;
		ACTIVITY_ID = activityId;
	}

	public final void purchase() {
		PromoManager.getInstance().setStatus("song");
		PromoManager.buyEnabled = false;
		TelephonyManager localTelephonyManager = (TelephonyManager) this.context
				.getSystemService("phone");
		// 5 is TelephonyManager.SIM_STATE_READY; without a ready SIM a toast is shown and the
		// dialog stays open.
		boolean isSimReady = localTelephonyManager.getSimState() == 5;
		if (isSimReady) {
			// The field is scaled by 100 to match rewardAmounts, e.g. "6" becomes 600; with no
			// match, index stays 0 and the first product is used, and a non-numeric field throws
			// NumberFormatException.
			int extendedFieldPrice = Integer.parseInt(PromoManager.currentActivity.getExtendedField()) * 100;
			int index = 0;
			for (int i = 0; i < ProductTable.rewardAmounts.length; i++) {
				if (extendedFieldPrice == ProductTable.rewardAmounts[i]) {
					index = i;
					break;
				}
			}
			if ( PayManager.instance == null) {
				// Created lazily so the pay call below always has an instance.
				PayManager.instance = new PayManager();
			}
			 PayManager.instance.payWithPopup("", index,
					ProductTable.productKeys[0], PayHandler.getInstance(), 22);
			PayHandler.selectedIndex = index;
			dismiss();
		} else {
			try {
				Toast.makeText(this.context, "SIM无效！",0).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_buy_close:
			isShow = false;
			PromoManager.buyEnabled = false;
			this.dismiss();
			break;
		case R.id.activity_buy_buttom:
			isShow = false;
			purchase();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.l_activity_dialog_buy);
		closeButton = (ImageButton) findViewById(R.id.activity_buy_close);
		timeText = (TextView) findViewById(R.id.activity_buy_time);
		buyButton = (ImageButton) findViewById(R.id.activity_buy_buttom);
		infoText = (TextView) findViewById(R.id.activity_buy_info);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(endDate);
		System.out.println(calendar.get(Calendar.DAY_OF_MONTH));
		System.out.println(calendar.get(Calendar.YEAR));
		System.out.println(calendar.get(Calendar.MONTH) + 1);
		// MONTH is zero-based, hence the +1; numbers are not zero-padded.
		String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH);
		timeText.setText("活动截止：" + date);
		// Every "br" becomes a newline, including one inside a word.
		String text = content.replace("br", "\n");
		infoText.setText(text);
		closeButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		final Timer localTimer = new Timer();
		final TimerTask buyTask = new BuyDialogTimerTask(this);
		// Runs BuyDialogTimerTask once, 5000 ms later, on the Timer's own thread, then ends that thread.
		localTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					buyTask.run();
				} finally {
					localTimer.cancel();
				}
			}
		}, 5000L);
	}
}
