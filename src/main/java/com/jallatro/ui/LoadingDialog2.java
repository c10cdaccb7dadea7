/*
 * Full-screen loading dialog with a gauge whose pointer and percentage label follow
 * GameState.score. onCreate loads the background, pointer and icon bitmaps, sizes the views by the
 * GameState scale factors and shows the tips text. It then posts LoadingProgressTask, which
 * reposts itself every 50 ms. dismiss removes that pending task, releases the three bitmaps and
 * starts a CleanupTask on a new thread.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.net.GameManager;
import com.jallatro.car3d4.R;
import com.jallatro.tools.GameState;

/**
 * 游戏加载进度条界面
 */
public final class LoadingDialog2 extends Dialog {
	
	Context context;
	
	public int progress = 0;
	String tipsMessage ;
	TextView loadingText;
	TextView tipsText;
	
	ImageView backImageView;	//图片背景
	ImageView pointerImageView;	//表针
	ImageView iconImageView;	//图标icon
	
	//表针动画
	public RotateAnimation	rotateAnimation;
	
	
	/**
	 * The style is fixed to FullScreenDialog whatever theme is passed, and FLAG_FULLSCREEN hides
	 * the status bar behind the dialog window.
	 */
	public LoadingDialog2(Context context, int theme, String message) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		tipsMessage = message;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Removing the callback stops the self-reposting progress task; without it the task would
		// keep touching released views every 50 ms.
		handler.removeCallbacks(progressTask) ;
		// Exceptions from releasing images or starting cleanup are ignored, so dismiss always
		// completes.
		try {
			BitmapHelper.releaseImage(pointerImageView);	//表针
			BitmapHelper.releaseImage(backImageView);		//图片背景
			BitmapHelper.releaseImage(iconImageView);		//图标icon
			
			new Thread(new CleanupTask()).start();
		} catch (Exception e) {
		}

	}
	/**
	 * A Handler built with no Looper argument binds to the constructing thread's looper, so the
	 * dialog must be built on a thread that has one, normally the UI thread.
	 */
	final Handler handler = new Handler() ;	
	final Runnable progressTask = new LoadingProgressTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.loading);
		pointerImageView = (ImageView)this.findViewById(R.id.loading_iv_zhizhen);
		pointerImageView.setBackgroundDrawable(BitmapHelper.loadBitmap(context, R.drawable.load_zhizhen));
		backImageView = (ImageView)this.findViewById(R.id.loading_iv_back);
		backImageView.setBackgroundDrawable(BitmapHelper.loadBitmap(context, R.drawable.load_back));
		iconImageView = (ImageView)this.findViewById(R.id.loading_icon);
		iconImageView.setBackgroundDrawable(BitmapHelper.loadBitmap(context, R.drawable.load_icon));
		loadingText = (TextView)this.findViewById(R.id.loading_tv);
		tipsText = (TextView)this.findViewById(R.id.loading_tips);
		
		
		// Sizes are half of reference values, then scaled; with scaleX 1.5 the background width is
		// 670/2 = 335, times 1.5 = 502.5, cast to 502 px.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)backImageView.getLayoutParams();
		lp.width = (int)(670/2*GameState.scaleX);
		lp.height = (int)(670/2*GameState.scaleY);
		lp.topMargin = (int)(240/2*GameState.scaleY);
		backImageView.setLayoutParams(lp);
		
		lp = (LinearLayout.LayoutParams)pointerImageView.getLayoutParams();
		lp.width = (int)(670/2*GameState.scaleX);
		lp.height = (int)(670/2*GameState.scaleY);
		// The negative margin, -660/2 = -330 before scaling, pulls the pointer up over the
		// background so the two images overlap.
		lp.topMargin = (int)(-660/2*GameState.scaleY);
		pointerImageView.setLayoutParams(lp);
		
		lp = (LinearLayout.LayoutParams)loadingText.getLayoutParams();
		lp.width = (int)(800*(GameState.scaleX));
		lp.height = (int)(480*(GameState.scaleY)) ;
		// A margin of -920/2 = -460 before scaling lifts the percentage text up onto the gauge.
		lp.topMargin = (int)(-920/2*GameState.scaleY);
		loadingText.setTextSize(18) ;
		loadingText.getPaint().setFakeBoldText(true) ;//设置是否加粗 
		loadingText.setLayoutParams(lp);
		
		lp = (LinearLayout.LayoutParams)iconImageView.getLayoutParams();
		lp.width = (int)(862/2*GameState.scaleX);
		lp.height = (int)(262/2*GameState.scaleY);
		lp.topMargin = (int)(-380/2*GameState.scaleY);
		lp.leftMargin = (int)(50/2*GameState.scaleX);
		iconImageView.setLayoutParams(lp);
		
		lp = (LinearLayout.LayoutParams)tipsText.getLayoutParams();
		lp.topMargin = (int)(-60/2*GameState.scaleY);
		tipsText.setText(tipsMessage) ;
		
		// Posting instead of calling directly runs the first update after onCreate returns and the
		// views are in place.
		handler.post( progressTask);	//进度条task
	}
	
}
