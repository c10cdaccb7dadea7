/*
 * Shows a dialog holding a WebView that loads an activities page from a server, with mac, cid and
 * vid query parameters added. The base URL comes from the game.activities.url system property,
 * with a fixed fallback. The two companion clients keep link navigation inside the WebView. The
 * chrome client calls the shared DialogManager's dismissAll when loading reaches 100, and onCreate
 * also calls it right after starting the load.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameState;

/**
 * 活动相关界面
 */
public final class ActivitiesDialog extends Dialog {
    View.OnClickListener extraListener;
    View.OnClickListener backListener;
    Context context;
    /**
     * Read when each instance is constructed, so a later change to the property affects only
     * dialogs created afterwards.
     */
    String activitiesUrl = System.getProperty("game.activities.url", "http://203.0.113.10:1286/GameServer/huodong/index.jsp");


    LinearLayout recordBackground;

    ImageView backButton;

    /**
     * The style is fixed to the alert dialog style whatever paramInt is passed; the listeners are
     * kept for onCreate.
     */
    public ActivitiesDialog(Context paramContext, int paramInt, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2) {
        super(paramContext, R.style.l_alert_dialog_DialogAlert);
        this.context = paramContext;
        this.extraListener = paramOnClickListener1;
        this.backListener = paramOnClickListener2;
    }

    /**
     * Static so that ActivitiesChromeClient can reach it through the class, without holding a
     * dialog reference.
     */
    public static DialogManager dialogManager = new DialogManager();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activities);

        recordBackground = (LinearLayout) findViewById(R.id.online_record_bg);

        backButton = (ImageView) findViewById(R.id.login_back);

        WebView webView = (WebView) findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        backButton.setOnClickListener(backListener);
        //内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebChromeClient(new ActivitiesChromeClient(this));
        webView.setWebViewClient(new ActivitiesWebViewClient(this));
        //清除缓存
        webView.clearCache(true);
        // With lastText "ab", an app id of 7 and version code 3, this gives the base URL followed
        // by ?mac=ab&cid=7&vid=3.
        String str = this.activitiesUrl + "?mac=" + GameState.lastText + "&cid="
                + PaySdk.getAppid(MainActivity.appContext) + "&vid="
                + AppInfo.getVersionCode(this.context);

        webView.loadUrl(str);

        // loadUrl only starts an asynchronous load, so this hides any loader before the page
        // finishes; the chrome client calls dismissAll again at 100.
        dialogManager.dismissAll();


    }

}
