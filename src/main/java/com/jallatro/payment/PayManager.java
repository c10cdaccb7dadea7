/*
 * Turns a requested diamond cost into a product tier and starts the charge, or resyncs charge
 * state after a failure. startCharge and startChargeWithCallback choose the tier by comparing the
 * cost against ProductTable.prices at the indices given by the player's score and high score. They
 * then hand off to the popup helpers or call the Alipay SDK directly, and every direct SDK call
 * passes ProductTable.rewardAmounts at the chosen index as the price. SDK results return through
 * callback objects that post runnables to this instance's handler. One shared instance is created
 * on first use and kept in the static field.
 */
package com.jallatro.payment;

import android.os.Handler;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameState;

public final class PayManager {
    public static PayManager instance;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this instance. PayResultCallback posts its result runnables here.
     */
    Handler handler = new Handler();

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Maps speed tiers 1 to 5 onto table indices 0 to 4, and any other value, including 0 or a
     * negative, gives 5. When playerCount is 1, index 5 is lowered to 3. So an input of 7 yields 3
     * for a single player and 5 otherwise.
     */
    public static int toTierIndex(final int speedTier) {
        int idx = 5;
        switch(speedTier) {
            case 1:
                idx = 0;
                break;
            case 2:
                idx = 1;
                break;
            case 3:
                idx = 2;
                break;
            case 4:
                idx = 3;
                break;
            case 5:
                idx = 4;
                break;
        }
        if (GameState.playerCount == 1 && idx > 4) {
            idx = 3;
        }
        return idx;
    }

    /**
     * In mode 0, when the player is not logged in, it sets inBattle and refreshes data. It also
     * marks the world map for entry when matchType is 6, and otherwise posts message 16 after 100
     * ms. When logged in it clears inBattle. In mode 1, isOnlineMode becomes the opposite of
     * isLoggedIn, with a data refresh when not logged in. Any other mode is left untouched.
     */
    public static void refreshChargeState() {
        if (GameSurfaceView.mode == 0) {
            GameManager.getInstance();
            if (!GameManager.isLoggedIn()) {
                if (com.jallatro.race.GameState.matchType == 6) {
                    GameState.enterWorldMap = true;
                    com.jallatro.race.GameState.inBattle = true;
                    GameManager.getInstance();
                    GameManager.refreshData();
                } else {
                    com.jallatro.race.GameState.inBattle = true;
                    com.jallatro.race.GameState.mainHandler.sendEmptyMessageDelayed(16, 100L);
                    GameManager.getInstance();
                    GameManager.refreshData();
                }
            } else {
                com.jallatro.race.GameState.inBattle = false;
            }
        } else if (GameSurfaceView.mode == 1) {
            GameManager.getInstance();
            if (!GameManager.isLoggedIn()) {
                GameScene.isOnlineMode = true;
                GameManager.getInstance();
                GameManager.refreshData();
            } else {
                GameScene.isOnlineMode = false;
            }
        }
    }

    /**
     * Tries the score tier first, then the high-score tier, then index 5 (3666), then the larger
     * direct SDK tiers. Example: a score of 3 gives index 2, so a cost of 900 pays tier 2. With a
     * high score of 5 (index 4), a cost of 2000 pays tier 4. Because every price in 0 to 5 is at
     * least 200, a zero or negative cost always takes the first branch.
     */
    public final void startCharge(final int cost) {
        System.out.println("Diammod" + cost);
        System.out.println("GameClient.getInstance().getUser().getChargeTimes()" + GameNetManager.getInstance().getPlayer().getChargeTimes());
        // A score or high score of zero or below falls back to 2, which is index 1 with price 650.
        int curTier = 2;
        int maxTier = 2;
        GameManager.getInstance();
        if (GameManager.getScore() > 0) {
            GameManager.getInstance();
            curTier = GameManager.getScore();
        }
        GameManager.getInstance();
        if (GameManager.getHighScore() > 0) {
            GameManager.getInstance();
            maxTier = GameManager.getHighScore();
        }
        int idx = toTierIndex(curTier);
        int maxIdx = toTierIndex(maxTier);
        if (cost <= ProductTable.prices[idx]) {
            payWithPopupNoCallback("", idx, ProductTable.productKeys[0]);
        } else if (cost <= ProductTable.prices[maxIdx]) {
            payWithPopupNoCallback("", maxIdx, ProductTable.productKeys[0]);
        } else if (cost <= ProductTable.prices[5]) {
            // Channel 3 with soundEnabled skips the popup and calls the Alipay SDK for index 5.
            // Otherwise isSpecialCar routes to the high-score tier, and all remaining cases go to
            // index 5.
            if (AppInfo.getChannel(MainActivity.appContext) == 3 && GameState.soundEnabled) {
                String appId = PaySdk.getAppid(MainActivity.appContext);
                int price = ProductTable.rewardAmounts[5];
                PaySdk.showPaySDK4Alipay(appId, price, ProductTable.productKeys[0], new PayResultCallback2(this, 5));
            } else if (GameState.isSpecialCar()) {
                payWithPopupNoCallback("", maxIdx, ProductTable.productKeys[0]);
            } else {
                payWithPopupNoCallback("", 5, ProductTable.productKeys[0]);
            }
        } else if (cost > ProductTable.prices[5] && cost <= ProductTable.prices[9]) {
            String appId = PaySdk.getAppid(MainActivity.appContext);
            int price = ProductTable.rewardAmounts[9];
            PaySdk.showPaySDK4Alipay(appId, price, ProductTable.productKeys[0], new PayResultCallback2(this, 9));
        } else if (cost > ProductTable.prices[8] && cost <= ProductTable.prices[9]) {
            String appId = PaySdk.getAppid(MainActivity.appContext);
            int price = ProductTable.rewardAmounts[8];
            PaySdk.showPaySDK4Alipay(appId, price, ProductTable.productKeys[0], new PayResultCallback2(this, 8));
        } else if (cost > ProductTable.prices[9] && cost <= ProductTable.prices[10]) {
            String appId = PaySdk.getAppid(MainActivity.appContext);
            int price = ProductTable.rewardAmounts[9];
            PaySdk.showPaySDK4Alipay(appId, price, ProductTable.productKeys[0], new PayResultCallback2(this, 9));
        } else if (cost > ProductTable.prices[10]) {
            String appId = PaySdk.getAppid(MainActivity.appContext);
            int price = ProductTable.rewardAmounts[10];
            PaySdk.showPaySDK4Alipay(appId, price, ProductTable.productKeys[0], new PayResultCallback2(this, 10));
        }
    }

    /**
     * Uses the same tier choice as startCharge for costs up to 3666, but passes pl and pid along
     * every route. A cost above 3666 matches no branch and starts no charge.
     */
    public final void startChargeWithCallback(final int cost, final PayOutcomeListener pl, final int pid) {
        System.out.println("Diammod" + cost);
        System.out.println("GameClient.getInstance().getUser().getChargeTimes()" + GameNetManager.getInstance().getPlayer().getChargeTimes());
        int curTier = 2;
        int maxTier = 2;
        GameManager.getInstance();
        if (GameManager.getScore() > 0) {
            GameManager.getInstance();
            curTier = GameManager.getScore();
        }
        GameManager.getInstance();
        if (GameManager.getHighScore() > 0) {
            GameManager.getInstance();
            maxTier = GameManager.getHighScore();
        }
        int idx = toTierIndex(curTier);
        int maxIdx = toTierIndex(maxTier);
        if (cost <= ProductTable.prices[idx]) {
            payWithPopup("", idx, ProductTable.productKeys[0], pl, pid);
        } else if (cost <= ProductTable.prices[maxIdx]) {
            payWithPopup("", maxIdx, ProductTable.productKeys[0], pl, pid);
        } else if (cost <= ProductTable.prices[5]) {
            if (AppInfo.getChannel(MainActivity.appContext) == 3 && GameState.soundEnabled) {
                String appId = PaySdk.getAppid(MainActivity.appContext);
                int price = ProductTable.rewardAmounts[5];
                PaySdk.showPaySDK4Alipay(appId, price, ProductTable.productKeys[0], new PayResultCallback(this, 5, pl, pid));
            } else if (GameState.isSpecialCar()) {
                payWithPopup("", maxIdx, ProductTable.productKeys[0], pl, pid);
            } else {
                payWithPopup("", 5, ProductTable.productKeys[0], pl, pid);
            }
        }
    }

    /**
     * Calls the Alipay SDK directly for payIndex with rewardAmounts[payIndex] as the price; title
     * is not used.
     */
    public final void payTier(final String title, final int payIndex, final String productId) {
        int price = ProductTable.rewardAmounts[payIndex];
        String appId = PaySdk.getAppid(MainActivity.appContext);
        PaySdk.showPaySDK4Alipay(appId, price, productId, new PayResultCallback2(this, payIndex));
    }

    /**
     * Does nothing when GameState.tryCooldown(500) returns false. With adsEnabled, the
     * MainActivity popup receives the request. Otherwise result state 5 is set and
     * PaySdk.showPaySDK is called with an ItemPayResultCallback that carries pid and pl.
     */
    public final void payWithPopup(final String title, final int payIndex, final String productId, final PayOutcomeListener pl, final int pid) {
        if (GameState.tryCooldown(500)) {
            if (GameState.adsEnabled) {
                MainActivity.pay_pop(title, payIndex, productId, pl, pid);
            } else {
                GameScene.setResultState(5);
                int price = ProductTable.rewardAmounts[payIndex];
                String appId = PaySdk.getAppid(MainActivity.appContext);
                PaySdk.showPaySDK(appId, price, productId, new ItemPayResultCallback(this, payIndex, pid, pl));
            }
        }
    }

    /**
     * Follows the same steps as payWithPopup but without a listener. The SDK path uses
     * ShopPayResultCallback in place of ItemPayResultCallback.
     */
    public final void payWithPopupNoCallback(final String title, final int payIndex, final String productId) {
        if (GameState.tryCooldown(500)) {
            if (GameState.adsEnabled) {
                MainActivity.pay_pop(title, payIndex, productId);
            } else {
                GameScene.setResultState(5);
                int price = ProductTable.rewardAmounts[payIndex];
                String appId = PaySdk.getAppid(MainActivity.appContext);
                PaySdk.showPaySDK(appId, price, productId, new ShopPayResultCallback(this, payIndex));
            }
        }
    }
}
