package com.game.items;

import com.game.data.store.PrefStore;

/**
 * The player's race items: six slots of counts (0 missile, 1 lightning, 2 boost, 3 to 5 the
 * shop's other items), kept in the "car4_items" store, and beside them the grand prix record.
 */
public final class ItemInventory extends PrefStore {
    private static ItemInventory instance;
    private final Slot[] slots = new Slot[6];

    /** One slot: how many of its item the player holds. */
    public static final class Slot {
        private int count;

        public int getCount() {
            return this.count;
        }

        /** Item levels are counted like items: the count is the level. */
        public int getLevel() {
            return this.count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /** The shop's upgrade column shows "max" from MAX_LEVEL on. */
        public boolean isMaxLevel() {
            return this.getLevel() >= MAX_LEVEL;
        }

        /** Coins for the next level: UPGRADE_PRICE for each level it reaches. */
        public int getPrice() {
            return UPGRADE_PRICE * (this.getLevel() + 1);
        }

        /** What the slot's item does (slots 0 to 2), as the shop's buy rows say it. */
        public String getDescription() {
            return DESCRIPTIONS[java.util.Arrays.asList(instance.slots).indexOf(this)];
        }
    }

    /** The level startLottery gives items 0 to 2 (GameManager.updateTrack(i, 5)). */
    public static final int MAX_LEVEL = 5;
    public static final int UPGRADE_PRICE = 5000;
    static final String[] DESCRIPTIONS = { "发射火箭弹攻击前方的敌人", "使用闪电霹雳攻击敌人", "瞬间提高赛车的速度" };

    private ItemInventory() {
        super("car4_items");
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = new Slot();
        }
    }

    public static ItemInventory getInstance() {
        if (instance == null) {
            instance = new ItemInventory();
            instance.reload();
        }
        return instance;
    }

    public void reload() {
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i].setCount(this.getInt("item" + i, 0));
        }
    }

    private void store(int index, int count) {
        this.slots[index].setCount(count);
        this.putInt("item" + index, count);
    }

    public Slot getItem(int index) {
        return this.slots[index];
    }

    public Slot getSlot(int index) {
        return index < this.slots.length ? this.slots[index] : null;
    }

    public Slot getEntry(int index) {
        return this.slots[index];
    }

    public int getCount(int index) {
        return this.slots[index].getCount();
    }

    public int getItemCount(int index) {
        return this.getCount(index);
    }

    public int getStock(int index) {
        return this.getCount(index);
    }

    /** All items held, over every slot. */
    public int getCount() {
        int total = 0;
        for (int i = 0; i < this.slots.length; i++) {
            total += this.slots[i].getCount();
        }
        return total;
    }

    /** The grand prix record kept on the device (GameManager.getPropCount): the best score useSkill kept. */
    public int size() {
        return this.getInt("gpBest", 0);
    }

    public void add(int index, int count) {
        this.store(index, this.slots[index].getCount() + count);
    }

    /** Takes count items from the slot; a slot holding fewer is left as it is. */
    public void use(int index, int count) {
        if (this.slots[index].getCount() >= count) {
            this.store(index, this.slots[index].getCount() - count);
        }
    }

    public void consume(int index, int count) {
        this.use(index, count);
    }

    public void useGrand(int index) {
        this.use(index, 1);
    }

    /** A grand prix checkpoint keeps the race's score so far. */
    public void useProp(int score) {
        this.putInt("gpScore", score);
    }

    /** A grand prix score above the record becomes the record. */
    public void useSkill(int score) {
        if (score > this.getInt("gpBest", 0)) {
            this.putInt("gpBest", score);
        }
    }

    /** Empties the counts in memory (logout); the stored counts stay for the next login's reload. */
    public void clear() {
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i].setCount(0);
        }
    }
}
