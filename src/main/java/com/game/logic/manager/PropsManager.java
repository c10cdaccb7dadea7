package com.game.logic.manager;

import com.game.model.props.PropsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog's props (PropsItem), as DataManager.loadAll hands them over. Items are found by their
 * position in the list.
 */
public final class PropsManager {
    private static PropsManager instance;
    private List list = new ArrayList();

    public static PropsManager getInstance() {
        if (instance == null) {
            instance = new PropsManager();
        }
        return instance;
    }

    public void setPropsList(List list) {
        this.list = list;
    }

    public List getPropsList() {
        return this.list;
    }

    public List getList() {
        return this.list;
    }

    public PropsItem getItem(int index) {
        return (PropsItem) this.list.get(index);
    }

    public PropsItem getProp(int index) {
        return (PropsItem) this.list.get(index);
    }
}
