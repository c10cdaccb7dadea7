/*
 * Handles the exchange dialog's confirm click by reading the shared ExchangeDialog.codeInput. It
 * shows a toast when the code is empty or the network is down. Otherwise it sends message 10 to
 * GameState.handler and passes the code to GameManager.sendName.
 */
package com.jallatro.ui;

import android.view.View;
import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.race.GameState;

final class ExchangeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        // codeInput is set only while an ExchangeDialog is started, so this handler relies on one
        // being shown.
        if (ExchangeDialog.codeInput.getText().toString().equals("")) {

            Toast.makeText(MainActivity.appContext, "兑换码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String name = ExchangeDialog.codeInput.getText().toString();
            if (GameNetManager.getInstance().isNetworkConnected()) {
                GameState.handler.sendEmptyMessage(10);
                GameManager.getInstance();
                GameManager.sendName(name);
            } else {

                Toast.makeText(MainActivity.appContext, "请检查网络！", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
