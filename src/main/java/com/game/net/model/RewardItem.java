package com.game.net.model;

/**
 * One reward: its type, item id, name and count; a redeem reply also carries a target and an
 * index, with the value as text.
 */
public class RewardItem {
    private int type;
    private int itemId;
    private String name = "";
    private int count;
    private int target;
    private int index;
    private String value = "";

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTarget() {
        return this.target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Which item a type 9 reward is: 0 missile, 1 lightning, 2 boost. */
    public int getSubType() {
        return this.itemId;
    }

    public int getAmount() {
        return this.count;
    }

    public String toString() {
        return "RewardItem[" + "type=" + this.type + " " + "itemId=" + this.itemId + " " + "name=" + this.name + " " + "count=" + this.count + " " + "value=" + this.value + "]";
    }
}
