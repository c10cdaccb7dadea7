/*
 * Marks the reward as ready in the tools GameState whenever the server signals ready; neither data
 * nor errCode is checked.
 */
package com.game.net;

import com.game.net.listener.ready.ReadyListener;
import com.jallatro.tools.GameState;

final class ReadyCallback implements ReadyListener {
    final GameManager owner;

    ReadyCallback(GameManager owner) {
        this.owner = owner;
    }

    //---回调---
    @Override
    public final void onReady(int data, int errCode) {
    	GameState.rewardReady=true;
    }
}
