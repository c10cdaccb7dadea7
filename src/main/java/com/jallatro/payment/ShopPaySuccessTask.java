/*
 * Applies a successful shop purchase through the manager's handler. Reward amounts of 1000 or more
 * are added to GameState.frameCount. Then a single branch, chosen by payIndex, grants the goods.
 * The race result state is reset and a success toast is shown.
 */
package com.jallatro.payment;

import android.widget.Toast;

import com.game.net.GameManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.client.MessageManager;
import com.jallatro.race.BuyPanel;
import com.jallatro.race.GameScene;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;
import com.jallatro.ui.PartyDialog;

final class ShopPaySuccessTask implements Runnable {
    final ShopPayResultCallback callback;

    ShopPaySuccessTask(final ShopPayResultCallback paramShopPayResultCallback) {
        this.callback = paramShopPayResultCallback;
    }

    @Override
    public final void run() {
        final PayManager payManager = this.callback.manager;
        int rewardAmount = ProductTable.rewardAmounts[this.callback.payIndex];
        if (rewardAmount >= 1000) {
            GameState.frameCount = rewardAmount + GameState.frameCount;
        }
        // The branches are checked in order. Index 7 is the month card, index 6 applies the
        // PartyDialog choice, SceneTools entries select their option, and any other index gets
        // diamonds.
        if (this.callback.payIndex == 7) {
            GameManager.getInstance().syncPlayerState();
            // Integer division. A reward of 3000 posts "30" and a reward of 250 posts "2".
            MessageManager.getInstance().postMsg("17",
                    "购买月卡成功", "" + ProductTable.rewardAmounts[this.callback.payIndex] / 100, "0");
            com.jallatro.race.GameState.showMonthCardReward();
        } else if (this.callback.payIndex == 6) {
            // Choices 0 to 2 become the game step, and a choice equal to PartyDialog.maxValue
            // resets tasks and redraws the mini map. Both of these clear firstRun, while other
            // choices only post message 15.
            if (PartyDialog.getChoice() >= 0 && PartyDialog.getChoice() <= 2) {
                GameManager.getInstance().setStep(PartyDialog.getChoice());
                GameState.firstRun = false;
            }
            if (PartyDialog.getChoice() == PartyDialog.maxValue) {
                GameManager.getInstance().resetTasks();
                BuyPanel.drawMiniMap();
                GameState.firstRun = false;
            }
            MessageManager.getInstance().postMsg("15", "0.1", "0.1", "0");
        } else if (SceneTools.hasEntry(this.callback.payIndex)) {
            SceneTools.selectOption(this.callback.payIndex);
        } else if (!GameManager.getInstance().isTeachDone()) {
            GameManager.getInstance().addDiamonds(
                    ProductTable.prices[this.callback.payIndex] * 2);
            GameManager.getInstance().saveAll();
        } else {
            GameManager.getInstance().addDiamonds(
                    ProductTable.prices[this.callback.payIndex]);
        }
        if ((!GameScene.actStarted) && (MainActivity.windowFocused)) {
            GameScene.setResultState(1);
        }
        if (GameScene.resultPending) {
            GameScene.setResultState(1);
        }
        Toast.makeText(MainActivity.currentActivity, "支付成功！", Toast.LENGTH_SHORT).show();
    }
}
