/*
 * Shows a payment dialog built from fixed images for pay indexes 6, 7 and 11 to 15. The
 * constructor fills the static title and price tables, and onCreate loads the pair for payIndex
 * into the title and number views. It wires close and OK to the caller's listeners and the service
 * button to MainActivity.servicePop, then logs payIndex. shown is true from onCreate until
 * dismiss.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jallatro.car3d4.R;
import com.jallatro.log.Logger2;

public final class PayDiamondDialog extends Dialog {
    ImageView closeButton;
    ImageView okButton;
    ImageView serviceButton;
    ImageView numView;
    ImageView titleView;

    /**
     * Shared by all instances and indexed by payIndex. Only slots 6, 7 and 11 to 15 are filled,
     * and every constructor call writes the same ids.
     */
    public static int priceImages[] = new int[16];
    public static int titleImages[] = new int[16];

    Context context;

    View.OnClickListener closeListener;
    View.OnClickListener okListener;
    public boolean shown = false;

    int payIndex;
    private String label = "";
    boolean initialized;

    public PayDiamondDialog(Context context, int theme, int payIndex,
                            View.OnClickListener closeListener,
                            View.OnClickListener okListener, boolean openSound) {
        // theme and openSound are not read.
        super(context, R.style.l_alert_dialog_DialogAlert);

        // Several indexes share a price image: 7, 12 and 14 use jiage_19, and 13 and 15 use
        // jiage_29.
        priceImages[6] = R.drawable.car4_erci_jiage_01;
        priceImages[7] = R.drawable.car4_erci_jiage_19;
        priceImages[11] = R.drawable.car4_erci_jiage_15;
        priceImages[12] = R.drawable.car4_erci_jiage_19;
        priceImages[13] = R.drawable.car4_erci_jiage_29;
        priceImages[14] = R.drawable.car4_erci_jiage_19;
        priceImages[15] = R.drawable.car4_erci_jiage_29;

        titleImages[6] = R.drawable.car4_erci_biaoti_1;
        titleImages[7] = R.drawable.car4_erci_biaoti_2;
        titleImages[11] = R.drawable.car4_erci_biaoti_3;
        titleImages[12] = R.drawable.car4_erci_biaoti_4;
        titleImages[13] = R.drawable.car4_erci_biaoti_5;
        titleImages[14] = R.drawable.car4_erci_biaoti_8;
        titleImages[15] = R.drawable.car4_erci_biaoti_9;


        this.context = context;
        this.payIndex = payIndex;
        this.closeListener = closeListener;
        this.okListener = okListener;
        initialized = true;
    }

    public final void dismiss() {
        super.dismiss();
        shown = false;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mm_dialog);

        titleView = (ImageView) findViewById(R.id.pay_mm_title);
        numView = (ImageView) findViewById(R.id.pay_mm_num);
        // payIndex must be one of the filled slots in both tables.
        titleView.setImageDrawable(BitmapHelper.loadBitmap(context, titleImages[payIndex]));
        numView.setImageDrawable(BitmapHelper.loadBitmap(context, priceImages[payIndex]));
        closeButton = (ImageView) findViewById(R.id.pay_mm_close);
        closeButton.setOnClickListener(closeListener);
        shown = true;

        okButton = (ImageView) findViewById(R.id.pay_mm_ok);
        okButton.setOnClickListener(okListener);
        serviceButton = (ImageView) findViewById(R.id.pay_mm_service);

        serviceButton.setOnClickListener(new PayServiceClickListener(this));
        Logger2.log("payIndex", payIndex + "");
        // The back key and outside touches do not dismiss it; closing is left to the listeners.
        setCancelable(false);
    }
}
