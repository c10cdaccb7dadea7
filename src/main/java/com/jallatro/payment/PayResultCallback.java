/*
 * Receives the Alipay SDK result for a tier-5 charge started by startChargeWithCallback and
 * reports it through GameNetManager.sendEvent. It then posts a runnable to the owning PayManager's
 * handler: SuccessRunnable on code 0, CancelRunnable on 1 and FailureRunnable on any other code.
 */
package com.jallatro.payment;

import com.game.net.GameNetManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameState;

final class PayResultCallback implements PayCallback {
    final PayManager owner;
    final int tierIndex;
    /**
     * Read by SuccessRunnable, which passes it requestCode and 0 after crediting the charge.
     */
    final PayOutcomeListener listener;
    final int requestCode;

    PayResultCallback(final PayManager pm, final int idx, final PayOutcomeListener pl, final int pid) {
        this.owner = pm;
        // always the tier-5 product, whatever index is passed
        this.tierIndex = 5;
        this.listener = pl;
        this.requestCode = pid;
    }

    @Override
    public final void payResult(int payType, int resultCode, String message) {
        GameNetManager.getInstance();
        // The app id must parse as an int, or Integer.parseInt throws NumberFormatException before
        // any runnable is posted.
        GameNetManager.sendEvent(ProductTable.rewardAmounts[this.tierIndex], Integer.parseInt(PaySdk.getAppid(MainActivity.appContext)), "" + GameState.lives, resultCode, null);
        if (resultCode == 0) {
            this.owner.handler.post(new SuccessRunnable(this));
        } else if (resultCode == 1) {
            this.owner.handler.post(new CancelRunnable(this));
        } else {
            this.owner.handler.post(new FailureRunnable(this));
        }
    }
}
