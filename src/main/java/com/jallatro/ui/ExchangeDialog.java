package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jallatro.car3d4.R;

/**
 * The type Duihuan dialog.
 */
public final class ExchangeDialog extends Dialog {
    /**
     * The Buy button.
     */
    Button buyButton;
    /**
     * The Cancel button.
     */
    Button cancelButton;
    /**
     * Every instance's buy button gets this shared listener, which reads the static codeInput.
     */
    public static View.OnClickListener defaultExchangeListener = new ExchangeClickListener();
    /**
     * The Context.
     */
    Context context;

    View.OnClickListener confirmListener;

    View.OnClickListener cancelListener;

    /**
     * The Code input.
     */
    static EditText codeInput;

    /**
     * Instantiates a new Duihuan dialog.
     *
     * @param context         the context
     * @param theme           the theme
     * @param confirmListener the confirm listener
     * @param cancelListener  the cancel listener
     */
    public ExchangeDialog(Context context, int theme,
                          View.OnClickListener confirmListener,
                          View.OnClickListener cancelListener) {
        // The style is always FullScreenDialog, whatever theme is passed.
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duihuan);
        // Static so ExchangeClickListener can read it. Each onCreate and onStart overwrites it
        // and onStop clears it, so the listener reads the newest shown dialog's field.
        codeInput = (EditText) findViewById(R.id.i_alert_main_name);

        buyButton = (Button) findViewById(R.id.i_alert_main_buy);
        // Uses the caller's listener, or the shared static default when none was given.
        buyButton.setOnClickListener(confirmListener != null ? confirmListener : defaultExchangeListener);

        cancelButton = (Button) findViewById(R.id.i_alert_main_quxiao);
        // Cancel only forwards the click. The dialog is not closed here.
        cancelButton.setOnClickListener(cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        codeInput = (EditText) findViewById(R.id.i_alert_main_name);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (codeInput == findViewById(R.id.i_alert_main_name)) {
            codeInput = null;
        }
    }
}
