/*
 * Two-button confirmation dialog. The constructor stores the caller's cancel and OK listeners
 * along with the text fields, and onCreate inflates the shop alert layout and attaches each
 * listener to its button.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jallatro.car3d4.R;

public final class ConfirmAlertDialog extends Dialog {
    Button okButton;
    Button cancelButton;

    String title;

    String message;

    String subtitle;

    String footer;

    Context context;

    View.OnClickListener cancelListener;

    View.OnClickListener okListener;

    public ConfirmAlertDialog(Context context, int theme, String title,
                              String message, String subtitle,
                              View.OnClickListener cancelListener, String footer,
                              View.OnClickListener okListener) {
        // The style is fixed and theme is not read.
        super(context, R.style.l_alert_dialog_DialogAlert);
        this.context = context;
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
        this.cancelListener = cancelListener;
        this.footer = footer;
        this.okListener = okListener;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_alert_dialog_shop);

        // The buttons exist only after setContentView, so the listeners are attached here rather
        // than in the constructor.
        cancelButton = (Button) findViewById(R.id.ad_cancel);
        cancelButton.setOnClickListener(cancelListener);

        okButton = (Button) findViewById(R.id.ad_ok);
        okButton.setOnClickListener(okListener);
    }

}
