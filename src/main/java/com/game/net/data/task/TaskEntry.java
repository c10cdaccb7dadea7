/*
 * Pairs a task definition with the player's progress and state as a plain bean with getters and
 * setters.
 */
package com.game.net.data.task;

/**
 * One task of the player: its definition, progress and state.
 */
public class TaskEntry {
    /**
     * This stays null until setDefinition runs, and in that case toString prints
     * "definition=null".
     */
    private TaskDefinition definition;
    private int progress;
    private int state;

    public TaskDefinition getDefinition() {
        return this.definition;
    }

    public void setDefinition(TaskDefinition definition) {
        this.definition = definition;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Embeds the definition's own toString, so the reward list is not printed here either.
     */
    public String toString() {
        return "TaskEntry[" + "definition=" + this.definition + " " + "progress=" + this.progress + " " + "state=" + this.state + "]";
    }
}
