/*
 * A selectable payment-amount card: a rounded, bordered box holding three stacked, centered text
 * lines, with a small flag label pinned over its top-right corner that stays hidden until it is
 * given non-empty text. The selected state lives on the inner container. setSelected copies it to
 * the three text lines so the state-based border and text colors switch together, and it notifies
 * the listener only when the state actually changes. A click can only select the card; deselecting
 * it must come from a caller, such as a parent that clears the other cards.
 */
package com.qihoo.gamecenter.sdk.wukong.pay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.wukong.res.ResourceManager;

/**
 * @Description: 金额选择标签
 */
public class PayAmountCardView extends RelativeLayout {

    private LinearLayout container;
    /**
     * Orange when selected and gray otherwise; shared by the three stacked text lines but not by
     * the flag label.
     */
    private ColorStateList textColors;
    private GradientDrawable selectedDrawable;
    private GradientDrawable unselectedDrawable;
    private StateListDrawable backgroundDrawable;
    private TextView virtualCoinText;
    private TextView peachText;
    private TextView amountText;
    private TextView flagText;
    private Context context;
    private OnSelectChangedListener selectChangedListener;

    public PayAmountCardView(Context context) {
        super(context);

        this.context = context;

        // Order matters here and in the StateListDrawable below, because the first matching row
        // wins. The empty array matches every state, so putting it first would stop the selected
        // look from ever showing.
        int[][] stateList = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[0]};

        textColors = new ColorStateList(stateList, new int[]{0xFFF5A623, 0xFF9B9B9B});

        selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(dpToPx(6));
        selectedDrawable.setStroke(dpToPx(1), 0xFFF5A623);
        selectedDrawable.setColor(0xFFFFFFFF);

        unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setCornerRadius(dpToPx(6));
        unselectedDrawable.setStroke(dpToPx(1), 0xFF9B9B9B);
        unselectedDrawable.setColor(0xFFFFFFFF);

        backgroundDrawable = new StateListDrawable();
        backgroundDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        backgroundDrawable.addState(new int[0], unselectedDrawable);

        initViews();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 7dp at density 1.5
     * gives 10.5 + 0.5 = 11 pixels.
     */
    private int dpToPx(float dp) {
        return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private RelativeLayout.LayoutParams createLayoutParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    private void initViews() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(0, dpToPx(7), 0, dpToPx(7));
        // The border is drawn by the container, not the card itself. Its top and right margins
        // inset it so the flag label, added later and aligned to the card's right edge, draws over
        // the border's top-right corner.
        container.setBackgroundDrawable(backgroundDrawable);

        RelativeLayout.LayoutParams containerParams = createLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.leftMargin = dpToPx(4);
        containerParams.rightMargin = dpToPx(7);
        containerParams.topMargin = dpToPx(10);

        addView(container, containerParams);

        virtualCoinText = new TextView(context);
        virtualCoinText.setGravity(Gravity.CENTER);
        virtualCoinText.setTextColor(textColors);
        virtualCoinText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        LinearLayout.LayoutParams virtualCoinParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        virtualCoinParams.gravity = Gravity.CENTER_HORIZONTAL;

        container.addView(virtualCoinText, virtualCoinParams);

        peachText = new TextView(context);
        peachText.setGravity(Gravity.CENTER);
        peachText.setTextColor(textColors);
        peachText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        // One LayoutParams instance is reused for all three stacked lines, so they share full
        // width and horizontal centering.
        container.addView(peachText, virtualCoinParams);

        amountText = new TextView(context);
        amountText.setGravity(Gravity.CENTER);
        amountText.setTextColor(textColors);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        container.addView(amountText, virtualCoinParams);

        // The flag keeps a fixed white text color and is left out of setSelected, so it looks the
        // same in both states.
        flagText = new TextView(context);
        flagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        flagText.setVisibility(View.GONE);
        flagText.setTextColor(0xFFFFFFFF);
        flagText.setPadding(dpToPx(2), 0, dpToPx(2), 0);

        ResourceManager.getInstance(context).setDrawable(flagText, 12583836);

        RelativeLayout.LayoutParams flagParams = createLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        flagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        addView(flagText, flagParams);

        // Clicking never toggles; a selected card stays selected when clicked again.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(true);
            }
        });
    }

    /**
     * Reports the container's state, because the overridden setSelected never passes the flag on
     * to this RelativeLayout itself.
     */
    @Override
    public boolean isSelected() {
        return container.isSelected();
    }

    public void setAmount(String amount) {
        amountText.setText(amount);
    }

    /**
     * A null or empty flag changes nothing, so it cannot hide a flag that is already showing or
     * clear its text.
     */
    public void setFlag(String flag) {
        if (!TextUtils.isEmpty(flag)) {
            flagText.setText(flag);
            flagText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        selectChangedListener = listener;
    }

    public void setPeach(String peach) {
        peachText.setText(peach);
    }

    /**
     * The early comparison makes repeated calls with the same value silent, so the listener hears
     * each real change only once.
     */
    @Override
    public void setSelected(boolean selected) {
        if (container.isSelected() != selected) {
            container.setSelected(selected);
            virtualCoinText.setSelected(selected);
            amountText.setSelected(selected);
            peachText.setSelected(selected);

            if (selectChangedListener != null) {
                selectChangedListener.onSelectChanged(this, selected);
            }
        }
    }

    public void setVirtualCoin(String coin) {
        virtualCoinText.setText(coin);
    }

    public interface OnSelectChangedListener {
        public abstract void onSelectChanged(PayAmountCardView card, boolean selected);
    }

}
