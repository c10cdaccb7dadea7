/*
 * Lays a danmaku layer over its area and feeds messages into it. The constructor builds a
 * DanmakuView, its context and a parser with no source stream through createView, then registers
 * messageListener with MessageDispatcher. Each notification of type 3 is filtered by shouldShow,
 * turned into styled text, coloured by getTextColor and passed to addDanmaku. release removes the
 * runnable, releases the view and unregisters the listener; after that, addDanmaku returns early
 * because danmakuView is null.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qihoo.gamecenter.sdk.common.account.AccountUtils;
import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.wukong.message.Message2;
import com.qihoo.gamecenter.sdk.wukong.message.MessageDispatcher;
import com.qihoo.gamecenter.sdk.wukong.message.MessageNotifier;
import com.qihoo.gamecenter.sdk.wukong.utils.FeatureUtils;
import com.qihoo.gamecenter.sdk.wukong.utils.Logger;

import java.io.InputStream;
import java.util.HashMap;

import master.flame.danmaku.b.b.a.j;
import master.flame.danmaku.b.b.l;
import master.flame.danmaku.b.c.a_2;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanMuView extends FrameLayout {
	
	 static String TAG = "DanMuView";
	 
	 DanmakuView danmakuView = null;
	 private master.flame.danmaku.b.b.a.c danmakuContext = null;
	 private a_2 parser = null;
	 /**
	  * This is the cap passed to the context under key 1. The one-argument constructor sets it to
	  * 5.
	  */
	 int maxLines = 0;
	 /**
	  * When this is false, shouldShow lets through only messages sent by the current account.
	  */
	 private boolean danMuOpen = true;
	
	 public DanMuView(Context context) {
	     this(context, 5);
	 }
	 
	 public DanMuView(Context context, int nMaxDanmakus) {
	     super(context);
	     maxLines = nMaxDanmakus;
	     init();
	 }

	/**
	 * Registered in init and removed in release. A notification of any type other than 3, or one
	 * with a null message, is dropped before any filtering or text building.
	 */
	protected MessageNotifier.NotifyListener messageListener = new MessageNotifier.NotifyListener() {
		@Override
		public void onNotify(int notifyType, Message2 msg) {
			Logger.log(TAG, "receive msg notifyCode=" + notifyType);
			if (notifyType != 3)
				return;

			if (msg == null)
				return;

			Logger.log(TAG, "[msg]" + msg.toString());
			if (!shouldShow(msg))
				return;

			SpannableStringBuilder msgInfo = FeatureUtils.buildMessageText(getContext(), notifyType, msg, false);
			if (msgInfo == null)
				return;
			int textColor = getTextColor(msg);
			addDanmaku(msgInfo, textColor);
		}
	};

	Handler handler = new Handler();
	int index = 0;
	// reposts itself every two seconds
	Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			// Removing itself first keeps at most one pending copy, so the repost cannot pile up
			// if run is triggered more than once.
			handler.removeCallbacks(this);
			
			handler.postDelayed(this, 2000);
		}
	};

	/**
	 * Only createView calls this method, and it passes null, so it gets a parser whose config hook
	 * builds a fresh config each time. The stream branch prints a load exception and still hands
	 * the loader's data to the parser.
	 */
	private a_2 createParser(InputStream stream) {
	    if (stream == null) {
	        return new a_2() {

				@Override
				protected l b() {
					return createConfig();
				}

                protected master.flame.danmaku.b.b.a.e createConfig() {
                    return new master.flame.danmaku.b.b.a.e();
                }
                
	        };
	    }
	    
	    master.flame.danmaku.b.a.a_2 loader = master.flame.danmaku.b.a.a.c.a(master.flame.danmaku.b.a.a.c.a_3);
	    try {
	        loader.a(stream);
        } catch (master.flame.danmaku.b.a.b e) {
	        e.printStackTrace();
        }
	    
	    master.flame.danmaku.b.c.a.b parser = new master.flame.danmaku.b.c.a.b();
	    parser.a(loader.a());
	    return parser;
	}
	 
	 /**
	  * Type 206 returns 0xffe73031. Type 1, any other type and a null message all return white.
	  */
	 protected int getTextColor(Message2 msg) {
		 if (msg == null)
			 return Color.WHITE;
		 
		 if (msg.type != 1) {
			 if (msg.type == 206)
				 return 0xffe73031;
		 }
		 return Color.WHITE;
	 }

	 /**
	  * Undoes what init and createView set up. danmakuView is nulled so that later addDanmaku
	  * calls stop at its null check.
	  */
	 public void release() {
		 if (handler != null && hideRunnable != null)
			 handler.removeCallbacks(hideRunnable);
		 
		 if (danmakuView != null) {
	            danmakuView.g();
	            danmakuView = null;
	     }
	    	
		 MessageDispatcher.getInstance().removeListener(messageListener);
	 }

	 private master.flame.danmaku.b.b.a.b.a drawCallback = new master.flame.danmaku.b.b.a.b.a() {
         
	        @Override
	        public void a(master.flame.danmaku.b.b.c danmaku) { 
	        }

	        @Override
	        public void a(master.flame.danmaku.b.b.c danmaku, boolean drawItem) {
	        	
	        }
	 };
	 
	
	 public void addDanmaku(CharSequence danmakuContent, int textColor) {
		 if (TextUtils.isEmpty(danmakuContent))
			 return;
		 
		 if (parser == null)
			 return;
		 
		 // The item's text size is 15 dp, while emoji and face spans are sized to 15 + 5 = 20 dp.
		 float f = DisplayUtils.dipToPx(getContext(), 15);
		 float fontSize = f + DisplayUtils.dipToPx(getContext(), 5);
		 SpannableStringBuilder ssb = new SpannableStringBuilder(danmakuContent);
		 // The spans go onto a copy of the content, so the caller's CharSequence is left
		 // unchanged.
		 com.emoji.EmojiSpanHelper.applySpans(getContext(), ssb, (int) (fontSize), 0, Color.WHITE, 0);
	     com.emoji.FaceSpanHelper.applySpans(getContext(), ssb, (int) (fontSize));
		 danmakuContent = ssb;
		 
		 // Nothing is added if the context returns no item or if the view has already been
		 // released.
		 master.flame.danmaku.b.b.c danmaku = danmakuContext.t.a(1);
		 if (danmaku == null)
			 return;
		 
		 if (danmakuView == null)
			 return;
		 
		 danmaku.b_3 = danmakuContent;
		 danmaku.l = 5;
		 danmaku.m = 0;
		 danmaku.u = true;
		 danmaku.a = danmakuView.i() + 1200;
		 danmaku.j = f;
		 // When the item comes from a message, textColor is the value from getTextColor.
		 danmaku.e = textColor;
		 danmakuView.a(danmaku);
	}

	
	 /**
	  * With no context the method returns before registering the listener, so no notifications
	  * arrive in that case.
	  */
	 protected void init() {
		 Context context = getContext();
		 if (context == null)
			 return;
		 
		 View contentView = createView();
		 if (contentView != null) {
			 addView(contentView);
		 }
		 
		 MessageDispatcher.getInstance().addListener(messageListener);
	 }
	 
	 // while danmaku is closed, only messages from the current user are shown
	 protected boolean shouldShow(Message2 msg) {
		 if (danMuOpen)
			 return true;
		 
		 String currQid = AccountUtils.getCurrentQid();
		 if (msg == null || TextUtils.isEmpty(currQid))
			 return false;
		 
		 String fromQid = "";
		 // Type 1 takes the sender from friendSender and type 206 takes it from sender. Any other
		 // type, or a missing sender object, leaves fromQid empty, which can never equal the
		 // non-empty current qid, so the message is hidden.
		 if (msg.type == 1) {
			 if (msg.friendSender != null)
				 fromQid = msg.friendSender.qid;
		 }
		 else if (msg.type == 206) {
			 if (msg.sender != null)
				 fromQid = msg.sender.qid;
		 }

		 Logger.log(TAG, "currentQid=" + currQid + ", fromQid=" + fromQid);
		 // The comparison ignores case, so "ABC" and "abc" count as the same account.
		 boolean bShow = currQid.compareToIgnoreCase(fromQid) == 0;
		 
		 return bShow;
	 }
	
	 protected View createView() {
		 View ret = null;
		 Context context = getContext();
		 if (context == null)
			 return ret;
		 
		 // Both maps use key 1, the same value addDanmaku passes when it asks the context for a
		 // new item. The first map caps that key at maxLines, and the second sets it to true.
		 HashMap<Integer, Integer> maxsOnScreenLimit = new HashMap<Integer, Integer>();
		 maxsOnScreenLimit.put(1, maxLines);

		 HashMap<Integer, Boolean> overlappingEngine = new HashMap<Integer, Boolean>();
		 overlappingEngine
		         .put(1, true);

		 FrameLayout.LayoutParams danmakuParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		 
		 danmakuView = new DanmakuView(context);
		 danmakuView.setLayoutParams(danmakuParams);
	
		 danmakuContext = master.flame.danmaku.b.b.a.c.a();
		 danmakuContext.a(false);
		 danmakuContext.b(1.2f);
		 danmakuContext.a(1.2f);
		 danmakuContext.a(new j(),
		                 drawCallback);
		 danmakuContext.a(maxsOnScreenLimit);
		 danmakuContext.b(overlappingEngine);
	
		 if (danmakuView != null) {
	         parser = createParser(null);
	         danmakuView.setCallback(new master.flame.danmaku.a.c.a() {
	
	             @Override
	             public void a() {
	             }
	
	             @Override
	             public void b() {
	            	 danmakuView.h();
	             }
	
				@Override
				public void a(master.flame.danmaku.b.b.c danmaku) {
					
				}

				@Override
				public void a(master.flame.danmaku.b.b.e danmakuTimer) {
					
				}
	         });
	         danmakuView.a(parser, danmakuContext);
	         danmakuView.a(true);
		 }	
		 
		 ret = danmakuView;
		
		 return ret;
	 }
	
	 /**
	  * The new setting only affects messages that arrive afterwards, and items already added stay
	  * on screen.
	  */
	 public void setDanMuOpen(boolean danMuOpen) {
		 this.danMuOpen = danMuOpen;
	 }

}
