/*
 * Tracks one current dialog and hides the shared loading indicator; dismissAll is synchronized so
 * overlapping calls from page callbacks and dialogs run one at a time.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 管理dialog的对象
 *
 */

public final class DialogManager {

    public ProgressDialog progressDialog = null;
    public Dialog currentDialog = null;

    public static void showMessage(Context paramContext, String paramString) {
        LoadingDialog.showLoading(paramContext, paramString);
        return;
    }

    public synchronized void dismissAll() {
        LoadingDialog.hideLoading();
        // currentDialog is cleared only when it is showing; a hidden dialog stays referenced.
        if ((this.currentDialog != null) && (this.currentDialog.isShowing())) {
            this.currentDialog.dismiss();
            this.currentDialog = null;
        }
        return;
    }
}
