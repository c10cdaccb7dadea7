/*
 * Background setup started by the PromoManager constructor. It enables all three promo dialogs,
 * opens the "activity_sp" preferences, fetches the repository, initializes it with channel,
 * product, app id and version strings, and calls load.
 */
package com.jallatro.promo;

import android.content.Context;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.app.AppInfo;

final class PromoInitTask implements Runnable {
    final PromoManager manager;

    PromoInitTask(PromoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        PromoManager.alertEnabled = true;
        PromoManager.matchEnabled = true;
        PromoManager.buyEnabled = true;
        Context ctx = PromoManager.context;
        manager.spf = ctx.getSharedPreferences("activity_sp", 0);
        // The show methods post their tasks only once this field is non-null.
        PromoManager.repository = PromoRepository.getInstance();
        String channelId = "" + AppInfo.getChannelId(ctx);
        int productId = PromoManager.productId;
        String appid = "" + PaySdk.getAppid(MainActivity.appContext);
        String appVersion = "" + AppInfo.getVersionName(ctx, MainActivity.getInstance().getPackageName());
        PromoManager.repository.initialize(ctx, channelId, productId, appid, appVersion);
        PromoManager.repository.load();
    }
}
