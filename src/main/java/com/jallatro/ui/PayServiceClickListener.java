/*
 * Click handler for the payment dialog's service button; it calls MainActivity.servicePop and
 * keeps the dialog without reading it.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.car3d4.MainActivity;

final class PayServiceClickListener implements View.OnClickListener {
    final PayDiamondDialog dialog;

    PayServiceClickListener(PayDiamondDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.servicePop();
    }
}
