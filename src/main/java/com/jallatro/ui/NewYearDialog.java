/*
 * Full-screen dialog with one button that runs the caller's listener, and a scale animation on
 * entry and exit.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jallatro.car3d4.R;

public final class NewYearDialog extends Dialog {
	Context context;

	View.OnClickListener clickListener ;

	ImageButton startButton;

	LinearLayout background ;

	/**
	 * The style is fixed to FullScreenDialog whatever theme is passed; the dialog never closes
	 * itself, so the caller's listener decides when it is dismissed.
	 */
	public NewYearDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		clickListener = listener ;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.newyear_dialog);
		background = (LinearLayout)this.findViewById(R.id.newyear_bg) ;

		startButton = (ImageButton)this.findViewById(R.id.newyear_get) ;
		startButton.setOnClickListener(clickListener) ;
		// The animation style is set on this dialog's window, so it applies when the window is
		// shown and hidden.
		this.getWindow().setWindowAnimations(R.style.scale) ;//进入退出动画

	}


}
