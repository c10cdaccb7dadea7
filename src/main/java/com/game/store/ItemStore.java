package com.game.store;

import com.game.model.car.CarItem;
import com.jallatro.data.InventoryStorage;

import java.util.List;

/**
 * The cars the player has got from the shop, exchange codes and gifts, with the selected one.
 * InventoryStorage saves and reloads the list.
 */
public final class ItemStore {
    private static ItemStore instance;
    private List items;
    private int selectedId = -1;

    private ItemStore() {
        this.items = InventoryStorage.load();
    }

    public static ItemStore getInstance() {
        if (instance == null) {
            instance = new ItemStore();
        }
        return instance;
    }

    public List getItems() {
        return this.items;
    }

    public List getCars() {
        return this.items;
    }

    public List getInventory() {
        return this.items;
    }

    /** The held car with that id, or null. */
    public CarItem findItem(int carId) {
        for (int i = 0; i < this.items.size(); i++) {
            CarItem item = (CarItem) this.items.get(i);
            if (item.getCarId() == carId) {
                return item;
            }
        }
        return null;
    }

    public CarItem getItem(int carId) {
        return this.findItem(carId);
    }

    public CarItem getCar(int carId) {
        return this.findItem(carId);
    }

    public CarItem get(int carId) {
        return this.findItem(carId);
    }

    public void addItem(CarItem item) {
        this.items.add(item);
    }

    public void select(int carId) {
        this.selectedId = carId;
    }

    public void selectItem(int carId) {
        this.select(carId);
    }

    public void selectCar(int carId) {
        this.select(carId);
    }

    /** The selected car id; car 0 until one is selected. */
    public int getSelectedCar() {
        return this.selectedId < 0 ? 0 : this.selectedId;
    }

    public CarItem getCurrentCar() {
        return this.findItem(this.getSelectedCar());
    }

    /** The highest car id held, or -1 when none is held. */
    public int getTopCarId() {
        int top = -1;
        for (int i = 0; i < this.items.size(); i++) {
            top = Math.max(top, ((CarItem) this.items.get(i)).getCarId());
        }
        return top;
    }
}
