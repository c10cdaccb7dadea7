/*
 * Splash activity that starts the app: onCreate sets a full-screen, kept-on window, shows the logo
 * layout and publishes itself as appContext and MainActivity.assetContext. It then starts the
 * background config load, an upgrade checker and analytics, while hideRunnable opens MainActivity
 * about a second later. The public statics are shared state: ConfigLoadThread sets configLoaded,
 * UpgradeDisplayListener fills the upgrade fields and UpdateDownloadListener reads the URL and
 * file name.
 */
package com.jallatro.car3d4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jallatro.data.ActivityStorage;
import com.jallatro.pay.util.update.UpdateGame;

public class MyLogo extends Activity {
	public ImageView logoImage;

	Handler handler = new LogoHandler(this);
	/**
	 * Counts hideRunnable runs; the value 2 triggers the move to MainActivity.
	 */
	int elapsedSeconds = 0;
	Runnable hideRunnable = new LogoDelayRunnable(this);

	public static String upgradeFileName;
	public static String upgradeVersion;// 文件版本
	public static String upgradeTitle;// 更新标题
	public static String upgradeContent;// 更新描述
	public static String upgradeUrl;// 下载URL地址
	public static boolean configLoaded = false; // 后台加载已完成
	public static UpdateGame updateGame = null;
	public static Context appContext = null;
	public static boolean upgradeForced = false;//升级选项是否强制升级
	public static int screenHeight = 0;
	public static int screenWidth = 0;

	public final void openMainActivity() {
		Intent intent = new Intent();
		intent.setClass(MyLogo.this, MainActivity.class);
		startActivity(intent);
	}

	/** 初始化 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		CmgameApplication.getInstance().addActivity(this);
		setContentView(R.layout.log);
		appContext = this;
		// Storage must be ready before reportEventOnce below reads and writes its flag.
		ActivityStorage.init(MyLogo.this);

		MainActivity.assetContext = this;
		logoImage = (ImageView) findViewById(R.id.startlogo);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// 启动计时，约1秒后打开主界面
		handler.post(hideRunnable);

		// appContext is already set above, so the thread loads rather than skipping.
		new ConfigLoadThread().start();

		updateGame = new UpdateGame(this);
		updateGame.setShowUpgrade(new UpgradeDisplayListener(this));

		EventReporter.getInstance(appContext);
		EventReporter.reportEventOnce(appContext, EventIds.umFLogo);
	}

	
}
