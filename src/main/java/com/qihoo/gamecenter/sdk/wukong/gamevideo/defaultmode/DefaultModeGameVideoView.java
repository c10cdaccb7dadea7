/*
 * Hosts a live-room player inside a FrameLayout: a vertical content layout holds a 150dp video
 * container above a chat room that fills the rest, and a gift panel and a close button sit on top.
 * Construction reads the room from the show parameters, builds the views and fetches live info.
 * Once the room is live and the mobile-data choice is settled, playback starts with Wi-Fi,
 * audio-focus and activity-lifecycle hooks registered. Default, simple and full-screen modes swap
 * visibility and layout params and report through a LayoutCallback, which also attaches dialogs
 * and the simple chat view. release() tears down every registration and sets released so late
 * fetch callbacks return early.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qihoo.gamecenter.sdk.common.stat.StatHelper;
import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.common.utils.ToastUtils;
import com.qihoo.gamecenter.sdk.login.plugin.net.NetworkUtils;
import com.qihoo.gamecenter.sdk.wukong.WuKong;
import com.qihoo.gamecenter.sdk.wukong.WuKongFloat;
import com.qihoo.gamecenter.sdk.wukong.api.WuKongApi;
import com.qihoo.gamecenter.sdk.wukong.dialogview.ConfirmDialogView2;
import com.qihoo.gamecenter.sdk.wukong.gamechannel.ChannelInfo;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.chatroom.ChatRoomView;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.gift.GiftDataManager;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.gift.GiftEffectManager;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.gift.SendGiftView;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.gift.UserBalanceManager;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.videoview.GameVideoView;
import com.qihoo.gamecenter.sdk.wukong.message.MessageDispatcher;
import com.qihoo.gamecenter.sdk.wukong.res.ResourceLoader;
import com.qihoo.gamecenter.sdk.wukong.utils.FeatureUtils;
import com.qihoo.gamecenter.sdk.wukong.utils.Logger;

public class DefaultModeGameVideoView extends FrameLayout  
{
  /**
   * Static, so it is shared by every instance: once the user accepts watching on mobile data,
   * later rooms skip the prompt and the Wi-Fi watcher until resetWifiConfirm clears it.
   */
  static boolean wifiConfirmed = false;
  
  /**
   * Non-null while registered; registerWifiReceiver unregisters an existing receiver before making
   * a new one, so registrations do not stack.
   */
  private BroadcastReceiver wifiReceiver = null;
  
  private String roomId;
  /**
   * Kept so the same listener instance can be passed to abandonAudioFocus; null means no focus
   * request is outstanding.
   */
  private AudioManager.OnAudioFocusChangeListener audioFocusListener = null;
  /**
   * Registered on the whole Application, so each callback compares the reported activity with
   * activity before acting.
   */
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
  
  Activity activity;
  GameVideoView videoView;
  /**
   * True while the overlays are hidden; onVideoTap passes it straight to setControlsVisible, so a
   * tap flips the current state.
   */
  boolean controlsHidden = false;
  private LayoutCallback layoutCallback;
  /**
   * Pending auto-hide task on mainHandler, kept so scheduleHide and the full-screen panel callback
   * can cancel it.
   */
  Runnable hideRunnable = null;
  Handler mainHandler = new Handler(Looper.getMainLooper());
  
  DefaultModeCtrlView ctrlView;
  FullScreenTopBottomView fullScreenView;
  SimpleModeChatView simpleChatView;
  SimpleModeChatCtrlView simpleCtrlView;
  ChatRoomView chatRoomView;
  FoldedModeView foldedView;
  SendGiftView giftView;
  private LinearLayout contentLayout;
  private RelativeLayout videoContainer;
  ImageView closeButton;
  /**
   * These three values come from the live-info response and are used only in the play statistics
   * built by reportStats.
   */
  String videoRoomKey;
  String cdnUrl;
  String clientIp;
  String authorQid;
  private ConfirmDialogView2 confirmDialog;
  private WuKongApi.OnWuKongStateListener listener;
  private WuKongApi.ShowParams showParams;
  /**
   * Set at the end of release(); both fetch callbacks check it and return so they never touch
   * torn-down views.
   */
  boolean released = false;
  boolean authorLive;
  
  /**
   * Time of the first successful live-info response; while it is 0, reportStats sends nothing.
   */
  long startTime = 0L;
  /**
   * End of the stats window, fixed on the first reportStats call so later reports reuse the same
   * end time.
   */
  private long reportTime = 0L;
  
  /**
   * Each switch method sets this; setControlsVisible and onVideoTap branch on it.
   */
  ModeType modeType = ModeType.Type_Mode_Default;
  
  /**
   * One listener for all control buttons; it finds the clicked view by asking each child view in
   * turn, so the first matching check wins and an unmatched view does nothing.
   */
  private OnClickListener clickListener = new OnClickListener()
  {
    public void onClick(View param)
    {
      if ((DefaultModeGameVideoView.this.ctrlView != null) && (DefaultModeGameVideoView.this.ctrlView.isBackView(param)))
      {
        StatHelper.onEvent(DefaultModeGameVideoView.this.getContext(), "360sdk_wukong_default_mode_back_click");
        
        DefaultModeGameVideoView.this.notifyBack();
      }
      else if ((DefaultModeGameVideoView.this.ctrlView != null) && (DefaultModeGameVideoView.this.ctrlView.isSimpleModeView(param)))
      {
        StatHelper.onEvent(DefaultModeGameVideoView.this.getContext(), "360sdk_wukong_default_mode_simple_click");
        
        DefaultModeGameVideoView.this.switchToSimpleMode();
      }
      else if ((DefaultModeGameVideoView.this.ctrlView != null) && (DefaultModeGameVideoView.this.ctrlView.isFullscreenView(param)))
      {
        StatHelper.onEvent(DefaultModeGameVideoView.this.getContext(), "360sdk_wukong_default_mode_fullscreen_click");
        
        DefaultModeGameVideoView.this.switchToFullScreen();
      }
      else if (DefaultModeGameVideoView.this.closeButton == param)
      {
        StatHelper.onEvent(DefaultModeGameVideoView.this.getContext(), "360sdk_wukong_simple_mode_video_close_click");
        
        DefaultModeGameVideoView.this.backToDefaultMode();
      }
      else if ((DefaultModeGameVideoView.this.fullScreenView != null) && (DefaultModeGameVideoView.this.fullScreenView.isReturnView(param)))
      {
        StatHelper.onEvent(DefaultModeGameVideoView.this.getContext(), "360sdk_wukong_click_return_fullscreen_play");
        
        DefaultModeGameVideoView.this.backToDefaultMode();
      }
      else if ((DefaultModeGameVideoView.this.ctrlView != null) && (DefaultModeGameVideoView.this.ctrlView.isAuthorView(param)))
      {
        StatHelper.onEvent(DefaultModeGameVideoView.this.getContext(), "360sdk_wukong_default_mode_author_head_click");
        
        DefaultModeGameVideoView.this.openAuthorProfile();
      }
      else if ((DefaultModeGameVideoView.this.foldedView != null) && (DefaultModeGameVideoView.this.foldedView.isUnfoldView(param)))
      {
        DefaultModeGameVideoView.this.switchToSimpleMode();
      }
      else if ((DefaultModeGameVideoView.this.videoView != null) && (DefaultModeGameVideoView.this.videoView.isReloadView(param)))
      {
        DefaultModeGameVideoView.this.retryLoad();
      }
    }
  };
  
  
	/**
	 * Reacts only to the chat switch of the simple-mode bar; the checked state picks which event
	 * is logged, but the chat view is toggled rather than set from isChecked.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener()
	{
		public void onCheckedChanged(CompoundButton param, boolean isChecked)
		{
			if ((DefaultModeGameVideoView.this.simpleCtrlView != null) && (DefaultModeGameVideoView.this.simpleCtrlView.isChatSwitch(param)))
			{
				if (isChecked)
				{
					StatHelper.onEvent(activity, "360sdk_wukong_simple_mode_player_chaton_click");
				}
				else
				{
					StatHelper.onEvent(activity, "360sdk_wukong_simple_mode_player_chatoff_click");
				}
				if (DefaultModeGameVideoView.this.simpleChatView != null)
				{
					DefaultModeGameVideoView.this.simpleChatView.toggleChat();
				}
			}
			
		}
	};
  
  
	/**
	 * The simple-mode back icon returns to the default layout; it does nothing if the simple bar
	 * was never built.
	 */
	private View.OnClickListener backIconListener = new View.OnClickListener()
	{
		
		public void onClick(View param)
		{
			if (DefaultModeGameVideoView.this.simpleCtrlView != null)
			{
				StatHelper.onEvent(activity, "360sdk_wukong_simple_mode_back_click");
				backToDefaultMode();
			}
		}
	};
  
  /**
   * initView runs inside the constructor, so listener and showParams are assigned first because
   * initView reads the room from showParams and binds the channel.
   */
  public DefaultModeGameVideoView(Activity paramActivity, WuKongApi.OnWuKongStateListener paramOnWuKongStateListener, WuKongApi.ShowParams paramShowParams)
  {
    super(paramActivity);
    this.activity = paramActivity;
    this.listener = paramOnWuKongStateListener;
    this.showParams = paramShowParams;
    initView(paramActivity);
  }
  
  /**
   * Clears the shared mobile-data consent so the next playback asks again.
   */
  public static void resetWifiConfirm()
  {
    wifiConfirmed = false;
  }
  
  private void initView(final Context param){
    if (param == null) {
      return;
    }
    Context localContext = param;
    StatHelper.onEvent(localContext, "360sdk_wukong_roompage_show_roomview");
    // Room id and author qid must be read before any child view is built, because the gift view,
    // chat room and full-screen view receive them at creation.
    readRoomInfo();
    // Color 0 is fully transparent.
    setBackgroundColor(0);
    
    contentLayout = new LinearLayout(param);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
    contentLayout.setLayoutParams(localLayoutParams);
    contentLayout.setOrientation(1);
    // backToDefaultMode reapplies this same drawable after simple and full-screen modes replace it
    // with a transparent one.
    ResourceLoader.getInstance(localContext).setDrawable(contentLayout, 12583765);
    addView(contentLayout);
    // The video container is added first to the vertical layout, so it sits above the chat room.
    contentLayout.addView(createVideoContainer(param));
    
    // Added to this FrameLayout after the content layout, so the gift panel draws over the chat
    // room.
    addView(createGiftView());
    
    // Chat-room callback: dismiss hides the gift panel, and the gift action toggles the panel for
    // logged-in users only.
    chatRoomView = new ChatRoomView(param, roomId, new ViewActionCallback()
    {
      public void onDismiss()
      {
        if (giftView != null) {
          giftView.setVisibility(View.GONE);
        }
      }
      
      public void onAction(boolean checked)
      {
        if(!FeatureUtils.checkLogin(getContext())){ 
        	return;
        }
        
        if (giftView != null)
        {
            // Gifts and coins are reloaded only when the panel is about to open, not when it
            // closes.
            if(giftView.getVisibility() == View.GONE){
            	StatHelper.onEvent(getContext(), "360sdk_wukong_default_mode_gift_btn_click");
            	giftView.loadGifts(param);
            	giftView.loadCoins(param);
            }
            int i = giftView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE;
            giftView.setVisibility(i);
        }
      }
    });
    // Zero height with weight 1 gives the chat room whatever height the fixed video container
    // leaves.
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, 0);
    localLayoutParams1.weight = 1.0F;
    chatRoomView.setLayoutParams(localLayoutParams1);
    
    contentLayout.addView(chatRoomView);
    
    addView(createCloseButton(param));
    
    // The folded view is built but not attached here; the mode switch methods only ask the layout
    // callback to remove it.
    foldedView = new FoldedModeView(param);
    foldedView.setUnFoldClickListener(this.clickListener);
    if (this.showParams != null)
    {
      // The view that opened this screen is hidden here; notifyBack makes it visible again.
      if (this.showParams.from != null) {
        this.showParams.from.setVisibility(View.GONE);
      }
      // bindChannel starts the live-info request, so fetching begins during construction.
      if ((this.showParams.data instanceof ChannelInfo)) {
        bindChannel((ChannelInfo)this.showParams.data);
      }
    }
    // Joins the chat room with the nickname that readRoomInfo stored.
    MessageDispatcher.getInstance().join(param, this.roomId, FeatureUtils.getAuthorNickName());
  }
  
  /**
   * Runs only after the live-info checks and any mobile-data prompt pass; it starts the Wi-Fi
   * watcher unless consent is already given, takes audio focus, hooks the activity lifecycle, then
   * plays the URL. Each register step first drops an earlier registration, so repeated calls do
   * not stack.
   */
  private void startPlayback(Context context, LiveInfoRequest.LiveInfo roomInfo){
    if (!wifiConfirmed) {
      registerWifiReceiver(context);
    }
    requestAudioFocus2(context);
    registerLifecycle();
    String str = roomInfo.videoUrl;
    Logger.debug("DefaultModeGameVideoView", new Object[] { "videourl: ", str });
    this.videoView.play(str);
  }
  
  /**
   * Shows the loading text, fetches live info for the room, then picks one outcome: an error text
   * with a tap-to-retry handler, the mobile-data prompt, or direct playback.
   */
  private void requestLiveInfo(final Context context, final String roomId){
      this.videoView.showLoading("加载中...");
      LiveInfoRequest.fetchLiveInfo(context, roomId, new LiveInfoRequest.LiveInfoCallback()
      {
        public void onLiveInfoFetched(final LiveInfoRequest.LiveInfo liveInfo)
        {
          if (DefaultModeGameVideoView.this.released) {
            return;
          }
          Logger.debug("DefaultModeGameVideoView", new Object[] { "[onLiveInfoFetched]roomId=" + liveInfo.roomId + ", authorQid=" + liveInfo.authorQid });
          Logger.debug("DefaultModeGameVideoView", new Object[] { "[onLiveInfoFetched]roomName=" + liveInfo.roomName + ", roomPersonNum=" + liveInfo.personNum + ", hostName=" + liveInfo.hostName + ", hostAvator=" + liveInfo.hostAvatar });
          
          String str = null;
          // A one-element array so the error click listener can read a flag set later in this
          // callback; true only when the request itself failed, which makes the retry also rejoin
          // the chat room.
          final boolean[] retry = { false };
          if ((liveInfo != null) && (liveInfo.isSuccess()))
          {
            // Any liveStatus other than "2" shows the host-away message; a status of "2" with an
            // empty URL shows the load-error message instead.
            if (!"2".equals(liveInfo.liveStatus)) {
              str = "主播不在\n稍后再试";
            } else if (TextUtils.isEmpty(liveInfo.videoUrl)) {
              str = "加载错误\n点击刷新";
            }
            // Headers and ids are updated even when an error text was chosen, so the panels show
            // the room even if it cannot play.
            if (DefaultModeGameVideoView.this.ctrlView != null) {
              DefaultModeGameVideoView.this.ctrlView.setRoomInfo(liveInfo.roomName, liveInfo.personNum, liveInfo.hostName, liveInfo.hostAvatar);
            }
            DefaultModeGameVideoView.this.authorLive = liveInfo.authorLive;
            DefaultModeGameVideoView.this.authorQid = liveInfo.authorQid;
            if (DefaultModeGameVideoView.this.fullScreenView != null)
            {
              DefaultModeGameVideoView.this.fullScreenView.setTitle(liveInfo.roomName);
              DefaultModeGameVideoView.this.fullScreenView.setAuthorQid(DefaultModeGameVideoView.this.authorQid);
            }
            if (DefaultModeGameVideoView.this.giftView != null) {
              DefaultModeGameVideoView.this.giftView.setAuthorQid(DefaultModeGameVideoView.this.authorQid);
            }
            FeatureUtils.setAuthorNickName(liveInfo.hostName);
            if (DefaultModeGameVideoView.this.chatRoomView != null) {
              DefaultModeGameVideoView.this.chatRoomView.refresh();
            }
            // Set only once per view, so a retry does not move the start of the stats window.
            if (DefaultModeGameVideoView.this.startTime == 0L)
            {
              DefaultModeGameVideoView.this.startTime = System.currentTimeMillis();
              Logger.debug("DefaultModeGameVideoView", new Object[] { "mT1=" + DefaultModeGameVideoView.this.startTime });
            }
            DefaultModeGameVideoView.this.videoRoomKey = liveInfo.videoRoomKey;
            Logger.debug("DefaultModeGameVideoView", new Object[] { "mVideoRoomKey=" + DefaultModeGameVideoView.this.videoRoomKey });
            DefaultModeGameVideoView.this.cdnUrl = liveInfo.videoUrl;
            Logger.debug("DefaultModeGameVideoView", new Object[] { "mCDN=" + DefaultModeGameVideoView.this.cdnUrl });
            DefaultModeGameVideoView.this.clientIp = liveInfo.clientIp;
            Logger.debug("DefaultModeGameVideoView", new Object[] { "mClientIP=" + DefaultModeGameVideoView.this.clientIp });
          }
          else
          {
            str = "加载失败\n点击刷新(" + liveInfo.getErrorCode() + ")";
            retry[0] = true;
          }
          if (!TextUtils.isEmpty(str))
          {
            DefaultModeGameVideoView.this.videoView.showError(str, new OnClickListener()
            {
              public void onClick(View view)
              {
                // Retry repeats the whole live-info fetch for the same room id.
                requestLiveInfo(context, roomId);
                if (retry[0]) {
                  MessageDispatcher.getInstance().rejoin(DefaultModeGameVideoView.this.getContext(), roomId, FeatureUtils.getAuthorNickName());
                }
              }
            });
          }
          else if ((FeatureUtils.isMobileNetwork(context)) && (!DefaultModeGameVideoView.wifiConfirmed))
          {
            StatHelper.onEvent(context, "360sdk_wukong_network_confirm_show");
            
            DefaultModeGameVideoView.this.showConfirmDialog(context, "当前为非wifi网络，继续观看会消耗手机流量。", "取消", "继续观看", new ConfirmDialogView2.OnDialogListener()
            {
              public void onCancel()
              {
                StatHelper.onEvent(context, "360sdk_wukong_network_confirm_cancel_click");
                DefaultModeGameVideoView.this.notifyBack();
              }
              
              public void onConfirm()
              {
                StatHelper.onEvent(context, "360sdk_wukong_network_confirm_confirm_click");
                DefaultModeGameVideoView.wifiConfirmed = true;
                DefaultModeGameVideoView.this.dismissConfirmDialog();
                DefaultModeGameVideoView.this.startPlayback(context, liveInfo);
              }
            });
          }
          else
          {
            DefaultModeGameVideoView.this.startPlayback(context, liveInfo);
          }
        }
      });
  }
  
	/**
	 * Keeps at most one dialog: an existing one is removed first. The dialog becomes visible only
	 * through layoutCallback; without one it is created but never attached.
	 */
	final void showConfirmDialog(Context context, String message, String cancelText, String okText, ConfirmDialogView2.OnDialogListener listener)
	{
		if (this.confirmDialog != null)
		{
			dismissConfirmDialog();
		}
		this.confirmDialog = new ConfirmDialogView2(context);
		this.confirmDialog.setListener(listener);
		this.confirmDialog.setContent(message, cancelText, okText);
		if (this.layoutCallback != null){
			this.layoutCallback.addDialogView(this.confirmDialog);
		}
	}
  
  
  /**
   * Shows the channel's cached header values at once, then fetches live info for fresh values and
   * the video URL.
   */
  private void bindChannel(ChannelInfo channel){
    if (channel != null)
    {
      this.ctrlView.setRoomInfo(channel.roomName, channel.personNum, channel.hostName, channel.hostAvatar);
      this.fullScreenView.setTitle(channel.roomName);
      requestLiveInfo(getContext(), channel.roomId);
    }
  }
  
  /**
   * Builds a 150dp RelativeLayout stacking the video, the default controls, the 31dp simple-mode
   * bar and the full-screen overlay in that order, so later children draw above earlier ones.
   */
  private View createVideoContainer(Context context){
	  RelativeLayout localView = new RelativeLayout(context);
	  LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dip2px(context, 150.0F));
	  localView.setLayoutParams(localLayoutParams);
	  this.videoView = new GameVideoView(context);
	  RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(-1, -1);
	  this.videoView.setLayoutParams(videoViewParams);
	  localView.addView(this.videoView);
	  this.ctrlView = new DefaultModeCtrlView(context);
	  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
	  this.ctrlView.setLayoutParams(params);
	  localView.addView(this.ctrlView);
	  this.simpleCtrlView = new SimpleModeChatCtrlView(context);
	  params = new RelativeLayout.LayoutParams(-1, DisplayUtils.dip2px(context, 31.0F));
	  // Rule 10 with -1 is RelativeLayout.ALIGN_PARENT_TOP set to RelativeLayout.TRUE, pinning the
	  // simple bar to the top of the video.
	  params.addRule(10, -1);
	  this.simpleCtrlView.setLayoutParams(params);
	  this.simpleCtrlView.setVisibility(View.GONE);
	  this.simpleCtrlView.setCheckBoxChangeListener(this.checkedChangeListener);
	  this.simpleCtrlView.setBackIconListener(this.backIconListener);
	  localView.addView(this.simpleCtrlView);
	  // roomId and authorQid here are the values readRoomInfo found; requestLiveInfo later
	  // replaces the qid through setAuthorQid.
	  this.fullScreenView = new FullScreenTopBottomView(context, this.clickListener, this.roomId, this.authorQid, new ViewActionCallback(){
			@Override
			public void onDismiss(){
				
			}

			// True keeps the controls up: the pending hide is cancelled, both overlays are shown
			// and no new timer starts. False marks them hidden and starts a fresh three-second
			// hide timer.
			@Override
			public void onAction(boolean param){
				if (param)
			    {
			      if (DefaultModeGameVideoView.this.hideRunnable != null)
			      {
			        DefaultModeGameVideoView.this.mainHandler.removeCallbacks(DefaultModeGameVideoView.this.hideRunnable);
			        DefaultModeGameVideoView.this.hideRunnable = null;
			      }
			      if (DefaultModeGameVideoView.this.fullScreenView != null) {
			        DefaultModeGameVideoView.this.fullScreenView.showControls(true);
			      }
			      if (DefaultModeGameVideoView.this.ctrlView != null) {
			        DefaultModeGameVideoView.this.ctrlView.showControls(true);
			      }
			      DefaultModeGameVideoView.this.controlsHidden = false;
			      return;
			    }
			    DefaultModeGameVideoView.this.controlsHidden = true;
			    DefaultModeGameVideoView.this.scheduleHide();
			}
		  
	  });
	  params = new RelativeLayout.LayoutParams(-1, -1);
	  this.fullScreenView.setLayoutParams(params);
	  localView.addView(this.fullScreenView);
	  this.fullScreenView.setVisibility(View.GONE);
	  this.ctrlView.setBackClickListener(this.clickListener);
	  this.ctrlView.setAuthorClickListener(this.clickListener);
	  this.ctrlView.setSimpleModeClickListener(this.clickListener);
	  this.ctrlView.setFullscreenModeClickListener(this.clickListener);
	  // A tap on the video surface toggles the overlays through onVideoTap.
	  this.videoView.getVideoLayer().setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View param)
	      {
	        DefaultModeGameVideoView.this.onVideoTap();
	      }
	    });
	  this.videoView.setReloadViewClickListener(this.clickListener);
	  // Showing the controls here also starts the first three-second auto-hide.
	  setControlsVisible(true);
	  this.videoContainer = localView;
	  return localView;
  }
  
	/**
	 * The simple-mode bar follows only while modeType is simple. controlsHidden stores the
	 * opposite of the argument, and every show restarts the hide timer, so controls stay up three
	 * seconds after the latest show.
	 */
	private void setControlsVisible(boolean isControlsVisible){
	
		  if (this.fullScreenView != null) {
		      this.fullScreenView.showControls(isControlsVisible);
		    }
		    if (this.ctrlView != null) {
		      this.ctrlView.showControls(isControlsVisible);
		    }
		    if(simpleCtrlView != null && modeType == ModeType.Type_Mode_Simple){
		    	simpleCtrlView.showControls(isControlsVisible);
		    }
		    this.controlsHidden = (!isControlsVisible);
		    if (isControlsVisible) {
		      scheduleHide();
		    }
	}
  
  /**
   * Builds an 18dp square close button; gravity 53 is Gravity.TOP | Gravity.RIGHT (48 + 5),
   * pinning it to the top-right corner.
   */
  private View createCloseButton(Context context){
    this.closeButton = new ImageView(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dip2px(context, 18.0F), DisplayUtils.dip2px(context, 18.0F));
    params.gravity = 53;
    this.closeButton.setLayoutParams(params);
    this.closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
    ResourceLoader.getInstance(context).setDrawable(this.closeButton, 4195179);
    // Starts hidden; backToDefaultMode and switchToSimpleMode set it hidden again.
    this.closeButton.setVisibility(View.GONE);
    this.closeButton.setOnClickListener(this.clickListener);
    return this.closeButton;
  }
  
  /**
   * Makes a new simple chat view when none exists or the last one was detached, which
   * hideSimpleChat does before releasing it, so a released view is not reused; attaching goes
   * through layoutCallback.
   */
  private void ensureChatView(Context context){
    if ((this.simpleChatView == null) || (this.simpleChatView.getParent() == null))
    {
      this.simpleChatView = new SimpleModeChatView(context, this.roomId);
      if (this.layoutCallback != null) {
        this.layoutCallback.addChatView(this.simpleChatView);
      }
    }
  }
  
  /**
   * Called from the Wi-Fi receiver when the device is on mobile data during play: it pauses the
   * video and asks, unless consent was already given. Cancel closes the dialog and leaves the
   * room; confirm stores consent and resumes.
   */
  final void showNetworkConfirm(final Context context){
    if (wifiConfirmed) {
      return;
    }
    this.videoView.pause();
    StatHelper.onEvent(context, "360sdk_wukong_network_confirm_show");
    showConfirmDialog(context, "当前为非wifi网络，继续观看会消耗手机流量。", "取消", "继续观看", new ConfirmDialogView2.OnDialogListener()
    {
      public void onCancel()
      {
        StatHelper.onEvent(context, "360sdk_wukong_network_confirm_cancel_click");
        DefaultModeGameVideoView.this.dismissConfirmDialog();
        DefaultModeGameVideoView.this.notifyBack();
      }
      
      public void onConfirm()
      {
        StatHelper.onEvent(context, "360sdk_wukong_network_confirm_confirm_click");
        DefaultModeGameVideoView.wifiConfirmed = true;
        DefaultModeGameVideoView.this.dismissConfirmDialog();
        DefaultModeGameVideoView.this.videoView.resume();
      }
    });
  }
  
  /**
   * Watches Wi-Fi and connectivity broadcasts so a switch to mobile data during play triggers the
   * prompt; registration errors are caught and logged so playback goes on without the watcher.
   */
  private void registerWifiReceiver(Context paramContext)
  {
    if (this.wifiReceiver != null) {
      unregisterWifiReceiver(paramContext);
    }
    try
    {
      IntentFilter localIntentFilter = new IntentFilter();
      localIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
      localIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
      localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      this.wifiReceiver = new BroadcastReceiver()
      {
        public void onReceive(Context receiverContext, Intent intent)
        {
          Logger.debug("DefaultModeGameVideoView", new Object[] { "wifi state receive" });
          if (intent != null)
          {
            Logger.debug("DefaultModeGameVideoView", new Object[] { "wifi state receive action: ", intent.getAction() });
            
            boolean bool1 = NetworkUtils.isNetworkAvailable(receiverContext);
            boolean bool2 = FeatureUtils.isMobileNetwork(receiverContext);
            Logger.debug("DefaultModeGameVideoView", new Object[] { "net: ", Boolean.valueOf(bool1), " mobile: ", Boolean.valueOf(bool2) });
            // Prompts only when a network is up and it is mobile; losing the network or being on
            // Wi-Fi does nothing. The prompt is posted through this view so it runs on the UI
            // thread after the broadcast returns.
            if ((NetworkUtils.isNetworkAvailable(receiverContext)) && (FeatureUtils.isMobileNetwork(receiverContext)))
            {
              DefaultModeGameVideoView.this.post(new Runnable()
              {
                public void run()
                {
                  DefaultModeGameVideoView.this.showNetworkConfirm(DefaultModeGameVideoView.this.getContext());
                }
              });
              return;
            }
          }
        }
      };
      paramContext.registerReceiver(this.wifiReceiver, localIntentFilter);
      return;
    }
    catch (Throwable localThrowable)
    {
      Logger.error("DefaultModeGameVideoView", new Object[] { "registerWifiStateReceiver error: ", localThrowable });
    }
  }
  
  /**
   * The field is cleared even if unregistering throws, so the next registration starts fresh.
   */
  private void unregisterWifiReceiver(Context context)
  {
    if (this.wifiReceiver != null)
    {
      try
      {
        context.unregisterReceiver(this.wifiReceiver);
      }
      catch (Throwable localThrowable)
      {
        Logger.error("DefaultModeGameVideoView", new Object[] { "unregisterWifiStateReceiver error: ", localThrowable });
      }
      this.wifiReceiver = null;
    }
  }
  
  /**
   * Takes music-stream audio focus and maps focus changes onto the player; an existing listener is
   * abandoned first so only one request is outstanding.
   */
  private void requestAudioFocus2(Context context){
    try
    {
      if (this.audioFocusListener != null) {
        abandonAudioFocus2(context);
      }
      this.audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
      {
        public void onAudioFocusChange(int focusChange)
        {
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onAudioFocusChange: ", Integer.valueOf(focusChange) });
          try
          {
            // -1 is AUDIOFOCUS_LOSS and pauses; -2 and -3 are the transient losses and only mute;
            // 1 is AUDIOFOCUS_GAIN and unmutes and resumes.
            if (-1 == focusChange) {
              DefaultModeGameVideoView.this.videoView.pause();
            } else if ((-2 == focusChange) || (-3 == focusChange)) {
              DefaultModeGameVideoView.this.videoView.setSoundOn(false);
            } else if (1 == focusChange)
            {
              DefaultModeGameVideoView.this.videoView.setSoundOn(true);
              DefaultModeGameVideoView.this.videoView.resume();
            }
          }
          catch (Throwable localThrowable)
          {
        	  Logger.error("DefaultModeGameVideoView", new Object[] { "onAudioFocusChange error: ", localThrowable });
          }
        }
      };
      // 3 is AudioManager.STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN; the result is only logged, so
      // playback starts whether or not focus is granted.
      int i = ((AudioManager)context.getSystemService("audio")).requestAudioFocus(this.audioFocusListener, 3, 1);
      Logger.debug("DefaultModeGameVideoView", new Object[] { "requestAudioFocus res: ", Integer.valueOf(i) });
    }
    catch (Throwable localThrowable)
    {
      Logger.error("DefaultModeGameVideoView", new Object[] { "registerAudioFocusListener error: ", localThrowable });
    }
  }
  
  /**
   * Reads room id, author qid and host name only when the show data is a ChannelInfo; otherwise
   * roomId and authorQid stay null for the views built next.
   */
  private void readRoomInfo()
  {
    if ((this.showParams != null) && (this.showParams.data != null) && ((this.showParams.data instanceof ChannelInfo)))
    {
      this.roomId = ((ChannelInfo)this.showParams.data).roomId;
      this.authorQid = ((ChannelInfo)this.showParams.data).authorQid;
      String str = ((ChannelInfo)this.showParams.data).hostName;
      FeatureUtils.setAuthorNickName(str);
      Logger.debug("DefaultModeGameVideoView", new Object[] { "[initId]mRoomId=" + this.roomId + ", mAuthorQid=" + this.authorQid + ", authorNickName=" + str });
    }
  }
  
  /**
   * The field is cleared only when abandoning succeeds, so after a failure the next request tries
   * to abandon again.
   */
  private void abandonAudioFocus2(Context context)
  {
    if (this.audioFocusListener != null) {
      try
      {
        ((AudioManager)context.getSystemService("audio")).abandonAudioFocus(this.audioFocusListener);
        this.audioFocusListener = null;
      }
      catch (Throwable localThrowable)
      {
        Logger.error("DefaultModeGameVideoView", new Object[] { "unregisterAudioFocusListener error: ", localThrowable });
      }
    }
  }
  
  /**
   * A 116dp panel at the bottom (gravity 80 is Gravity.BOTTOM) raised 44dp with 3dp side margins,
   * bound to the room and qid that readRoomInfo read.
   */
  private View createGiftView(){
	  this.giftView = new SendGiftView(getContext());
	  FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, DisplayUtils.dip2px(getContext(), 116.0F));
	  params.bottomMargin = DisplayUtils.dip2px(getContext(), 44.0F);
	  params.leftMargin = DisplayUtils.dip2px(getContext(), 3.0F);
	  params.rightMargin = DisplayUtils.dip2px(getContext(), 3.0F);
	  params.gravity = 80;
	  this.giftView.setLayoutParams(params);
	  this.giftView.setBackgroundColor(-1);
	  this.giftView.initMode(1, getContext());
	  this.giftView.bindAnchor(getContext(), 1, this.roomId, this.authorQid);
	  this.giftView.setVisibility(View.GONE);
	  return this.giftView;
  }
  
  /**
   * Detaches and releases the simple chat view but keeps the reference; ensureChatView then sees a
   * null parent and builds a fresh one.
   */
  private void hideSimpleChat(){
	  if (this.simpleChatView != null)
	    {
	      this.simpleChatView.setVisibility(View.GONE);
	      if (this.layoutCallback != null) {
	        this.layoutCallback.removeView(this.simpleChatView);
	      }
	      this.simpleChatView.release();
	    }
	    if(this.simpleCtrlView != null){
	    	Log.d("devlog", "mSimpleModeChatCtrlView != null");
	    	this.simpleCtrlView.setVisibility(View.GONE);
	    }
  }
  
	/**
	 * Restores the 150dp video height, chat room, default controls, background and zero margins,
	 * then removes the folded and simple chat views. modeType is set to default before
	 * setControlsVisible, so the simple bar is not shown; the listener gets
	 * onOrientationChanged(true), as in simple mode.
	 */
	final void backToDefaultMode()
	{
		FrameLayout.LayoutParams flayout = null;
		this.giftView.setVisibility(View.GONE);
		this.fullScreenView.hidePanel(true);
		this.chatRoomView.setVisibility(View.VISIBLE);
		this.ctrlView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) this.videoContainer.getLayoutParams();
		lparams.width = -1;
		lparams.height = DisplayUtils.dip2px(getContext(), 150.0F);
		this.videoContainer.setLayoutParams(lparams);
		//bg
		ResourceLoader.getInstance(getContext()).setDrawable(this.contentLayout, 12583765);
		flayout = (FrameLayout.LayoutParams) this.contentLayout.getLayoutParams();
		flayout.rightMargin = 0;
		flayout.topMargin = 0;
		this.contentLayout.setLayoutParams(flayout);
		this.closeButton.setVisibility(View.GONE);
		if (this.layoutCallback != null)
		{
			this.layoutCallback.onDefaultMode(this);
			this.layoutCallback.removeView(this.foldedView);
		}
		hideSimpleChat();
		this.videoView.setActive(true);
		this.videoView.getVideoLayer().setClickable(true);
		if (this.fullScreenView != null)
		{
			this.fullScreenView.reset();
		}
		this.modeType = ModeType.Type_Mode_Default;
		setControlsVisible(true);
		if (this.listener != null)
		{
			this.listener.onOrientationChanged(true);
		}
	}
  
	/**
	 * Hides the chat room and default controls, stretches the video container to the full content
	 * layout and clears its background. The listener gets onOrientationChanged(false), the only
	 * mode that sends false.
	 */
	final void switchToFullScreen()
	{
		this.fullScreenView.hidePanel(true);
		this.giftView.setVisibility(View.GONE);
		this.chatRoomView.setVisibility(View.GONE);
		this.ctrlView.setVisibility(View.GONE);
		if (this.fullScreenView != null)
		{
			this.fullScreenView.onEnterFullScreen();
		}
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) this.videoContainer.getLayoutParams();
		lparams.width = -1;
		lparams.height = -1;
		this.videoContainer.setLayoutParams(lparams);
		//bg
		this.contentLayout.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if (this.layoutCallback != null)
		{
			this.layoutCallback.onFullScreenMode(this);
			this.layoutCallback.removeView(this.foldedView);
		}
		hideSimpleChat();
		this.videoView.setActive(true);
		this.videoView.getVideoLayer().setClickable(true);
		setControlsVisible(true);
		this.modeType = ModeType.Type_Mode_FullScreen;
		if (this.listener != null){
			this.listener.onOrientationChanged(false);
		}
	}
  
	/**
	 * Shows only the simple bar over a full-height video container, set inset 3dp from the top and
	 * right, and attaches a simple chat view through the callback.
	 */
	final void switchToSimpleMode()
	{
		this.giftView.setVisibility(View.GONE);
		this.chatRoomView.setVisibility(View.GONE);
		this.ctrlView.setVisibility(View.GONE);
		this.fullScreenView.setVisibility(View.GONE);
		this.simpleCtrlView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams)this.videoContainer.getLayoutParams();
		lparams.width = -1;
		lparams.height = -1;
		this.videoContainer.setLayoutParams(lparams);
		//bg
		this.contentLayout.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		FrameLayout.LayoutParams flayout = (FrameLayout.LayoutParams) this.contentLayout.getLayoutParams();
		// The chained assignment gives rightMargin and topMargin the same 3dp value.
		flayout.topMargin = (flayout.rightMargin = DisplayUtils.dip2px(getContext(), 3.0F));
		this.contentLayout.setLayoutParams(flayout);
		this.closeButton.setVisibility(View.GONE);
		if (this.layoutCallback != null)
		{
			this.layoutCallback.onSimpleMode(this);
			this.layoutCallback.removeView(this.foldedView);
		}
		ensureChatView(getContext());
		this.videoView.setActive(true);
		this.videoView.getVideoLayer().setClickable(true);
		setControlsVisible(true);
		this.modeType = ModeType.Type_Mode_Simple;
		if (this.listener != null)
		{
			this.listener.onOrientationChanged(true);
		}
	}
  
	/**
	 * Needs a logged-in user and a listener; an empty author qid shows a toast instead of opening
	 * the profile float.
	 */
	final void openAuthorProfile()
	{
		if(!FeatureUtils.checkLogin(getContext()) ||  listener == null) return;
		if(TextUtils.isEmpty(authorQid)){
			ToastUtils.showToast(getContext(), "主播qid为空", Gravity.BOTTOM);
		}else{
			this.listener.showFloat(WuKongFloat.FloatType.Float_Show_UserProfile, this.authorQid);
		}
	}
  
	/**
	 * Removes the dialog through the callback when one is set; the field is cleared either way, so
	 * a later show builds a new dialog.
	 */
	final void dismissConfirmDialog()
	{
		if (this.confirmDialog != null)
		{
			if (this.layoutCallback != null)
			{
				this.layoutCallback.removeView(this.confirmDialog);
			}
			this.confirmDialog = null;
		}
	}
  
	/**
	 * Tells the listener, then makes the source view visible again, or calls WuKong.show() when no
	 * source view was given; this view itself is left as is.
	 */
	final void notifyBack()
	{
		if (this.listener != null){
			this.listener.onBack();
		}
		if (this.showParams != null)
		{
			if (this.showParams.from != null)
			{
				Logger.debug("DefaultModeGameVideoView", new Object[] { "mShowParams.mFrom.setVisibility(View.VISIBLE)" });
				this.showParams.from.setVisibility(View.VISIBLE);
			}
			else
			{
				Logger.debug("DefaultModeGameVideoView", new Object[] { "WuKong.show()" });
				WuKong.show();
			}
		}
	}
  
  /**
   * Pauses and resumes the video with the host activity; on resume it also refreshes the balance
   * if the static needRefresh flag is set.
   */
  private void registerLifecycle(){
    if (this.activity == null) {
      return;
    }
    if (this.lifecycleCallbacks != null) {
      unregisterLifecycle();
    }
    this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
    {
      public void onActivityCreated(Activity activity, Bundle savedInstanceState)
      {
        if (DefaultModeGameVideoView.this.activity == activity){
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onActivityCreated" });
        }
      }
      
      public void onActivityDestroyed(Activity activity)
      {
        if (DefaultModeGameVideoView.this.activity == activity){
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onActivityDestroyed" });
        }
      }
      
      public void onActivityPaused(Activity activity)
      {
        if (DefaultModeGameVideoView.this.activity == activity)
        {
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onActivityPaused" });
          if (DefaultModeGameVideoView.this.videoView != null) {
            DefaultModeGameVideoView.this.videoView.pause();
          }
        }
      }
      
      public void onActivityResumed(Activity activity)
      {
        if (DefaultModeGameVideoView.this.activity == activity)
        {
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onActivityResumed" });
          if (DefaultModeGameVideoView.this.videoView != null) {
            DefaultModeGameVideoView.this.videoView.resume();
          }
          if (UserBalanceManager.needRefresh)
          {
            Logger.debug("UserBalanceManager", new Object[] { "back from chargeactivity" });
            if (DefaultModeGameVideoView.this.fullScreenView != null) {
              UserBalanceManager.refreshBalance((SendGiftView) null);
            }
            if (DefaultModeGameVideoView.this.chatRoomView != null){
              UserBalanceManager.refreshBalance((SendGiftView) null);
            }
            // The flag is cleared after the refresh, so the balance is fetched once per return.
            UserBalanceManager.needRefresh = false;
          }
        }
      }
      
      public void onActivitySaveInstanceState(Activity activity, Bundle outState)
      {
        if (DefaultModeGameVideoView.this.activity == activity){
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onActivitySaveInstanceState" });
        }
      }
      
      public void onActivityStarted(Activity activity)
      {
        if (DefaultModeGameVideoView.this.activity == activity){
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onActivityStarted" });
        }
      }
      
      public void onActivityStopped(Activity activity)
      {
        if (DefaultModeGameVideoView.this.activity == activity){
          Logger.debug("DefaultModeGameVideoView", new Object[] { "onActivityStopped" });
        }
      }
    };
    this.activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
  }
  
  private void unregisterLifecycle()
  {
    if ((this.lifecycleCallbacks == null) || (this.activity == null)) {
      return;
    }
    this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
    this.lifecycleCallbacks = null;
  }
  
  /**
   * In default mode a tap closes the gift panel. In full screen with the panel open, the tap
   * closes the panel and hides the controls; otherwise it flips the overlays, and a show restarts
   * the hide timer.
   */
  final void onVideoTap(){
    if ((this.giftView != null) && (this.modeType == ModeType.Type_Mode_Default)) {
      this.giftView.setVisibility(View.GONE);
    }
    if ((this.fullScreenView != null) && (this.modeType == ModeType.Type_Mode_FullScreen) && (this.fullScreenView.isPanelShowing()))
    {
      this.fullScreenView.hidePanel(true);
      setControlsVisible(false);
    }
    else
    {
      setControlsVisible(this.controlsHidden);
    }
  }
  
  /**
   * Cancels any pending hide first, so one timer at most is pending and the 3000 ms count restarts
   * from the latest call.
   */
  final void scheduleHide()
  {
    if (this.hideRunnable != null)
    {
      this.mainHandler.removeCallbacks(this.hideRunnable);
      this.hideRunnable = null;
    }
    this.hideRunnable = new Runnable()
    {
      public void run()
      {
        DefaultModeGameVideoView.this.setControlsVisible(false);
      }
    };
    this.mainHandler.postDelayed(this.hideRunnable, 3000L);
  }
  
  /**
   * Runs from the reload view: stops playback and fetches only the video URL, not the room info.
   * The chat room is rejoined at once without waiting for the result, and errors here are shown
   * with no click handler.
   */
  final void retryLoad()
  {
    this.videoView.showLoading("加载中...");
    this.videoView.stop();
    LiveInfoRequest.fetchVideoUrl(getContext(), this.roomId, new LiveInfoRequest.VideoUrlCallback()
    {
      public void onVideoUrlFetched(LiveInfoRequest.VideoUrlInfo param)
      {
        String str1;
        if (DefaultModeGameVideoView.this.released) {
          return;
        }
        str1 = null;
        if ((param != null) && (param.isSuccess())){
          String str2 = TextUtils.isEmpty(param.videoUrl) ? "加载错误\n点击重试" : null;
          str1 = str2;
        }
        else{
          str1 = "加载失败\n点击重试";
        }
        if (!TextUtils.isEmpty(str1))
        {
          DefaultModeGameVideoView.this.videoView.showError(str1, null);
        }
        else{
	          DefaultModeGameVideoView.this.authorLive = param.authorLive;
	          DefaultModeGameVideoView.this.videoView.play(param.videoUrl);
        }
      }
    });

    MessageDispatcher.getInstance().rejoin(getContext(), this.roomId, FeatureUtils.getAuthorNickName());
  }
  
  /**
   * Sends nothing until a live-info response has set startTime. Example: startTime 1000 and a
   * first call at 61000 report a 60000 ms window; a later call still sends endTime 61000, with
   * buffer numbers read from the video view at that time.
   */
  public void reportStats()
  {
    if (this.startTime == 0L) {
      return;
    }
    if (this.reportTime == 0L)
    {
      this.reportTime = System.currentTimeMillis();
      Logger.debug("DefaultModeGameVideoView", new Object[] { "mT2=" + this.reportTime });
    }
    PlayStatReporter.PlayStat stat = new PlayStatReporter.PlayStat();
    stat.startTime = this.startTime;
    stat.endTime = this.reportTime;
    if (this.videoView != null)
    {
      stat.bufferCount = this.videoView.getBufferCount();
      stat.bufferDuration = this.videoView.getBufferDuration();
    }
    stat.errorCode = 0;
    stat.clientIp = this.clientIp;
    stat.cdn = this.cdnUrl;
    stat.roomKey = this.videoRoomKey;
    stat.source = "0";
    stat.roomId = this.roomId;
    PlayStatReporter.report(getContext(), stat);
  }
  
  /**
   * Reports stats first while startTime and the video view are intact, then stops video, releases
   * child views, leaves the chat room, drops system registrations and clears the static gift and
   * balance managers. released is set last so pending fetch callbacks return early.
   */
  public final void release(){
    reportStats();
    if (this.videoView != null) {
      this.videoView.stop();
    }
    if (this.chatRoomView != null)
    {
      this.chatRoomView.release();
      this.chatRoomView = null;
    }
    if (this.ctrlView != null)
    {
      this.ctrlView.release();
      this.ctrlView = null;
    }
    if (this.fullScreenView != null)
    {
      this.fullScreenView.reset();
      this.fullScreenView = null;
    }
    if (this.simpleChatView != null)
    {
      this.simpleChatView.release();
      this.simpleChatView = null;
    }
    MessageDispatcher.getInstance().quit();
    MessageDispatcher.destroy();
    
    unregisterWifiReceiver(getContext());
    dismissConfirmDialog();
    abandonAudioFocus2(getContext());
    unregisterLifecycle();
    UserBalanceManager.release();
    GiftEffectManager.clear();
    GiftDataManager.clear();
    
    this.released = true;
    FeatureUtils.setAuthorNickName("");
  }
  
  /**
   * Also drops any dialog and the Wi-Fi receiver; onResume registers the receiver again only while
   * consent is missing.
   */
  public final void onPause()
  {
    this.videoView.setActive(false);
    dismissConfirmDialog();
    unregisterWifiReceiver(getContext());
  }
  
  /**
   * Showing the controls also restarts the three-second auto-hide timer.
   */
  public final void onResume()
  {
    this.videoView.setActive(true);
    if (!wifiConfirmed) {
      registerWifiReceiver(getContext());
    }
    setControlsVisible(true);
  }
  
  public ModeType getModeType()
  {
    return this.modeType;
  }
  
  /**
   * Updated by each successful live-info response and each successful retry.
   */
  public boolean getAuthorLive()
  {
    return this.authorLive;
  }
  
  /**
   * Without a callback, dialogs and the simple chat view are created but never attached, and mode
   * changes are not reported.
   */
  public final void setLayoutCallback(LayoutCallback callback)
  {
    this.layoutCallback = callback;
  }
}
