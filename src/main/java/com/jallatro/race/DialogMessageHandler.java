/*
 * Runs dialog work by message code. Code 0 shows a non-cancelable full-screen loading dialog and
 * code 3 hides it. Code 4 shows a "Settling results" loading message, code 5 dismisses the result
 * panel, and code 6 shows the PvP start dialog and sets result state 5. Codes 0 and 6 check
 * loadingShown and pvpDialogShown so repeated messages do not stack dialogs.
 */
package com.jallatro.race;

import android.os.Handler;
import android.os.Message;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.PvpStartBuyDialog;

final class DialogMessageHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // loadingShown stays true until code 3 clears it, so a second code 0 shows
                // nothing.
                if (!GameState.loadingShown) {
                    System.out.println("loading");
                    com.jallatro.tools.GameState.score = 0;
                    GameScene.loadingDialog = new LoadingDialog2(MainActivity.appContext, R.style.FullScreenDialog, "");
                    GameScene.loadingDialog.setCancelable(false);
                    // The layout is fixed at 1280x720, whatever the screen size.
                    GameScene.loadingDialog.getWindow().setLayout(1280, 720);
                    GameScene.loadingDialog.show();
                    GameState.loadingShown = true;
                }
                break;
            case 3:
                com.jallatro.tools.GameState.score = 0;
                GameState.loadingShown = false;
                // Code 3 needs a dialog created by an earlier code 0; if there is none, dismiss is
                // called on null.
                GameScene.loadingDialog.dismiss();
                break;
            case 4:
                LoadingDialog.showLoading(MainActivity.appContext, "结算中......");
                break;
            case 5:
                GameScene.resultPanel.dismissAll();
                break;
            case 6:
                if (!GameScene.pvpDialogShown) {
                    GameScene.uiPanel = new PvpStartBuyDialog(MainActivity.currentActivity, R.style.l_alert_dialog_DialogAlert);
                    GameScene.uiPanel.setCancelable(false);
                    GameScene.uiPanel.show();
                    // pvpDialogShown is not reset here or anywhere in this handler, so this dialog
                    // appears once.
                    GameScene.setResultState(5);
                    GameScene.pvpDialogShown = true;
                }
        }
    }
}
