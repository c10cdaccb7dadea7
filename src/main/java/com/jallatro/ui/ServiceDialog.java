/*
 * Customer-service dialog with a close button and a phone image; tapping the phone dials a fixed
 * number through an ACTION_CALL intent handled by ServicePhoneClickListener. onCreate builds the
 * intent, loads the background and close images, and sets a contact line only when the app ID is
 * not the literal YOUR_APP_ID. It also clears MainActivity.serviceDialog.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;
import com.jallatro.pay.util.PubUtils;

public final class ServiceDialog extends Dialog {
	Intent callIntent;
	Context context;
	
	LinearLayout activityBg;
	ImageButton closeButton;
	ImageButton addButton;
	ImageView phoneButton;
	
	TextView prizeText;
	
	public ServiceDialog(Context context, int theme) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		// callIntent stays null until onCreate, so the phone listener works only after the dialog
		// has been shown.
		callIntent =  null;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		this.setContentView(R.layout.service);
		// ACTION_CALL places the call directly, without the dialer's confirmation, and needs the
		// CALL_PHONE permission.
		callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
		
		activityBg = (LinearLayout)this.findViewById(R.id.activity_bg);
		activityBg.setBackgroundDrawable(BitmapHelper.loadArgbBitmap(context, R.drawable.car_kefutanchuan));
		
		closeButton = (ImageButton)this.findViewById(R.id.activity_close);
		closeButton.setBackgroundDrawable(BitmapHelper.loadBitmap(context, R.drawable.btn_guanbi_grxx_1));
		closeButton.setOnClickListener(new ServiceCloseClickListener(this));
		
		
		phoneButton = (ImageView)this.findViewById(R.id.perhelp_phone) ;
		phoneButton.setOnClickListener(new ServicePhoneClickListener(this));
		
		prizeText = (TextView)this.findViewById(R.id.activity_prizeid);
		// When the app ID equals YOUR_APP_ID, the text from the layout is left as it is.
		if (!PubUtils.getAppID(context).equals("YOUR_APP_ID")) {
			prizeText.setText("客服QQ: 100000000");
		}
		
		addButton = (ImageButton)this.findViewById(R.id.activity_add1);
		
		// Clears MainActivity's static serviceDialog field once this dialog has been created.
		MainActivity.serviceDialog = null;
	}
}
