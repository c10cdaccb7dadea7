/*
 * Reads the stored "money" value, 0 when absent, caches it in balance and returns it.
 */
package com.jallatro.wallet;

import com.jallatro.data.ActivityStorage;

public final class Wallet {
    private static int balance;

    public static int loadBalance() {
        int amount = ActivityStorage.getInt("money", 0);
        balance = amount;
        return amount;
    }
}
