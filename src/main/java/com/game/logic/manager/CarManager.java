package com.game.logic.manager;

import com.game.model.car.CarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog's cars (CarItem), as DataManager.loadAll hands them over. Items are found by their
 * position in the list.
 */
public final class CarManager {
    private static CarManager instance;
    private List list = new ArrayList();

    public static CarManager getInstance() {
        if (instance == null) {
            instance = new CarManager();
        }
        return instance;
    }

    public void setCarList(List list) {
        this.list = list;
    }

    public List getCarList() {
        return this.list;
    }

    public List getList() {
        return this.list;
    }

    public CarItem getCar(int index) {
        return (CarItem) this.list.get(index);
    }
}
