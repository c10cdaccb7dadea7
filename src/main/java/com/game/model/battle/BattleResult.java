/*
 * Carries the six values of a PVP battle result as plain int fields with paired getters and
 * setters. Every field is 0 until a setter fills it, and toString prints all six on one line.
 */
package com.game.model.battle;

/**
 * The result of a PVP battle as the server reports it.
 */
public class BattleResult {
    private int gold;
    private int score;
    private int ticket;
    private int level;
    private int exp;
    /**
     * Stored exactly as given; the class checks no range for this or any other field.
     */
    private int result;

    public int getGold() {
        return this.gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTicket() {
        return this.ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return this.exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String toString() {
        return "BattleResult[" + "gold=" + this.gold + " " + "score=" + this.score + " " + "ticket=" + this.ticket + " " + "level=" + this.level + " " + "exp=" + this.exp + " " + "result=" + this.result + "]";
    }
}
