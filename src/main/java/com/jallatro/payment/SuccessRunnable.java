/*
 * Credits a successful charge on the PayManager handler's thread, then notifies the callback's
 * listener and shows a short toast.
 */
package com.jallatro.payment;

import android.widget.Toast;

import com.game.net.GameManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;

final class SuccessRunnable implements Runnable {
    final PayResultCallback callback;

    SuccessRunnable(final PayResultCallback r) {
        this.callback = r;
    }

    @Override
    public final void run() {
        // Only reward amounts of 1000 or more are added to frameCount, so tier 5 adds 2900.
        int amount = ProductTable.rewardAmounts[this.callback.tierIndex];
        if (amount >= 1000) {
            GameState.frameCount = amount + GameState.frameCount;
        }
        // When SceneTools has an entry for the tier, that option is selected and no diamonds are
        // added. Otherwise tier 5 credits prices[5], which is 3666, or doubles it to 7332 and
        // saves everything when isTeachDone is false.
        if (SceneTools.hasEntry(this.callback.tierIndex)) {
            SceneTools.selectOption(this.callback.tierIndex);
        } else {
            GameManager.getInstance();
            if (!GameManager.isTeachDone()) {
                GameManager.getInstance();
                GameManager.addDiamonds(ProductTable.prices[this.callback.tierIndex] * 2);
                GameManager.getInstance();
                GameManager.saveAll();
            } else {
                GameManager.getInstance();
                GameManager.addDiamonds(ProductTable.prices[this.callback.tierIndex]);
            }
        }
        // Passes the request code that was given to PayResultCallback, with result 0.
        this.callback.listener.onOutcome(this.callback.requestCode, 0);
        Toast.makeText(MainActivity.currentActivity, "\u652f\u4ed8\u6210\u529f\uff01", 0).show();
    }
}
