/*
 * Dialog offering three party options plus a cancel button, all handled by one
 * PartyDialogClickListener. Each option is a button over a picture. The chosen index is kept in a
 * static field that onCreate resets to -1 and the listener sets to 0, 1 or 2, so callers read
 * getChoice after the dialog closes. After cancel the value stays -1. dismiss releases the six
 * images and recycles the panel.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallatro.car3d4.R;

/**
 * 这是party(活动)界面
 */
public final class PartyDialog extends Dialog {

	Context context;

	View.OnClickListener clickListener;

	ImageView button0;
	ImageView button1;
	ImageView button2;
	ImageView image0;
	ImageView image1;
	ImageView image2;
	Button cancelButton;

	RelativeLayout panel;
	/**
	 * The values the listener stores as the choice for buttons 0, 1 and 2.
	 */
	int choice0 = 0;
	int choice1 = 1;
	int choice2 = 2;
	public PartyDialog(Context context) {
		super(context, R.style.l_alert_dialog_DialogAlert);

		this.context = context;

		// Created in the constructor so it exists before onCreate attaches it to the four buttons.
		clickListener = new PartyDialogClickListener(this);
	}

	/**
	 * dialog的关闭方法
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		// Exceptions from releasing images are ignored, so dismiss always completes.
		try {
			BitmapHelper.releaseImage(button0) ;			
			BitmapHelper.releaseImage(button1) ;			
			BitmapHelper.releaseImage(button2) ;			
			BitmapHelper.releaseImage(image0) ;			
			BitmapHelper.releaseImage(image1) ;			
			BitmapHelper.releaseImage(image2) ;			
			BitmapHelper.recycle(panel) ;		
		} catch (Exception e) {
		}
	}

	/**
	 * Static, so it is shared by every PartyDialog and keeps its value after the dialog is
	 * dismissed.
	 */
	static int choice = -1;

	public static int getChoice() {
		return choice;
	}

	public static void setChoice(int in) {
		choice = in;
	}

	/**
	 * dialog的的生成方法(初始化方法)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.l_alert_dialog_party);
		// Reset on each create so a pick made in an earlier dialog is not read as this one's.
		choice = -1;

		button0 = (ImageView) this.findViewById(R.id.btn0);
		button1 = (ImageView) this.findViewById(R.id.btn1);
		button2 = (ImageView) this.findViewById(R.id.btn2);
		image0 = (ImageView) this.findViewById(R.id.img0);
		image1 = (ImageView) this.findViewById(R.id.img1);
		image2 = (ImageView) this.findViewById(R.id.img2);
		cancelButton = (Button) this.findViewById(R.id.ad_cancel);

		// The three rows share the same button image and differ only in their picture and view id.
		button0.setVisibility(View.VISIBLE);
		button0.setImageDrawable(BitmapHelper.loadBitmap(context, R.drawable.party_btn));
		image0.setImageDrawable(BitmapHelper.loadBitmap(context, R.drawable.party0_0));
		button0.setOnClickListener(clickListener);
		
		button1.setVisibility(View.VISIBLE);
		button1.setImageDrawable(BitmapHelper.loadBitmap(context, R.drawable.party_btn));
		image1.setImageDrawable(BitmapHelper.loadBitmap(context, R.drawable.party1_0));
		button1.setOnClickListener(clickListener);
		
		button2.setVisibility(View.VISIBLE);
		button2.setImageDrawable(BitmapHelper.loadBitmap(context, R.drawable.party_btn));
		image2.setImageDrawable(BitmapHelper.loadBitmap(context, R.drawable.party2_0));
		button2.setOnClickListener(clickListener);

		cancelButton.setOnClickListener(clickListener);
	}

	public static int maxValue = 100;

}
