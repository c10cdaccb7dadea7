/*
 * Full-screen dialog whose prize button runs a listener supplied by the caller. onCreate inflates
 * the layout, wires the button and gives the window the scale animation.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jallatro.car3d4.R;

public final class ChristmasDialog extends Dialog {
    ImageButton getPrizeButton;
    LinearLayout bgLayout;
    Context context;

    View.OnClickListener clickListener;

    public ChristmasDialog(Context context, int theme,
                           View.OnClickListener clickListener) {
        // The theme argument is not read; the style is always FullScreenDialog.
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.clickListener = clickListener;
    }

    public final void dismiss() {
        super.dismiss();
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.christmas_dialog);
        bgLayout = (LinearLayout) findViewById(R.id.shengdan_bg);
        getPrizeButton = (ImageButton) findViewById(R.id.shengdan_get);
        // The caller's listener is attached as given, so a null listener leaves the button with no
        // click handler.
        getPrizeButton.setOnClickListener(clickListener);
        getWindow().setWindowAnimations(R.style.scale);
    }

}
