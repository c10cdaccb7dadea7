/*
 * Plain bean whose getter and setter pairs give its property names. toString prints every field
 * except the reward list.
 */
package com.game.net.data.task;

import java.util.ArrayList;
import java.util.List;

/**
 * What a task asks for: id, title, type, target count, period and the rewards it gives.
 */
public class TaskDefinition {
    private int id;
    private String title = "";
    private int type;
    private int target;
    private int period;
    /**
     * Starts as an empty ArrayList, so getRewards returns a list rather than null until setRewards
     * runs. setRewards keeps the caller's list itself, and the raw List names no element type.
     */
    private List rewards = new ArrayList();

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTarget() {
        return this.target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getPeriod() {
        return this.period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public List getRewards() {
        return this.rewards;
    }

    public void setRewards(List rewards) {
        this.rewards = rewards;
    }

    /**
     * Leaves out the rewards, so two definitions that differ only in their rewards print the same
     * text.
     */
    public String toString() {
        return "TaskDefinition[" + "id=" + this.id + " " + "title=" + this.title + " " + "type=" + this.type + " " + "target=" + this.target + " " + "period=" + this.period + "]";
    }
}
