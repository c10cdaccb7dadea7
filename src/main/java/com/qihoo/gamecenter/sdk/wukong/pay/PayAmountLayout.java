/*
 * Builds a grid of amount cards in rows of three from a list of PayAmountInfo, keeps at most one
 * card selected, and forwards selections to one outer listener. setPayList copies the list and
 * then calls populateCards to rebuild every row, with bindCard formatting each entry's text.
 * payList and cardViews share indices, so position i in each refers to the same entry. Padding
 * cards past the end of the list are invisible and get no listener.
 */
package com.qihoo.gamecenter.sdk.wukong.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.qihoo.gamecenter.sdk.wukong.pay.model.PayData.PayAmountInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PayAmountLayout extends LinearLayout implements PayAmountCardView.OnSelectChangedListener {

    /**
     * Raw lists: payList holds PayAmountInfo and cardViews holds PayAmountCardView in layout
     * order, including invisible padding cards.
     */
    private List payList;
    private List cardViews;
    private Context context;
    private PayAmountCardView.OnSelectChangedListener selectChangedListener;

    public PayAmountLayout(Context context) {
        super(context);

        this.context = context;
        payList = new ArrayList();
        cardViews = new ArrayList();
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Only the flags "hot" and "discount" map to a label; any other value leaves the flag empty,
     * so the card's flag stays hidden. For example, with virtual coin "60", peach "0" and amount
     * "6", the card shows "60个香蕉" and "6元" and no peach line. The coin and peach strings go
     * through Integer.parseInt, so they must be decimal integers.
     */
    private void bindCard(PayAmountCardView paramCardView, PayAmountInfo amountInfo) {
        String flag = "";

        if (!TextUtils.isEmpty(amountInfo.getFlag())) {
            if (amountInfo.getFlag().equals("hot")) {
                flag = "热门";
            } else if (amountInfo.getFlag().equals("discount")) {
                flag = "限时优惠";
            }
        }

        if (!(TextUtils.isEmpty(amountInfo.getVirtualCoin())) && Integer.parseInt(amountInfo.getVirtualCoin()) != 0) {
            paramCardView.setVirtualCoin(amountInfo.getVirtualCoin() + "个香蕉+");
        }

        // The else-if condition is the exact negation of the if, so it acts as a plain else. Its
        // text replaces the "+"-suffixed coin text set just above.
        if (!TextUtils.isEmpty(amountInfo.getPeach()) && Integer.parseInt(amountInfo.getPeach()) != 0) {
            paramCardView.setPeach(amountInfo.getPeach() + "个桃子");
        } else if (TextUtils.isEmpty(amountInfo.getPeach()) || Integer.parseInt(amountInfo.getPeach()) == 0) {
            paramCardView.setVirtualCoin(amountInfo.getVirtualCoin() + "个香蕉");
        }

        if (!TextUtils.isEmpty(amountInfo.getAmount())) {
            paramCardView.setAmount(amountInfo.getAmount() + "元");
        }

        paramCardView.setFlag(flag);
    }

    private void populateCards(List paramList) {
        removeAllViews();
        cardViews.clear();

        int payListSize = paramList.size();
        int total = 0;

        if (payListSize == 0) {
            return;
        }

        // Always fill whole rows of three; unused slots stay invisible
        if (payListSize > 3) {
            // Entries past the sixth get no card at all.
            total = 6;
        } else {
            total = 3;
        }

        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 gives each card an equal share of its row. Padding cards use INVISIBLE rather
        // than GONE, so they keep their share and visible cards stay one third wide.
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        layoutParams2.weight = 1.0f;

        LinearLayout subLayout = null;

        for (int i = 0; i < total; ++i) {
            // Slot 0 always creates the first row, so subLayout is never null when a card is
            // added.
            if (i % 3 == 0) {
                subLayout = new LinearLayout(this.context);
                subLayout.setOrientation(HORIZONTAL);
                addView(subLayout, layoutParams1);
            }

            PayAmountCardView cardView = new PayAmountCardView(this.context);

            if (i < payListSize) {
                cardView.setOnSelectChangedListener(this);
                bindCard(cardView, (PayAmountInfo) paramList.get(i));
            } else {
                cardView.setVisibility(View.INVISIBLE);
            }

            cardViews.add(cardView);
            subLayout.addView(cardView, layoutParams2);
        }
    }

    /**
     * Returns null when no card is selected or the list is empty; it relies on cardViews and
     * payList keeping the same order.
     */
    public PayAmountInfo getSelectedInfo() {
        for (int i = 0, size = cardViews.size(); i < size; ++i) {
            if (((PayAmountCardView) cardViews.get(i)).isSelected()) {
                if (i < payList.size()) {
                    return ((PayAmountInfo) payList.get(i));
                } else {
                    break;
                }
            }
        }

        return null;
    }

    /**
     * Out-of-range positions and invisible padding cards are ignored. Selection goes through the
     * card's setSelected, so the single-selection logic and the outer listener both run.
     */
    public void selectCard(int position) {
        if (position < 0 || position >= cardViews.size()) {
            return;
        }

        PayAmountCardView cardView = (PayAmountCardView) cardViews.get(position);

        if (cardView.getVisibility() == View.VISIBLE) {
            cardView.setSelected(true);
        }
    }

    /**
     * Clearing the other cards fires their callbacks with false, which this method ignores. The
     * outer listener is called without a null check, so setOnSelectChangedListener must be called
     * before any card can be selected.
     */
    @Override
    public void onSelectChanged(PayAmountCardView pac, boolean isSelected) {
        if (isSelected) {
            Iterator iterator = cardViews.iterator();

            while (iterator.hasNext()) {
                PayAmountCardView cardView = (PayAmountCardView) iterator.next();

                if (cardView != pac) {
                    cardView.setSelected(false);
                }
            }

            selectChangedListener.onSelectChanged(pac, isSelected);
        }
    }

    public void setOnSelectChangedListener(PayAmountCardView.OnSelectChangedListener listener) {
        selectChangedListener = listener;
    }

    /**
     * A null list clears the grid. Every call rebuilds all cards, which drops any previous
     * selection.
     */
    public void setPayList(List list) {
        payList.clear();

        if (list != null) {
            payList.addAll(list);
        }

        populateCards(payList);
    }

}
