/*
 * Runs through the PayManager's handler after ItemPayResultCallback gets result code 3 (too
 * frequent). It resets the race scene result state under the same two conditions as the other
 * result tasks. It shows a toast saying payments must be at least two seconds apart, and it does
 * not refresh the charge state.
 */
package com.jallatro.payment;

import android.widget.Toast;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.race.GameScene;

final class ItemPayFrequentTask implements Runnable {
    final ItemPayResultCallback callback;

    ItemPayFrequentTask(final ItemPayResultCallback paramItemPayResultCallback) {
        this.callback = paramItemPayResultCallback;
    }

    @Override
    public final void run() {
        PayManager payManager = this.callback.manager;
        if ((!GameScene.actStarted) && (MainActivity.windowFocused)) {
            GameScene.setResultState(1);
        }
        if (GameScene.resultPending) {
            GameScene.setResultState(1);
        }
        Toast.makeText(MainActivity.currentActivity, "支付太频繁！时间不够两秒",
                Toast.LENGTH_SHORT).show();
    }
}
