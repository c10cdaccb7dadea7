package com.jallatro.data;

import com.game.data.store.PrefStore;
import com.game.model.car.CarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the ids of the store's cars as one comma-separated text under "items" in the
 * "car4_store" preferences, and rebuilds the list from it. A new player holds the first car, 0.
 */
public final class InventoryStorage {
    private static InventoryStorage instance;
    private static final PrefStore store = new PrefStore("car4_store");

    public static InventoryStorage getInstance() {
        if (instance == null) {
            instance = new InventoryStorage();
        }
        return instance;
    }

    public void save(List items) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(((CarItem) items.get(i)).getCarId());
        }
        store.putString("items", text.toString());
    }

    public static List load() {
        List items = new ArrayList();
        String text = store.getString("items", "0");
        if (text.length() > 0) {
            String[] ids = text.split(",");
            for (int i = 0; i < ids.length; i++) {
                CarItem item = new CarItem();
                item.setCarId(Integer.parseInt(ids[i]));
                items.add(item);
            }
        }
        return items;
    }
}
