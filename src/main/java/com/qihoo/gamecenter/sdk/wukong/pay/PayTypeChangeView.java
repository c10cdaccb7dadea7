/*
 * A panel of two tappable payment-method rows, alipayRow and wechatRow, each showing a logo, a
 * label and a trailing indicator icon. A tap marks that row's indicator as selected, clears the
 * other one, and reports the code "zfb" or "weixin" to the listener. setCurrentPayType sets the
 * same selected flags and also assigns the indicator images, which onClick does not change. The
 * indicators have no image until setCurrentPayType is first called.
 */
package com.qihoo.gamecenter.sdk.wukong.pay;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.util.DisplayUtil;
import com.qihoo.gamecenter.sdk.wukong.res.ResourceManager;

/**
 * @Description: 支付方式更改面板
 */

public class PayTypeChangeView extends LinearLayout implements View.OnClickListener {

    private LinearLayout alipayRow;
    private ImageView alipayIcon;
    private LinearLayout wechatRow;
    private ImageView wechatIcon;
    private Activity activity;
    private OnPayTypeChangeListener listener;

    public PayTypeChangeView(Activity activity) {
        super(activity);
        this.activity = activity;
        // The panel fills its parent in both directions and uses the same light gray as the rows'
        // middle selector color.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        initViews();
    }

    private void initViews() {
        alipayRow = new LinearLayout(activity);
        alipayRow.setOrientation(LinearLayout.HORIZONTAL);
        // Gives the row a state-dependent background built from three color drawables; the
        // argument order is whatever ResourceManager.setSelectorDrawable expects.
        ResourceManager.getInstance(activity).setSelectorDrawable(alipayRow, new ColorDrawable(0xFFFFFFFF),
                new ColorDrawable(0xFFF2F2F2), new ColorDrawable(0xFFFFFFFF));
        alipayRow.setPadding(DisplayUtil.dip2px(activity, 16.0F), 0,
                DisplayUtil.dip2px(activity, 16.0F), 0);
        alipayRow.setOnClickListener(this);

        // Each row has a fixed height of 72dp, and its 16dp side padding keeps the logo and
        // indicator away from the edges.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, DisplayUtil.dip2px(activity, 72.0F));
        addView(alipayRow, rowParams);

        ImageView alipayLogo = new ImageView(activity);
        ResourceManager.getInstance(activity).setDrawable((View) alipayLogo, 4195199);

        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(activity, 36.0F), DisplayUtil.dip2px(activity, 36.0F));
        logoParams.gravity = Gravity.CENTER_VERTICAL;
        alipayRow.addView(alipayLogo, logoParams);

        TextView alipayText = new TextView(activity);
        alipayText.setText("支付宝支付");
        alipayText.setTextColor(0xFF4A4A4A);
        alipayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        alipayText.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = DisplayUtil.dip2px(activity, 8.0F);
        // Weight 1 lets the label take all the leftover width, which pushes the indicator icon to
        // the row's right edge.
        textParams.weight = 1.0f;
        alipayRow.addView(alipayText, textParams);

        // Stored in a field because onClick and setCurrentPayType change its state and image.
        alipayIcon = new ImageView(activity);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        alipayRow.addView(alipayIcon, iconParams);

        wechatRow = new LinearLayout(activity);
        ResourceManager.getInstance(activity).setSelectorDrawable(wechatRow, new ColorDrawable(0xFFFFFFFF),
                new ColorDrawable(0xFFF2F2F2), new ColorDrawable(0xFFFFFFFF));
        wechatRow.setOrientation(LinearLayout.HORIZONTAL);
        wechatRow.setPadding(DisplayUtil.dip2px(activity, 16.0F), 0,
                DisplayUtil.dip2px(activity, 16.0F), 0);
        wechatRow.setOnClickListener(this);

        // The params variables are reassigned to new objects, so the two rows do not share
        // LayoutParams instances.
        rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                DisplayUtil.dip2px(activity, 72.0F));
        addView(wechatRow, rowParams);

        ImageView wechatLogo = new ImageView(activity);
        ResourceManager.getInstance(activity).setDrawable((View) wechatLogo, 4195198);

        logoParams = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(activity, 36.0F), DisplayUtil.dip2px(activity, 36.0F));
        logoParams.gravity = Gravity.CENTER_VERTICAL;

        wechatRow.addView(wechatLogo, logoParams);

        TextView wechatText = new TextView(activity);
        wechatText.setText("微信支付");
        wechatText.setTextColor(0xFF4A4A4A);
        wechatText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        wechatText.setGravity(Gravity.LEFT);

        textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = DisplayUtil.dip2px(activity, 8.0F);
        textParams.weight = 1.0f;
        wechatRow.addView(wechatText, textParams);

        wechatIcon = new ImageView(activity);
        iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        wechatRow.addView(wechatIcon, iconParams);
    }

    /**
     * Only the two row views register this handler. The listener is called without a null check,
     * so setSelectChangeListener must be called before the rows can be tapped.
     */
    @Override
    public void onClick(View v) {
        if (v == alipayRow) {
            alipayIcon.setSelected(true);
            wechatIcon.setSelected(false);
            listener.onPayTypeChanged("zfb");
        } else if (v == wechatRow) {
            alipayIcon.setSelected(false);
            wechatIcon.setSelected(true);
            listener.onPayTypeChanged("weixin");
        }
    }

    /**
     * Any value other than "zfb", including "weixin" or an unknown string, selects wechatRow, and
     * a null type throws from equals. The same two resource ids are swapped between the icons, so
     * the chosen row always gets the first image and the other row gets the second.
     */
    public void setCurrentPayType(String type) {
        if (type.equals("zfb")) {
            alipayIcon.setSelected(true);
            wechatIcon.setSelected(false);
            ResourceManager.getInstance(this.activity).setDrawable((View) alipayIcon, 4195231);
            ResourceManager.getInstance(this.activity).setDrawable((View) wechatIcon, 4195232);
        } else {
            alipayIcon.setSelected(false);
            wechatIcon.setSelected(true);
            ResourceManager.getInstance(this.activity).setDrawable((View) this.wechatIcon, 4195231);
            ResourceManager.getInstance(this.activity).setDrawable((View) this.alipayIcon, 4195232);
        }
        invalidate();
    }

    public void setSelectChangeListener(OnPayTypeChangeListener onpaytypechangelistener) {
        listener = onpaytypechangelistener;
    }

    /**
     * Receives the code "zfb" or "weixin" of the row just tapped.
     */
    public interface OnPayTypeChangeListener {
        public abstract void onPayTypeChanged(String paramString);
    }

}
