/*
 * Posted by PayResultCallback for any result code other than 0 or 1; shows a short toast, then
 * calls PayManager.refreshChargeState.
 */
package com.jallatro.payment;

import android.widget.Toast;

import com.jallatro.car3d4.MainActivity;

final class FailureRunnable implements Runnable {
    final PayResultCallback callback;

    FailureRunnable(final PayResultCallback r) {
        this.callback = r;
    }

    @Override
    public final void run() {
        Toast.makeText(MainActivity.currentActivity, "\u652f\u4ed8\u5931\u8d25\uff01", 0).show();
        PayManager.refreshChargeState();
    }
}
