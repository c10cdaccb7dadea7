/*
 * Stores one garage entry as four mutable fields with plain getters and setters. A new instance
 * has car id 0, level 0 and price 0, and is not owned until setOwned(true) is called. toString
 * leaves the price out.
 */
package com.game.model.car;

/**
 * One car of the player's garage: its catalog id, upgrade level, price and whether it is owned.
 */
public class UserCar {
    private int carId;
    private int level;
    private int price;
    private boolean owned;

    public int getCarId() {
        return this.carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isOwned() {
        return this.owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public String toString() {
        return "UserCar[" + "carId=" + this.carId + " " + "level=" + this.level + " " + "owned=" + this.owned + "]";
    }
}
