/*
 * Calls owner.advance() every time it fires, on the scheduling Timer's background thread.
 */
package com.jallatro.race;

import java.util.TimerTask;

final class SessionTimerTask extends TimerTask {
    final GameState owner;

    SessionTimerTask(GameState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.advance();
    }
}
