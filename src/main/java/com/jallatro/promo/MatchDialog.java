/*
 * Shows a full-screen, non-cancelable match invitation with the activity end date and content. The
 * close button only dismisses; the action button also calls PromoManager.startGame. Both clear
 * matchEnabled, so MatchTask will not show it again, and clear the race GameState.dialogOpen that
 * MatchTask set.
 */
package com.jallatro.promo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallatro.car3d4.R;
import com.jallatro.race.GameState;

import java.util.Calendar;
import java.util.Date;

public final class MatchDialog extends Dialog implements
		android.view.View.OnClickListener {

	TextView timeText;
	TextView infoText;
	ImageButton closeButton;
	ImageButton buttonView;
	boolean isShow;

	/**
	 * These are static, so each new dialog overwrites the values for every reader.
	 */
	public static int count;
	public static int isOpen;
	public static int id;
	static String g1;

	Context context;
	PromoRepository repository;
	Date endDate;
	String content;
	String extendedField;

	public MatchDialog(Context context, int themeResId,
			PromoRepository repository, Date endDate, String content,
			String extendedField, int count, int isOpen, int id, String g1) {
		// themeResId is not used; the fixed alert style is always applied.
		super(context, R.style.l_alert_dialog_DialogAlert);

		this.context = context;
		this.repository = repository;
		this.endDate = endDate;
		this.content = content;
		this.extendedField = extendedField;
		MatchDialog.count = count;
		MatchDialog.isOpen = isOpen;
		MatchDialog.id = id;
		MatchDialog.g1 = g1;
	}

	@Override
	public final void onClick(View view) {	
		int viewId = view.getId();
		switch (viewId) {
		case R.id.activity_bisai_close:
			isShow = false;
			PromoManager.matchEnabled = false;
			GameState.dialogOpen = false;
			this.dismiss();
			break;
		case R.id.activity_bisai_buttom:
			isShow = false;
			PromoManager.matchEnabled = false;
			GameState.dialogOpen = false;
			// The returned instance is discarded; startGame is static and needs none.
			PromoManager.getInstance();
			PromoManager.startGame();
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.l_activity_dialog_zhengbasha);
		// 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, hiding the status bar while the
		// dialog shows.
		getWindow().setFlags(1024, 1024);
		closeButton = (ImageButton) findViewById(R.id.activity_bisai_close);
		timeText = (TextView) findViewById(R.id.activity_bisai_time);
		infoText = (TextView) findViewById(R.id.activity_bisai_info);
		buttonView = (ImageButton) findViewById(R.id.activity_bisai_buttom);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(this.endDate);
		System.out.println(calendar.get(Calendar.DAY_OF_MONTH));
		System.out.println(calendar.get(Calendar.YEAR));
		System.out.println(calendar.get(Calendar.MONTH) + 1);
		// MONTH is zero-based, hence the +1; numbers are not zero-padded.
		String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH);
		timeText.setText("活动截止：" + date);
		infoText.setText(this.content.replace("br", "\n"));
		closeButton.setOnClickListener(this);
		buttonView.setOnClickListener(this);
	}
}
