package com.game.data.store;

/**
 * Running totals of currency spent, one per code (6 and 10 diamonds, 11 gold, ...), kept in the
 * "car4_currency" store.
 */
public final class CurrencyLog extends PrefStore {
    private static CurrencyLog instance;

    private CurrencyLog() {
        super("car4_currency");
    }

    public static CurrencyLog getInstance() {
        if (instance == null) {
            instance = new CurrencyLog();
        }
        return instance;
    }

    /** Opens the log's store (UserPrefs.loadPlayerData); entries are read on demand. */
    public static void init() {
        getInstance();
    }

    public static void load() {
        getInstance();
    }

    public void record(int code, int amount) {
        this.putInt("spent" + code, this.getInt("spent" + code) + amount);
    }

    public int getTotal(int code) {
        return this.getInt("spent" + code);
    }
}
