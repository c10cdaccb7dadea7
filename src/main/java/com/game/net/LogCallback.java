/*
 * Prints each status value and toast flag it receives, joined by "---", and changes no game state.
 */
package com.game.net;

import com.game.net.listener.status.ValueListener;

final class LogCallback implements ValueListener {
    final GameManager owner;

    LogCallback(GameManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int status, boolean toast) {
        System.out.println(status+"---"+toast);
    }
}
