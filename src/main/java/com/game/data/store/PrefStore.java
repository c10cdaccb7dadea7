/*
 * Gives subclasses such as AchievementManager and CurrencyLog typed access to one named
 * preferences file. Each subclass passes the file name and builds its own keys. Every getter falls
 * back to a default, so a key never written reads as 0, false or the given default.
 */
package com.game.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallatro.car3d4.MainActivity;

/**
 * Typed get/put over one private SharedPreferences file of the app. The file is opened on first
 * use, so a store may be created before MainActivity has set its context.
 */
public class PrefStore {
    private final String name;
    /**
     * Null until the first get or put, then reused for the store's lifetime.
     */
    private SharedPreferences prefs;

    public PrefStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        if (this.prefs == null) {
            // MainActivity.appContext must be set before the first access, or this call throws a
            // NullPointerException.
            this.prefs = MainActivity.appContext.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }
        return this.prefs;
    }

    public int getInt(String key) {
        return this.getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return this.prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        // commit() writes to disk before returning, so an immediate read sees the value, at the
        // cost of blocking the calling thread.
        this.prefs().edit().putInt(key, value).commit();
    }

    public Long getLong(String key, Long def) {
        // The default is unboxed here, so it must not be null.
        return Long.valueOf(this.prefs().getLong(key, def.longValue()));
    }

    public void putLong(String key, Long value) {
        // The value is unboxed, so a null argument throws before anything is written.
        this.prefs().edit().putLong(key, value.longValue()).commit();
    }

    public String getString(String key, String def) {
        return this.prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        this.prefs().edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean def) {
        return this.prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        this.prefs().edit().putBoolean(key, value).commit();
    }
}
