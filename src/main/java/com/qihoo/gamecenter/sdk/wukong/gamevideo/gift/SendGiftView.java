/*
 * Gift-sending panel that shows the viewer's two coin amounts and the gifts on offer, with loading
 * and reload layers stacked over the content. The constructors initialise CoinManager and
 * GiftManager, and initMode then builds the content for mode 0 or mode 1. bindAnchor stores the
 * anchor, shows loading and asks GiftManager and CoinManager to load, skipping each one that is
 * already done. showGifts switches to the content, hands the list to the panel or scroll view and
 * marks gifts loaded. setCoins stores balance and coinCount and marks coins ready. deductCoins and
 * consumeGift subtract a gift's cost locally and push both values through CoinManager.updateCoins.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qihoo.gamecenter.sdk.common.util.DisplayUtil;
import com.qihoo.gamecenter.sdk.wukong.gamechannel.LoadingView;
import com.qihoo.gamecenter.sdk.wukong.gamechannel.ReloadView;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.gift.subview.GiftPanelView;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.gift.subview.GiftScrollView;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.gift.subview.MoneyAndRechangeView;

import java.util.List;

/**
 * 送礼view
 */
public class SendGiftView extends RelativeLayout  {

    /**
     * Created only in mode 1 and null otherwise, in which case showGifts skips it.
     */
    private GiftScrollView scrollView;
    
    /**
     * Created in both mode 0 and mode 1. It stays null until initMode runs, or for any other mode,
     * and then the coin methods return early.
     */
    private MoneyAndRechangeView moneyView;
    
    /**
     * Local copies of the two amounts shown by moneyView. setCoins sets them; consumeGift lowers
     * balance and deductCoins lowers coinCount.
     */
    private int balance = 0 ;
    private int coinCount = 0;

    String anchorName = "";
    String authorQid = "";
   
    /**
     * Set by initMode. Mode 0 builds the GiftPanelView layout with white loading text; mode 1
     * builds the GiftScrollView layout with separator lines.
     */
    int mode = 0;
    
    private LinearLayout contentLayout;
    private GiftPanelView giftPanel;
    /**
     * Set to this in initMode and handed to the gift views in showGifts.
     */
    private SendGiftView owner;
    /**
     * Only stored and returned here. It is 0 until setGiftIconSize is called.
     */
    private int giftIconSize = 0;
    
    /**
     * Only initialises the managers. The content and the loading and reload layers appear after
     * initMode.
     */
    public SendGiftView(Context context) {
        super(context);
        
        //初始化
        CoinManager.init(context);
        GiftManager.init(context);
    }

    public SendGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        //初始化
        CoinManager.init(context);
        GiftManager.init(context);
    }
    
    /**
     * Pushes the values to CoinManager only when moneyView exists. Both deduct methods pass
     * coinCount first and balance second.
     */
    private void refreshCoins(int coins, int num){        
        if(moneyView!=null)
            CoinManager.updateCoins(this, coins, num);
    }
    
    /**
     * handleMessage ignores every message.
     */
    static Handler handler = new Handler(){

        @Override
        public final void handleMessage(Message msg) {
        }};
        
        private LoadingView loadingView = null;
        
        protected View createLoadingView() {
            Context context = getContext();
            
            if (context == null) {
                return null;
            }
            
            // RelativeLayout params that fill the whole view, so the loading layer covers the
            // content area.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            
            LoadingView view = new LoadingView(context);
            view.setLayoutParams(layoutParams);
            
            if(mode == 0){
                view.setTextColor(Color.WHITE);
            }
            
            loadingView = view;
            
            return view;
        }
        
        private ReloadView reloadView = null;
        
        /**
         * dataLoaded and coinsReady guard loadGifts and loadCoins. Nothing in this class sets them
         * back to false, so repeated bindAnchor calls do not request again once each is set.
         */
        private boolean dataLoaded = false;
        
        private boolean coinsReady = false;
        
        protected View createReloadView() {
            final Context context = getContext();
            
            if (context == null) {
                return null;
            }
            
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            
            // Reload only shows loading and requests coins again; gifts are not requested here.
            ReloadView reloadView = new ReloadView(context, new ReloadView.OnReloadListener() {
                @Override
                public void onClick() {
                    showLoading();
                    loadCoins(context);
                }
            });
            reloadView.setLayoutParams(layoutParams);
            
            this.reloadView = reloadView;
            
            return reloadView;
        }
        
    /**
     * Call once before bindAnchor, because showLoading, showContent and the coin updates act on
     * the views created here. Children are added in the order content, loading, reload, so the
     * later layers are drawn above the content.
     */
    public void initMode(int mode, Context context){
        owner = this;
        contentLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        
        this.mode = mode;
        
        if(mode == 0){
            
            moneyView = new MoneyAndRechangeView(context,mode, this);
            LinearLayout.LayoutParams moneyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 35));
            moneyView.setLayoutParams(moneyParams);
            contentLayout.addView(moneyView);
            
            ImageView ver_line = new ImageView(context);
            ver_line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 1)));
            ver_line.setBackgroundColor(0x4CFFFFFF);
            contentLayout.addView(ver_line);

            giftPanel = new GiftPanelView(context);
            contentLayout.addView(giftPanel);
            
        }else if(mode == 1){
            
            //上面的线
            LinearLayout.LayoutParams ver_line_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        DisplayUtil.dpToPx(getContext(), 1));
            // One params object is shared by the lines above and below moneyView; both lines are 1
            // dp high.
            ImageView ver_line1 = new ImageView(context);
            ver_line1.setLayoutParams(ver_line_lp);
            ver_line1.setBackgroundColor(0xffeeeeee);
            contentLayout.addView(ver_line1);
            
            moneyView = new MoneyAndRechangeView(context,mode, this);
            LinearLayout.LayoutParams moneyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 35));
            moneyView.setLayoutParams(moneyParams);
            contentLayout.addView(moneyView);
            
            //下面的线
            ImageView ver_line2 = new ImageView(context);
            ver_line2.setLayoutParams(ver_line_lp);
            ver_line2.setBackgroundColor(0xffeeeeee);
            contentLayout.addView(ver_line2);

            scrollView = new GiftScrollView(context);
            contentLayout.addView(scrollView);
        }

        //添加到主界面
        addView(contentLayout);
        //添加loading 和 reload界面
        addView(createLoadingView());
        addView(createReloadView());
    }
    
    /**
     * Marks coins ready even when moneyView is null, so later loadCoins calls are skipped.
     */
    public void setCoins(int balance, int coinCount){
        coinsReady = true;

        this.coinCount = coinCount;
        this.balance =balance;
        
        if(moneyView!=null) moneyView.setCoins(balance, coinCount);
    }
    
    /**
     * Requests gifts only while showGifts has not yet run.
     */
    public void loadGifts(Context context){
    	if(!dataLoaded){
    		GiftManager.loadGifts(this);
    	}
    }
    
    public void loadCoins(Context context){
        if(!coinsReady){
            CoinManager.loadCoins(this);
        }
    }
    
    /**
     * Shows loading first, then stores game as anchorName and qid as authorQid before requesting
     * data, so those fields are set when the requests start.
     */
    public void bindAnchor(final Context context,int roomId, String game, String qid){
        
      //显示loading
        showLoading();
        anchorName = game;
        authorQid = qid;
        loadGifts(context);//加载礼物
        loadCoins(context);//加载金币        
    }
    
    /**
     * 扣除金币，并更新view
     */
    public void deductCoins(GiftInfo currentGift) {
        Log.e("aaa", "mCoinNum1===" + coinCount);
        if (null == moneyView) {
            return;
        }
        
        if(currentGift == null){
            return;
        }
        
        coinCount -= currentGift.getCoinCost();
        Log.e("aaa", "mCoinNum2===" + coinCount);

        refreshCoins(coinCount, balance);
    }
    
    /**
     * Also hides the loading and reload layers. dataLoaded is set only after the child views have
     * received the list.
     */
    public void showGifts(List giftList) {
        showContent();
        
        if(giftPanel!=null) giftPanel.showGifts(giftList, mode, owner);
        if(scrollView!=null) scrollView.showGifts(giftList, mode, owner);
        
        dataLoaded = true;
    }
    
    /**
     * 扣除礼物对应的余额，并且更新界面
     */
    public void consumeGift(GiftInfo currentGift){
    	if (null == moneyView) {
    		return;
    	}
    	
    	if(currentGift == null){
    		return;
    	}
    	
    	balance -= Integer.valueOf(currentGift.getGiftCost());
    	refreshCoins(coinCount, balance);
    }
    
    /**
     * Releases only moneyView; the other views and the managers are left as they are.
     */
    public void release(){
    	if(moneyView!=null)	moneyView.release();
    }
    
    /**
     * showContent runs first to stop and hide both overlays. Loading is then started and shown and
     * the content hidden, leaving only the loading layer visible.
     */
    protected void showLoading() {
        showContent();
        
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        }
        if(contentLayout!=null) contentLayout.setVisibility(GONE);
    }
    
    /**
     * Stops and hides both overlays and shows contentLayout. showLoading uses it as a reset, and
     * showGifts uses it to reveal the list.
     */
    protected void showContent() {
        if (loadingView != null) {
            loadingView.stop();
            loadingView.setVisibility(GONE);
        }
        
        if (reloadView != null) {
            reloadView.stop();
            reloadView.setVisibility(GONE);
        }
        
        if(contentLayout!=null) contentLayout.setVisibility(VISIBLE);
    }

    public int getBalance() {
        return balance;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAuthorQid() {
        return authorQid;
    }

    public int getGiftIconSize() {
    	return giftIconSize;
    }
    
    public void setGiftIconSize(int size){
    	giftIconSize = size;
    }
    
    public void setAuthorQid(String aqid){
        this.authorQid = aqid;
    }
}
