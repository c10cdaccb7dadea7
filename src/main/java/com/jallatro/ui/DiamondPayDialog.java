/*
 * Builds a purchase dialog that spells out a price and a diamond amount as rows of label and digit
 * images. onCreate reads the price for payIndex from ProductTable and may multiply it by a bonus
 * factor. It then appends images to two horizontal layouts through addImageToLayout. Close and OK
 * run the caller's listeners, and the service button calls MainActivity.servicePop. shown is true
 * from onCreate until dismiss.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.net.GameManager;
import com.jallatro.car3d4.R;
import com.jallatro.race.GameState;

public final class DiamondPayDialog extends Dialog {
    TextView payInfoView;

    ImageView closeButton;
    ImageView okButton;
    ImageView serviceButton;

    LinearLayout yuanLayout;
    LinearLayout dmLayout;
    ImageView digitImage;
    ImageView duobeiNumView;
    RelativeLayout duobeiLayout;

    /**
     * Slots 0–5 and 8–10 are filled, in onCreate: the ids pay_pop sends here (6, 7 and 11–15 go to
     * PayDiamondDialog).
     */
    public static int yuanImages[] = new int[16];
    /**
     * Indexed by digit value: entry d is the image for decimal digit d, so each character of a
     * number maps straight to an image.
     */
    public static int digitImages[] = { R.drawable.car_zuanshi_shuzi0,
            R.drawable.car_zuanshi_shuzi1, R.drawable.car_zuanshi_shuzi2,
            R.drawable.car_zuanshi_shuzi3, R.drawable.car_zuanshi_shuzi4,
            R.drawable.car_zuanshi_shuzi5, R.drawable.car_zuanshi_shuzi6,
            R.drawable.car_zuanshi_shuzi7, R.drawable.car_zuanshi_shuzi8,
            R.drawable.car_zuanshi_shuzi9 };

    Context context;

    View.OnClickListener closeListener;
    View.OnClickListener okListener;
    public boolean shown = false;

    int payIndex;
    boolean initialized;

    /**
     * theme and openSound are not read; the style is fixed.
     */
    public DiamondPayDialog(Context context, int theme, int payIndex,
                            View.OnClickListener closeListener,
                            View.OnClickListener okListener, boolean openSound) {
        super(context, R.style.l_alert_dialog_DialogAlert);

        this.context = context;
        this.payIndex = payIndex;
        this.closeListener = closeListener;
        this.okListener = okListener;
        initialized = false;
    }

    // Appends the image to the layout, sized for the screen density
    private void addImageToLayout(LinearLayout layout, int imageRes) {
        digitImage = null;
        digitImage = new ImageView(context);
        BitmapDrawable d = BitmapHelper.loadBitmap(context, imageRes);
        digitImage.setImageDrawable(d);
        // Each side is first shrunk by scaleToPx (divide by 1.5, round) and then multiplied by
        // density / 1.5. Example: a 60-pixel-wide bitmap at density 3.0 gives 40, then 80. Large
        // images may already have been halved by loadBitmap.
        int width = BitmapHelper.scaleToPx(context, d.getBitmap().getWidth());
        int height = BitmapHelper.scaleToPx(context, d.getBitmap().getHeight());
        layout.addView(digitImage,
                (int) (width * context.getResources().getDisplayMetrics().density / 1.5f),
                (int) (height * context.getResources().getDisplayMetrics().density / 1.5f));
    }

    public final void dismiss() {
        super.dismiss();
        shown = false;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mm2_dialog);

        // These writes come before the yuanImages[payIndex] reads later in this method, so the
        // entry is set by the time it is used.
        yuanImages[0] = R.drawable.car_zuanshi_2yuan;
        yuanImages[1] = R.drawable.car_zuanshi_6yuan;
        yuanImages[2] = R.drawable.car_zuanshi_10yuan;
        yuanImages[3] = R.drawable.car_zuanshi_15yuan;
        yuanImages[4] = R.drawable.car_zuanshi_19yuan;
        yuanImages[5] = R.drawable.car_zuanshi_29yuan;
        yuanImages[8] = R.drawable.car_zuanshi_60yuan;
        yuanImages[9] = R.drawable.car_zuanshi_200yuan;
        yuanImages[10] = R.drawable.car_zuanshi_500yuan;

        yuanLayout = (LinearLayout) findViewById(R.id.yuan_txt);
        dmLayout = (LinearLayout) findViewById(R.id.dm_txt);

        payInfoView = (TextView) findViewById(R.id.pay_info);
        duobeiLayout = (RelativeLayout) findViewById(R.id.duobei_bg);
        duobeiNumView = (ImageView) findViewById(R.id.duobei_num);
        // payIndex must index ProductTable.prices and a filled yuanImages slot. dataDM starts at
        // the price and becomes the diamond total once a factor is applied.
        int dataYuan = com.jallatro.payment.ProductTable.prices[payIndex];
        int dataDM = dataYuan;
        // The bonus banner appears when payIndex has a scene entry or the tutorial is not
        // finished.
        if (com.jallatro.tools.SceneTools.hasEntry(payIndex)
                || !GameManager.getInstance().isTeachDone()) {
            duobeiLayout.setVisibility(View.VISIBLE);
            if (com.jallatro.tools.SceneTools.hasEntry(payIndex)) {
                // Stars are compared for equality against the first three levelStars entries, in
                // order. The first match sets the factor to 2, 3 or 4 along with its banner image.
                // No match leaves dataDM equal to the price.
                if (GameState.stars[payIndex] == com.jallatro.tools.GameState.levelStars[0]) {
                    dataDM *= 2;
                    duobeiNumView.setImageDrawable(BitmapHelper.loadBitmap(
                            context, R.drawable.car_zuanshi_ziti1));
                } else if (GameState.stars[payIndex] == com.jallatro.tools.GameState.levelStars[1]) {
                    dataDM *= 3;
                    duobeiNumView.setImageDrawable(BitmapHelper.loadBitmap(
                            context, R.drawable.car_zuanshi_ziti2));
                } else if (GameState.stars[payIndex] == com.jallatro.tools.GameState.levelStars[2]) {
                    dataDM *= 4;
                    duobeiNumView.setImageDrawable(BitmapHelper.loadBitmap(
                            context, R.drawable.car_zuanshi_ziti3));
                }
            } else if (!GameManager.getInstance().isTeachDone()) {
                // With no scene entry but the tutorial unfinished, the factor is 2 and the banner
                // image keeps the layout's default.
                dataDM *= 2;
            } else {
                payInfoView.setVisibility(View.GONE);
            }

            addImageToLayout(yuanLayout, R.drawable.car_zuanshi_ziti7);
            addImageToLayout(yuanLayout, yuanImages[payIndex]);
            addImageToLayout(yuanLayout, R.drawable.car_zuanshi_dian);
            TextView tv = new TextView(context);
            // An empty 20 by 10 TextView acts as a spacer between the two image groups.
            yuanLayout.addView(tv, 20, 10);
            addImageToLayout(yuanLayout, R.drawable.car_zuanshi_ziti5);
            // Each decimal character of the price picks a digit image; a price of 15 yields shuzi1
            // then shuzi5.
            char[] digits = ("" + com.jallatro.payment.ProductTable.prices[payIndex]).toCharArray();
            for (int d = 0; d < digits.length; d++) {
                addImageToLayout(yuanLayout,
                        digitImages[Integer.parseInt("" + digits[d])]);
            }
            addImageToLayout(yuanLayout, R.drawable.car_zuanshi_ziti4);

            addImageToLayout(dmLayout, R.drawable.car_zuanshi_ziti8);
            // Only the bonus is drawn here, which is dataDM minus the price. With price 10 and
            // factor 3, dataDM is 30 and the digits 2 and 0 appear. With no factor the bonus is 0,
            // drawn as a single zero.
            char[] digitsDM = ("" + (dataDM - com.jallatro.payment.ProductTable.prices[payIndex]))
                    .toCharArray();
            for (int d = 0; d < digitsDM.length; d++) {
                addImageToLayout(dmLayout,
                        digitImages[Integer.parseInt("" + digitsDM[d])]);
            }
            addImageToLayout(dmLayout, R.drawable.car_zuanshi_ziti4);
        } else {
            // Without a bonus, the price digits go in the diamond row instead, after the ziti5
            // label.
            duobeiLayout.setVisibility(View.GONE);
            addImageToLayout(yuanLayout, R.drawable.car_zuanshi_ziti7);
            addImageToLayout(yuanLayout, yuanImages[payIndex]);
            addImageToLayout(dmLayout, R.drawable.car_zuanshi_ziti5);
            char[] digits = ("" + com.jallatro.payment.ProductTable.prices[payIndex]).toCharArray();
            for (int d = 0; d < digits.length; d++) {
                addImageToLayout(dmLayout,
                        digitImages[Integer.parseInt("" + digits[d])]);
            }
            addImageToLayout(dmLayout, R.drawable.car_zuanshi_ziti4);
        }

        closeButton = (ImageView) findViewById(R.id.pay_mm_close);
        closeButton.setOnClickListener(closeListener);
        // Set here and cleared by dismiss, so callers can check whether this dialog is open.
        shown = true;

        okButton = (ImageView) findViewById(R.id.pay_mm_ok);
        okButton.setOnClickListener(okListener);
        serviceButton = (ImageView) findViewById(R.id.pay_mm_service);

        serviceButton.setOnClickListener(new DiamondServiceClickListener(this));

        // The back key and outside touches do not close it; closing is left to the caller's
        // listeners.
        setCancelable(false);
    }
}
