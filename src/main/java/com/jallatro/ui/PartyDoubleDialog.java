/*
 * Dialog showing a double-award panel with a single cancel button. GameState.loadingDone is false
 * while it is up, and the click listener sets it to true again on cancel. dismiss recycles the
 * panel background.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jallatro.car3d4.R;
import com.jallatro.tools.GameState;

/**
 * 这是party(活动)双倍奖励界面
 */
public final class PartyDoubleDialog extends Dialog {

	Context context;

	View.OnClickListener clickListener ;

	Button cancelButton;
	
	RelativeLayout panel;

	

	public PartyDoubleDialog(Context context) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		
		this.context = context;

		// Created in the constructor so it exists before onCreate attaches it.
		clickListener = new PartyDoubleClickListener(this);
	}

	/**
	 * dialog的关闭方法
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		// Errors while recycling the panel are ignored, so dismiss always completes.
		try {
			BitmapHelper.recycle(panel);				
		} catch (Exception e) {
		}
	}

	/**
	 * dialog的的生成方法(初始化方法)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.l_alert_dialog_party_double);
	// Cleared on each create; only the cancel listener sets it back to true, so closing the dialog
	// any other way leaves it false.
	GameState.loadingDone = false;
		
		panel = (RelativeLayout)this.findViewById(R.id.party_bg_double) ;		
		panel.setBackgroundDrawable(BitmapHelper.loadDoubleAwardBitmap(context, R.drawable.party_double_award_bg));
		
		cancelButton = (Button) this.findViewById(R.id.ad_cancel_double);

		
		cancelButton.setOnClickListener(clickListener);
	}


}
