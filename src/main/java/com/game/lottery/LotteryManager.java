package com.game.lottery;

import com.game.data.store.UserPrefs;
import com.game.items.ItemInventory;
import com.game.manager.CarManager;
import com.game.model.PlayerData;
import com.game.net.GameNetManager;
import com.game.net.model.RewardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws on the 16-slot lottery wheel the menu spins (race.GameState.getLotteryKey, wheel 0) and
 * gives the prizes. Each result is a RewardItem: index is the 1-based slot, type 3 gold, 4
 * diamonds, 5 a car (count is the car id) or 9 an item (itemId 0 missile, 1 lightning, 2 boost),
 * count the amount.
 */
public final class LotteryManager {
    private static LotteryManager instance;
    /** Per slot: type, item id, count. */
    private static final int[][] WHEEL = {
            {3, 0, 20000}, {5, 0, 2}, {3, 0, 12000}, {9, 0, 1}, {3, 0, 6000}, {3, 0, 12000},
            {9, 1, 1}, {3, 0, 4000}, {9, 1, 1}, {5, 0, 3}, {3, 0, 12000}, {3, 0, 6000},
            {9, 2, 1}, {3, 0, 6000}, {9, 0, 1}, {3, 0, 4000}};
    private final Random random = new Random();

    public static LotteryManager getInstance() {
        if (instance == null) {
            instance = new LotteryManager();
        }
        return instance;
    }

    private RewardItem slot(int index) {
        RewardItem item = new RewardItem();
        item.setIndex(index + 1);
        item.setType(WHEEL[index][0]);
        item.setItemId(WHEEL[index][1]);
        item.setCount(WHEEL[index][2]);
        return item;
    }

    /** A draw never lands on a car slot. */
    private RewardItem drawNoCar() {
        int index;
        do {
            index = this.random.nextInt(WHEEL.length);
        } while (WHEEL[index][0] == 5);
        return this.slot(index);
    }

    public List pickFreeLottery(int count) {
        List list = new ArrayList();
        for (int i = 0; i < count; i++) {
            list.add(this.drawNoCar());
        }
        return list;
    }

    /** Every tenth gold draw lands on the first car slot. */
    public List pickGoldLottery(int drawIndex) {
        List list = new ArrayList();
        list.add(drawIndex % 10 == 0 ? this.slot(1) : this.drawNoCar());
        return list;
    }

    /** The ten-draw: eleven results, the last one always a car. */
    public List pickCarLottery(int type) {
        List list = new ArrayList();
        for (int i = 0; i < type - 1; i++) {
            list.add(this.drawNoCar());
        }
        list.add(this.slot(this.random.nextBoolean() ? 1 : 9));
        return list;
    }

    /**
     * The card lottery (LotteryPanel): ten cards, the chosen one first drawn like the others; a
     * card may hold a car.
     */
    public List draw(int selected) {
        List list = new ArrayList();
        for (int i = 0; i < 10; i++) {
            list.add(this.slot(this.random.nextInt(WHEEL.length)));
        }
        return list;
    }

    /**
     * What the cards are worth in yuan: 10000 gold or 10 diamonds are 1 yuan, an item 1 yuan and
     * a car 30.
     */
    public int getTotalPrice(List list) {
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            RewardItem item = (RewardItem) list.get(i);
            if (item.getType() == 3) {
                total += item.getCount() / 10000;
            } else if (item.getType() == 4) {
                total += item.getCount() / 10;
            } else if (item.getType() == 5) {
                total += 30;
            } else if (item.getType() == 9) {
                total += item.getCount();
            }
        }
        return total;
    }

    public void claimAll(List list) {
        this.award(list, 1);
    }

    /** Gives each prize to the stores and the live player; mode is not used. */
    public void award(List list, int mode) {
        PlayerData player = GameNetManager.getInstance().getPlayer();
        for (int i = 0; i < list.size(); i++) {
            RewardItem item = (RewardItem) list.get(i);
            if (item.getType() == 3) {
                UserPrefs.getInstance().addGold(item.getCount());
                player.setGold(UserPrefs.getInstance().getGold());
            } else if (item.getType() == 4) {
                UserPrefs.getInstance().addDiamonds(item.getCount());
                player.setDiamond(UserPrefs.getInstance().getDiamond());
            } else if (item.getType() == 5) {
                CarManager.getInstance().unlockCar(item.getCount());
                player.setFlag(item.getCount(), true);
            } else if (item.getType() == 9) {
                ItemInventory.getInstance().add(item.getItemId(), item.getCount());
            }
        }
    }
}
