package com.game.manager;

import com.game.data.store.PrefStore;
import com.game.model.car.CarItem;
import com.game.model.car.UserCar;
import com.game.store.ItemStore;
import com.jallatro.data.CarUnlocks;
import com.jallatro.data.InventoryStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's garage: one UserCar per catalog car, with its owned flag and upgrade level, and
 * the current car. Levels, owned flags and the current car are kept in the "car4_garage" store.
 * Each owned car is also held in the ItemStore, with its price and level, where the menus read it.
 */
public final class CarManager extends PrefStore {
    private static CarManager instance;
    private List cars = new ArrayList();
    private int currentCarId = 0;

    private CarManager() {
        super("car4_garage");
    }

    public static CarManager getInstance() {
        if (instance == null) {
            instance = new CarManager();
        }
        return instance;
    }

    /** Rebuilds the garage from the car catalog and the stored levels and flags. */
    public void load() {
        List list = new ArrayList();
        List catalog = com.game.logic.manager.CarManager.getInstance().getCarList();
        for (int i = 0; i < catalog.size(); i++) {
            CarItem item = (CarItem) catalog.get(i);
            UserCar car = new UserCar();
            car.setCarId(item.getCarId());
            car.setPrice(item.getGold());
            car.setLevel(this.getInt("level" + item.getCarId(), item.getLevel()));
            car.setOwned(this.getBoolean("owned" + item.getCarId(), false));
            list.add(car);
            if (car.isOwned()) this.toStore(car);
        }
        this.cars = list;
        this.currentCarId = this.getInt("currentCar", 0);
    }

    /**
     * The garage the login reply hands over. Levels, owned flags and the current car stored on
     * this device win over the reply's.
     */
    public void setCars(List list) {
        for (int i = 0; i < list.size(); i++) {
            UserCar car = (UserCar) list.get(i);
            car.setLevel(this.getInt("level" + car.getCarId(), car.getLevel()));
            car.setOwned(this.getBoolean("owned" + car.getCarId(), car.isOwned()));
            if (car.isOwned()) this.toStore(car);
        }
        this.cars = list;
        this.currentCarId = this.getInt("currentCar", 0);
    }

    public void refresh() {
        this.load();
    }

    public void clear() {
        this.cars = new ArrayList();
    }

    public List getCars() {
        return this.cars;
    }

    public int getCount() {
        return this.cars.size();
    }

    /** The garage car with that catalog id, or null. */
    public UserCar getCar(int carId) {
        for (int i = 0; i < this.cars.size(); i++) {
            UserCar car = (UserCar) this.cars.get(i);
            if (car.getCarId() == carId) {
                return car;
            }
        }
        return null;
    }

    public UserCar getCurrentCar() {
        return this.getCar(this.currentCarId);
    }

    public void setCurrentCar(int carId) {
        this.currentCarId = carId;
        this.putInt("currentCar", carId);
    }

    /** The owned car of the highest level; the current car when none is owned. */
    public UserCar getMainCar() {
        UserCar best = null;
        for (int i = 0; i < this.cars.size(); i++) {
            UserCar car = (UserCar) this.cars.get(i);
            if (car.isOwned() && (best == null || car.getLevel() > best.getLevel())) {
                best = car;
            }
        }
        return best != null ? best : this.getCurrentCar();
    }

    public int getPrice(int carId) {
        return this.getCar(carId).getPrice();
    }

    /**
     * Raises the car one level and stores it. Returns the status race.GameState.upgradeCar reads:
     * 1, upgraded (that caller then takes the price).
     */
    public int upgrade(int carId) {
        UserCar car = this.getCar(carId);
        car.setLevel(car.getLevel() + 1);
        this.putInt("level" + carId, car.getLevel());
        this.toStore(car);
        return 1;
    }

    public void unlockCar(int carId) {
        UserCar car = this.getCar(carId);
        if (car == null) {
            car = new UserCar();
            car.setCarId(carId);
            this.cars.add(car);
        }
        car.setOwned(true);
        this.putBoolean("owned" + carId, true);
        this.toStore(car);
        InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
    }

    /**
     * The car in the ItemStore, added when it is not there, with the garage's price and level; the
     * garage's owned flags follow the store.
     */
    private void toStore(UserCar car) {
        CarItem item = ItemStore.getInstance().findItem(car.getCarId());
        if (item == null) {
            item = new CarItem();
            item.setCarId(car.getCarId());
            ItemStore.getInstance().addItem(item);
        }
        item.setGold(car.getPrice());
        item.setLevel(car.getLevel());
        CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
    }
}
