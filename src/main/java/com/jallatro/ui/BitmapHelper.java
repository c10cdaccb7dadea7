/*
 * Static helpers that decode drawable resources into BitmapDrawables and free the bitmaps behind
 * views. The three loaders use the same decode options. They differ only in pixel format and in
 * whether large images are decoded again at half size. releaseImage and recycle detach a view's
 * drawables before recycling their bitmaps, so the view no longer points at them.
 */
package com.jallatro.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class BitmapHelper extends Activity {
    String label = "";

    /**
     * Divides by 1.5 and rounds half up by adding 0.5 before truncating; context is not read.
     * Example: 300 gives 200.5, stored as 200.
     */
    public static int scaleToPx(Context context, float scale) {
        return (int) (scale / 1.5f + 0.5f);
    }

    /**
     * Decodes in RGB_565, which has no alpha and uses two bytes per pixel, with density scaling
     * off.
     */
    public static BitmapDrawable loadBitmap(Context context, int ResID) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inScaled = false;
        opt.inSampleSize = 1;
        opt.inPurgeable = true;
        opt.inJustDecodeBounds = false;
        opt.inInputShareable = true;
        Bitmap bmp = BitmapFactory.decodeResource(
                context.getResources(), ResID, opt);
        // Images at least 400 wide and 200 tall are decoded again with sample size 2, which halves
        // each side. An 800x300 image comes back as 400x150, while an 800x150 image stays at full
        // size.
        if (bmp.getWidth() >= 400 && bmp.getHeight() >= 200) {
            opt.inSampleSize = 2;
            bmp = BitmapFactory.decodeResource(context.getResources(), ResID, opt);
        }
        BitmapDrawable bmpDraw = new BitmapDrawable(context.getResources(), bmp);
        return bmpDraw;
    }

    /**
     * Both drawables are cast, so each must be a BitmapDrawable or null. They are read before the
     * view is cleared, and recycled only after it is cleared.
     */
    public static void releaseImage(ImageView imgView) {
        BitmapDrawable back = (BitmapDrawable) imgView.getBackground();
        BitmapDrawable cur = (BitmapDrawable) imgView.getDrawable();
        imgView.setBackgroundResource(0);
        imgView.setImageResource(0);
        if (back != null) {
            back.setCallback(null);
            back.getBitmap().recycle();
        }
        if (cur != null) {
            cur.setCallback(null);
            cur.getBitmap().recycle();
        }
    }

    /**
     * Same options as loadBitmap, but ARGB_8888 keeps alpha, and the image is never downsampled.
     */
    public static BitmapDrawable loadArgbBitmap(Context context, int ResID) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inScaled = false;
        opt.inSampleSize = 1;
        opt.inPurgeable = true;
        opt.inJustDecodeBounds = false;
        opt.inInputShareable = true;
        Bitmap bmp = BitmapFactory.decodeResource(
                context.getResources(), ResID, opt);
        BitmapDrawable bmpDraw = new BitmapDrawable(context.getResources(), bmp);
        return bmpDraw;
    }

    public static BitmapDrawable loadDoubleAwardBitmap(Context context, int ResID) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inScaled = false;
        opt.inSampleSize = 1;
        opt.inPurgeable = true;
        opt.inJustDecodeBounds = false;
        opt.inInputShareable = true;
        Bitmap bmp = BitmapFactory.decodeResource(
                context.getResources(), ResID, opt);
        BitmapDrawable bmpDraw = new BitmapDrawable(context.getResources(), bmp);
        return bmpDraw;
    }

    /**
     * A null view skips the release, but the garbage-collection request runs in every case.
     */
    public static void recycle(View view) {
        if (view != null) {
            BitmapDrawable back = (BitmapDrawable) view.getBackground();
            view.setBackgroundResource(0);
            if (back != null) {
                back.setCallback(null);
                back.getBitmap().recycle();
            }
        }
        System.gc();
    }
}
