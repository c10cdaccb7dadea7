package com.game.data.store;

import com.jallatro.car3d4.MainActivity;

/**
 * Reports game events (purchases, gains, lottery draws) to the analytics agent under their event
 * id, and counts each id in the "car4_events" store.
 */
public final class EventReporter extends PrefStore {
    private static EventReporter instance;

    private EventReporter() {
        super("car4_events");
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    private void post(String event) {
        this.putInt(event, this.getInt(event) + 1);
        com.jallatro.car3d4.EventReporter.reportEvent(MainActivity.appContext, event);
    }

    public void report(String event, int value) {
        this.post(event);
    }

    public void report(String event, String code, String data) {
        this.post(event);
    }

    public void reportDiamond(String event, int amount) {
        this.post(event);
    }

    public void reportEvent(String event, int value) {
        this.post(event);
    }

    public void reportGain(String event, String value) {
        this.post(event);
    }

    public void send(int eventType, int paramA, String paramB, int paramC, String paramD) {
        this.post(String.valueOf(eventType));
    }

    public int getCount(String event) {
        return this.getInt(event);
    }
}
