/*
 * Shows a full-screen dialog with a name field and confirm and cancel buttons, binding the click
 * listeners given at construction once onCreate inflates the layout.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jallatro.car3d4.R;

public final class NameInputDialog extends Dialog {
	/**
	 * Static, so each onCreate overwrites it with the newest dialog's field, and code without a
	 * dialog instance can reach it.
	 */
	static EditText nameEditText;
	Button buyButton;
	View.OnClickListener confirmListener;
	/**
	 * Replacing this changes the confirm action of every later-created dialog built without its
	 * own listener.
	 */
	public static View.OnClickListener defaultConfirmListener = new NicknameUploadListener();
	
	Button cancelButton;
	View.OnClickListener cancelListener;

	Context context;

	public NameInputDialog(Context context,int style,View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		this.cancelListener = cancelListener;
		this.confirmListener = confirmListener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name);
		nameEditText = (EditText) findViewById(R.id.i_alert_main_name);
		buyButton = (Button) findViewById(R.id.i_alert_main_buy);
		// Uses the caller's listener, or the shared static default when none was given.
		buyButton.setOnClickListener(confirmListener != null ? confirmListener : defaultConfirmListener);
		cancelButton = (Button) findViewById(R.id.i_alert_main_quxiao);
		// A null cancelListener leaves this button with no handler, so tapping it does nothing.
		cancelButton.setOnClickListener(cancelListener);
	}

}
