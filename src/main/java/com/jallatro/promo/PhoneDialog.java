/*
 * Collects a phone number for a prize activity and sends it through PromoRepository.submitPhone.
 * onCreate shows the remaining days and content and attaches PhoneTextWatcher, which copies every
 * edit into the static phoneNumber and warns about bad input. On submit, onClick needs an
 * 11-character number with a listed three-digit prefix that does not contain lastInput. It then
 * sends the number with the channel id, product id and pay app id. Close also clears alertEnabled.
 */
package com.jallatro.promo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;
import com.jallatro.race.GameState;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.app.AppInfo;

public final class PhoneDialog extends Dialog implements
		android.view.View.OnClickListener {

	Context context;
	PromoRepository repository;

	TextView prizeText;
	TextView timeText;
	EditText inputEdit;
	ImageButton closeButton;
	ImageButton addButton;
	boolean shown;
	public String lastInput;
	/**
	 * Static so PhoneTextWatcher can update it; onCreate resets it from the field for each new
	 * dialog.
	 */
	public static String phoneNumber;
	String daysText;
	int days;
	String content;

	public PhoneDialog(Context context, int themeResId,
			PromoRepository repository, String daysText, String content,
			int days) {
		super(context, R.style.l_alert_dialog_DialogAlert);

		this.context = context;
		// AlertTask passes the activity's extended field here, shown as a day count; a null value
		// throws.
		this.daysText = daysText.toString();
		this.content = content;
		this.days = days;
		this.repository = repository;
	}

	/**
	 * Returns only the digit characters, e.g. "13a8-0" gives "1380"; an empty input returns null,
	 * so callers must check for text first.
	 */
	public static StringBuffer digitsOnly(String input) {
		char singleChar[] = input.toCharArray();
		StringBuffer nonDigitBuffer = new StringBuffer();
		StringBuffer digitBuffer = new StringBuffer();
		if (!"".equals(input)) {
			for (int i = 0; i < singleChar.length; i++) {
				if (Character.isDigit(singleChar[i])) {
					digitBuffer.append(singleChar[i]);
				} else {
					nonDigitBuffer.append(singleChar[i]);
				}
			}
		} else {
			digitBuffer = null;
		}
		return digitBuffer;
	}

	String[] carrierPrefixes = { "134", "135", "136", "137", "138", "139",
			"150", "151", "152", "157", "158", "159", "182", "183", "187",
			"188", "147", "130", "131", "132", "155", "156", "185", "186",
			"145", "133", "153", "180", "189" };

	/**
	 * Compares the first three characters with each prefix, e.g. "1381234" matches "138"; input
	 * shorter than three characters throws StringIndexOutOfBoundsException, which onClick's catch
	 * absorbs.
	 */
	public final boolean isValidPrefix(String input) {
		boolean valid = false;
		for (int i = 0; i < carrierPrefixes.length; i++) {
			String prefix = input.substring(0, 3);
			if (prefix.equals(carrierPrefixes[i])) {
				valid = true;
				break;
			}
		}
		return valid;
	}

	@Override
	public final void onClick(View view) {
		boolean serverConnected=false;
		int viewId = view.getId();
		switch (viewId) {
		case R.id.activity_close:
			shown = false;
			PromoManager.alertEnabled = false;
			GameState.dialogOpen = false;
			this.dismiss();
			break;
		case R.id.activity_add1:
			shown = false;
			try {
				// Counts characters, not digits, so spaces or dashes count toward the 11.
				if (phoneNumber.length() == 11) {
					if (phoneNumber != null
							&& !phoneNumber.contains(lastInput)
							&& isValidPrefix(phoneNumber)) {
						serverConnected = true;
					}
				}
				if (serverConnected) {
					String phone = phoneNumber;
					String channelId = AppInfo.getChannelId(context) + "";
					int productId = PromoManager.productId;
					String appId = PaySdk
							.getAppid(MainActivity.appContext);
					PromoRepository.submitPhone(phone, channelId, productId,
							appId + "");
					this.dismiss();
				} else {
					Toast.makeText(context, "手机号不正确！", 0).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after a send or an exception; a rejected number breaks out earlier and
			// leaves dialogOpen set.
			GameState.dialogOpen = false;
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.l_activity_dialog_inertphone);
		closeButton = (ImageButton) findViewById(R.id.activity_close);
		addButton = (ImageButton) findViewById(R.id.activity_add1);
		prizeText = (TextView) findViewById(R.id.activity_prizeid);
		timeText = (TextView) findViewById(R.id.activity_time);
		timeText.setText("开奖倒计时：剩余 " + daysText + " 天");
		String presentText = content.replace("br", "\n");
		prizeText.setText(presentText);
		closeButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		prizeText.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.activity_input);
		// Both start from the field's initial text; the watcher then updates only phoneNumber.
		lastInput = inputEdit.getText() + "";
		phoneNumber = inputEdit.getText() + "";
		inputEdit.setOnTouchListener(new PhoneInputTouchListener(this));
		PhoneTextWatcher watcher = new PhoneTextWatcher(this);
		inputEdit.addTextChangedListener(watcher);
	}
}
