/*
 * Applies the in-game effect of a completed purchase, chosen by its pay id alone. Depending on the
 * id it sends buy messages, buys or selects cars, spends or grants diamonds and coins, grants
 * gifts or lottery rewards, and saves the inventory where a car changes. It implements
 * PayOutcomeListener, and SuccessRunnable calls onOutcome with the listener's request code and 0
 * once a charge is credited. All state it touches lives in statics of GameScene, GameState,
 * GameManager and the panels; the handler itself holds only selectedIndex and the shared instance.
 */
package com.jallatro.payment;

import com.game.net.GameManager;
import com.game.store.ItemStore;
import com.game.manager.CarManager;
import com.jallatro.data.ActivityStorage;
import com.jallatro.data.InventoryStorage;
import com.jallatro.promo.PromoManager;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameState;
import com.jallatro.race.GiftOfferPanel;
import com.jallatro.race.GiftPromo;
import com.jallatro.race.LotteryPanel;
import com.jallatro.race.GameSurfaceView;

public final class PayHandler implements PayOutcomeListener {
    /**
     * Index into ProductTable.prices, read only by pay id 22 to size its diamond grant.
     */
    public static int selectedIndex = 0;
    public static PayHandler instance;

    /**
     * Created on the first call and the same object returned on every later call.
     */
    public static PayHandler getInstance() {
        if (instance == null) {
            instance = new PayHandler();
        }
        return instance;
    }

    /**
     * resultCode is never read, so the pay id alone picks the effect. Ids with no case, such as 3,
     * 23 and 24, fall to the default branch and change nothing.
     */
    @Override
    public final void onOutcome(final int payId, final int resultCode) {
        System.out.println("PayID\u56de\u8c03--------" + payId);
        switch(payId) {
            // Ids 0 to 2 each send their own id as a buy message. Ids 0 and 2 then make the player
            // car spawn an effect: id 0 pairs getRank with getCooldownMs, and id 2 pairs
            // getSecondarySkillId with getReloadMs. Id 1 advances the stage instead.
            case 0:
                GameManager.getInstance();
                GameManager.sendBuy(0);
                GameScene.playerCar.spawnEffect(GameScene.playerCar.getRank(), GameScene.playerCar.getCooldownMs());
                break;
            case 1:
                GameManager.getInstance();
                GameManager.sendBuy(1);
                GameScene.advanceStage();
                break;
            case 2:
                GameManager.getInstance();
                GameManager.sendBuy(2);
                GameScene.playerCar.spawnEffect(GameScene.playerCar.getSecondarySkillId(), GameScene.playerCar.getReloadMs());
                break;
            // Ids 4 to 13 buy car payId - 3, so id 4 buys car 1 and id 13 buys car 10.
            case 4:
                GameState.buyCar(payId - 3);
                break;
            case 5:
                GameState.buyCar(payId - 3);
                break;
            case 6:
                GameState.buyCar(payId - 3);
                break;
            case 7:
                GameState.buyCar(payId - 3);
                break;
            case 8:
                GameState.buyCar(payId - 3);
                break;
            case 9:
                GameState.buyCar(payId - 3);
                break;
            case 10:
                GameState.buyCar(payId - 3);
                break;
            case 11:
                GameState.buyCar(payId - 3);
                break;
            case 12:
                GameState.buyCar(payId - 3);
                break;
            case 13:
                GameState.buyCar(payId - 3);
                break;
            // Id 14 grants 5 coins. In mode 1 it also clears actionLocked, and in every mode it
            // closes the gift offer panel with -1.
            case 14:
                GameManager.getInstance();
                GameManager.addCoins(5);
                if (GameSurfaceView.mode == 1) {
                    GameScene.actionLocked = false;
                }
                GiftOfferPanel.dismiss(-1);
                break;
            // Ids 15 to 21 handle cars 4 to 10, where the car is payId - 11. The cost is the car's
            // price times discountRate, divided by 10 with integer division. For example, price
            // 1000 with discountRate 8 gives 800, and price 999 with 8 gives 799.
            case 15:
                GameManager.getInstance();
                int val4 = GameManager.getCarPrice(4);
                int cost4 = (CarManager.getInstance().getCar(4).getPrice() * GameScene.discountRate) / 10;
                // Diamonds are spent, the car at myCarIconIndex is selected and the inventory is
                // saved only when getCarPrice returns 1 for that car. resetState(0) runs in either
                // case.
                if (val4 == 1) {
                    GameManager.getInstance();
                    GameManager.addDiamonds(-cost4);
                    // The assignment sets GameState.selectedCar first, and that same value is what
                    // selectCar receives.
                    GameState.selectCar(GameState.selectedCar = GameScene.myCarIconIndex);
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                GameManager.getInstance();
                GameManager.resetState(0);
                break;
            // Same steps as id 15, for car 5.
            case 16:
                GameManager.getInstance();
                int val5 = GameManager.getCarPrice(5);
                int cost5 = (CarManager.getInstance().getCar(5).getPrice() * GameScene.discountRate) / 10;
                if (val5 == 1) {
                    GameManager.getInstance();
                    GameManager.addDiamonds(-cost5);
                    GameState.selectCar(GameState.selectedCar = GameScene.myCarIconIndex);
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                GameManager.getInstance();
                GameManager.resetState(0);
                break;
            // Same steps as id 15, for car 6.
            case 17:
                GameManager.getInstance();
                int val6 = GameManager.getCarPrice(6);
                int cost6 = (CarManager.getInstance().getCar(6).getPrice() * GameScene.discountRate) / 10;
                if (val6 == 1) {
                    GameManager.getInstance();
                    GameManager.addDiamonds(-cost6);
                    GameState.selectCar(GameState.selectedCar = GameScene.myCarIconIndex);
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                GameManager.getInstance();
                GameManager.resetState(0);
                break;
            // Same steps as id 15, for car 7.
            case 18:
                GameManager.getInstance();
                int val7 = GameManager.getCarPrice(7);
                int cost7 = (CarManager.getInstance().getCar(7).getPrice() * GameScene.discountRate) / 10;
                if (val7 == 1) {
                    GameManager.getInstance();
                    GameManager.addDiamonds(-cost7);
                    GameState.selectCar(GameState.selectedCar = GameScene.myCarIconIndex);
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                GameManager.getInstance();
                GameManager.resetState(0);
                break;
            // Same steps as id 15, for car 8.
            case 19:
                GameManager.getInstance();
                int val8 = GameManager.getCarPrice(8);
                int cost8 = (CarManager.getInstance().getCar(8).getPrice() * GameScene.discountRate) / 10;
                if (val8 == 1) {
                    GameManager.getInstance();
                    GameManager.addDiamonds(-cost8);
                    GameState.selectCar(GameState.selectedCar = GameScene.myCarIconIndex);
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                GameManager.getInstance();
                GameManager.resetState(0);
                break;
            // Same steps as id 15, for car 9.
            case 20:
                GameManager.getInstance();
                int val9 = GameManager.getCarPrice(9);
                int cost9 = (CarManager.getInstance().getCar(9).getPrice() * GameScene.discountRate) / 10;
                if (val9 == 1) {
                    GameManager.getInstance();
                    GameManager.addDiamonds(-cost9);
                    GameState.selectCar(GameState.selectedCar = GameScene.myCarIconIndex);
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                GameManager.getInstance();
                GameManager.resetState(0);
                break;
            // Same steps as id 15, for car 10.
            case 21:
                GameManager.getInstance();
                int val10 = GameManager.getCarPrice(10);
                int cost10 = (CarManager.getInstance().getCar(10).getPrice() * GameScene.discountRate) / 10;
                if (val10 == 1) {
                    GameManager.getInstance();
                    GameManager.addDiamonds(-cost10);
                    GameState.selectCar(GameState.selectedCar = GameScene.myCarIconIndex);
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                GameManager.getInstance();
                GameManager.resetState(0);
                break;
            // Id 22 grants twice the price at selectedIndex; index 2, for example, gives 2 × 1088
            // = 2176 diamonds. It then stores true under "isActivity" plus the current promo's id
            // and sets result state 1.
            case 22:
                int price = ProductTable.prices[selectedIndex];
                GameManager.getInstance();
                GameManager.addDiamonds(price * 2);
                ActivityStorage.putBoolean("isActivity" + PromoManager.currentActivity.getId(), true);
                GameScene.setResultState(1);
                break;
            // Ids 25 to 27 grant a gift through GiftPromo when playerCount is 1 and through
            // GiftOfferPanel otherwise. In mode 1 they then clear actionLocked.
            case 25:
                if (com.jallatro.tools.GameState.playerCount == 1) {
                    GiftPromo.grantGift(25);
                } else {
                    GiftOfferPanel.grantGift(25);
                }
                if (GameSurfaceView.mode == 1) {
                    GameScene.actionLocked = false;
                }
                break;
            case 26:
                // Id 26 grants gift 25, the same gift id that id 25 grants.
                if (com.jallatro.tools.GameState.playerCount == 1) {
                    GiftPromo.grantGift(25);
                } else {
                    GiftOfferPanel.grantGift(25);
                }
                if (GameSurfaceView.mode == 1) {
                    GameScene.actionLocked = false;
                }
                break;
            case 27:
                if (com.jallatro.tools.GameState.playerCount == 1) {
                    GiftPromo.grantGift(27);
                } else {
                    GiftOfferPanel.grantGift(27);
                }
                if (GameSurfaceView.mode == 1) {
                    GameScene.actionLocked = false;
                }
                break;
            // Ids 40 to 42 select and save a fixed car that depends on playerCount. The cars are
            // 1, 3 or 4 when playerCount is 1, and 4, 5 or 8 otherwise. The getCarPrice result is
            // discarded; only the call itself runs.
            case 40:
                if (com.jallatro.tools.GameState.playerCount == 1) {
                    GameManager.getInstance();
                    GameManager.getCarPrice(1);
                    // selectCar runs before selectedCar is assigned, the reverse of the order used
                    // for ids 15 to 21.
                    GameState.selectCar(1);
                    GameState.selectedCar = 1;
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                } else {
                    GameManager.getInstance();
                    GameManager.getCarPrice(4);
                    GameState.selectCar(4);
                    GameState.selectedCar = 4;
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                break;
            case 41:
                if (com.jallatro.tools.GameState.playerCount == 1) {
                    GameManager.getInstance();
                    GameManager.getCarPrice(3);
                    GameState.selectCar(3);
                    GameState.selectedCar = 3;
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                } else {
                    GameManager.getInstance();
                    GameManager.getCarPrice(5);
                    GameState.selectCar(5);
                    GameState.selectedCar = 5;
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                break;
            case 42:
                if (com.jallatro.tools.GameState.playerCount == 1) {
                    GameManager.getInstance();
                    GameManager.getCarPrice(4);
                    GameState.selectCar(4);
                    GameState.selectedCar = 4;
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                } else {
                    GameManager.getInstance();
                    GameManager.getCarPrice(8);
                    GameState.selectCar(8);
                    GameState.selectedCar = 8;
                    InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
                }
                break;
            // Ids 43 and 44 both claim the lottery reward, passing true.
            case 43:
                LotteryPanel.claim(true);
                break;
            case 44:
                LotteryPanel.claim(true);
                break;
            default:
                break;
        }
    }
}
