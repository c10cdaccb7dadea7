package com.jallatro.race;

import android.view.View;

import com.game.net.GameManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.ui.LoadingDialog;

/**
 * A retry button after a network failure: shows the loading dialog and sends the login again.
 */
final class RetryClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LoadingDialog.showLoading(MainActivity.appContext, "加载中");
        GameManager.sendLogin();
    }
}
