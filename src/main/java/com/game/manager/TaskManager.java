package com.game.manager;

import com.game.net.data.task.TaskEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's tasks (TaskEntry), as the login reply hands them over.
 */
public final class TaskManager {
    private static TaskManager instance;
    private List tasks = new ArrayList();

    public static TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public List getTasks() {
        return this.tasks;
    }

    public void setTasks(List tasks) {
        this.tasks = tasks;
    }

    public void clear() {
        this.tasks = new ArrayList();
    }

    /** True when some task is done and its reward not yet taken (state 1). */
    public boolean hasReward() {
        for (int i = 0; i < this.tasks.size(); i++) {
            if (((TaskEntry) this.tasks.get(i)).getState() == 1) {
                return true;
            }
        }
        return false;
    }
}
