/*
 * Keeps one shared progress dialog in a static field behind two synchronized calls: showLoading
 * builds and shows it, and hideLoading dismisses and drops it. A dialog that exists but is not
 * showing is dropped and rebuilt, so each fresh show uses the current context and message. Calling
 * showLoading while the dialog is visible keeps the earlier text.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.car3d4.R;

public final class LoadingDialog extends Dialog {
    private static LoadingDialog instance = null;
    private Context context = null;

    private LoadingDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
    }

    public static synchronized void hideLoading() {
        if (instance != null) {
            if (instance.isShowing()) {
                instance.dismiss();
            }
            // The instance is cleared whether or not it is showing, so the next showLoading builds
            // a new one.
            instance = null;
        }
    }

    public static synchronized void showLoading(Context context, String message) {
        if (instance != null && !instance.isShowing()) {
            instance = null;
        }
        if (instance == null) {
            instance = new LoadingDialog(context, R.style.CustomProgressDialog);
            instance.setContentView(R.layout.customprogressdialog);
            // Centred, with the area behind it dimmed to 0.8 through FLAG_DIM_BEHIND.
            instance.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
            lp.dimAmount = 0.8f;
            instance.getWindow().setAttributes(lp);
            instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            TextView tv = (TextView) instance.findViewById(R.id.id_tv_loadingmsg);
            // The message is set only if the layout has the text view.
            if (tv != null) {
                tv.setText(message);
            }
        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
        ImageView imageView = (ImageView) instance
                .findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
    }
}
