/*
 * Dialog that the back key cannot cancel, with OK and close images that each run a caller-supplied
 * listener. The public isShowing field is set in onCreate and cleared in dismiss.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jallatro.car3d4.R;

public final class PayCarPopDialog extends Dialog {
	/**
	 * Separate from Dialog.isShowing(). onCreate runs only on the first show, so showing the same
	 * instance again after a dismiss leaves this false.
	 */
	public boolean isShowing = false;
	ImageView okButton;
	ImageView closeButton;
	
	Context context;
	View.OnClickListener okListener;
	View.OnClickListener closeListener;
	/**
	 * The listeners are stored here and attached in onCreate; the style is fixed to the alert
	 * style whatever theme is passed.
	 */
	public PayCarPopDialog(Context context, int theme, View.OnClickListener closeListener, View.OnClickListener okListener) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.closeListener = closeListener;
		this.okListener = okListener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		isShowing = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pay_car_pop);
		closeButton = (ImageView)this.findViewById(R.id.pay_car_pop_close);
		closeButton.setOnClickListener(closeListener);
		
		isShowing = true;
		
		okButton = (ImageView)this.findViewById(R.id.pay_car_pop_ok);
		okButton.setOnClickListener(okListener);
		
		// Back presses and outside touches do not close it, so it closes only when dismiss is
		// called, for example from one of the listeners.
		this.setCancelable(false);
	}
	
	
}
