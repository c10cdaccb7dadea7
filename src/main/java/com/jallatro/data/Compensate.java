/*
 * Carries a compensation entry as three public ints, type, gold and diamond, which toString prints
 * in one bracketed line.
 */
package com.jallatro.data;

public final class Compensate {
    public int type;
    public int gold;
    public int diamond;

    public final int getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        return "Compensate [Type=" + this.type + ", Gold=" + this.gold + ", Diammod=" + this.diamond + "]";
    }
}
