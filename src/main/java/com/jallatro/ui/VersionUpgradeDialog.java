/*
 * Shows an upgrade notice with a title and scrollable content. The OK button is bound to the
 * caller's listener, and the close button works only when closable is true. The dialog is not
 * cancelable, so a notice that is not closable can be left only through what the OK listener does.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.car3d4.R;

public final class VersionUpgradeDialog extends Dialog {
    public ImageView okButton;
    public ImageView closeButton;
    TextView titleView;
    public TextView contentView;

    public String title;
    public String content;

    Context context;

    View.OnClickListener closeListener;
    View.OnClickListener okListener;
    public boolean shown = false;

    public boolean closable = false;

    public VersionUpgradeDialog(Context context, int theme, View.OnClickListener closeListener,
                                View.OnClickListener okListener, boolean closable, String title, String content) {
        // theme is not read; the style is fixed.
        super(context, R.style.l_alert_dialog_DialogAlert);
        this.context = context;
        this.closeListener = closeListener;
        this.okListener = okListener;
        this.closable = closable;
        this.title = title;
        this.content = content;
    }

    public final void dismiss() {
        super.dismiss();
        shown = false;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_upgrade_dialog);
        titleView = (TextView) findViewById(R.id.update_title);
        titleView.setText(title);
        contentView = (TextView) findViewById(R.id.update_content);
        contentView.setText(content);
        // Lets long content scroll inside the text view instead of being cut off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeButton = (ImageView) findViewById(R.id.version_upgrade_close);
        // When not closable, the close view keeps its layout appearance and gets no click handler.
        if (closable) {
            closeButton.setBackgroundResource(R.drawable.pay_mm_car_tanchuang_cha);
            closeButton.setOnClickListener(closeListener);
        }
        // Stays true until dismiss clears it.
        shown = true;

        okButton = (ImageView) findViewById(R.id.version_upgrade_ok);
        okButton.setOnClickListener(okListener);

        setCancelable(false);
    }
}
