/*
 * Applies a successful item purchase through the manager's handler. It adds the product's reward
 * amount to GameState.frameCount when that amount is 1000 or more. It then grants the goods for
 * payIndex, resets the race result state, tells the listener the outcome is 0, and shows a success
 * toast.
 */
package com.jallatro.payment;

import android.widget.Toast;

import com.game.net.GameManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.race.GameScene;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;

final class ItemPaySuccessTask implements Runnable {
    final ItemPayResultCallback callback;

    ItemPaySuccessTask(final ItemPayResultCallback paramItemPayResultCallback) {
        this.callback = paramItemPayResultCallback;
    }

    @Override
    public final void run() {
        PayManager payManager = this.callback.manager;
        int rewardAmount = ProductTable.rewardAmounts[this.callback.payIndex];
        // Amounts under 1000 leave frameCount unchanged. For example, 1500 adds 1500 and 999 adds
        // nothing.
        if (rewardAmount >= 1000) {
            GameState.frameCount = rewardAmount + GameState.frameCount;
        }
        // The branches are exclusive and checked in order. Index 7 syncs player state and shows
        // the month-card reward, SceneTools entries get their option selected, and only the
        // remaining indexes get diamonds.
        if (this.callback.payIndex == 7) {
            GameManager.getInstance().syncPlayerState();
            com.jallatro.race.GameState.showMonthCardReward();
        } else if (SceneTools.hasEntry(this.callback.payIndex)) {
            SceneTools.selectOption(this.callback.payIndex);
        } else if ((GameManager.getInstance().isTeachDone())
                || (this.callback.productId == 22)) {
            GameManager.getInstance().addDiamonds(
                    ProductTable.prices[this.callback.payIndex]);
        } else {
            GameManager.getInstance().addDiamonds(
                    ProductTable.prices[this.callback.payIndex] * 2);
            GameManager.getInstance().saveAll();
        }
        if ((!GameScene.actStarted) && (MainActivity.windowFocused)) {
            GameScene.setResultState(1);
        }
        if (GameScene.resultPending) {
            GameScene.setResultState(1);
        }
        // Called after the grant and the result-state reset.
        this.callback.listener.onOutcome(this.callback.productId,
                0);
        Toast.makeText(MainActivity.currentActivity, "支付成功！",
                Toast.LENGTH_SHORT).show();
    }
}
