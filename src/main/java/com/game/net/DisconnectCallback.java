/*
 * Reacts to a lost connection by trying one automatic re-login and then passing the code to
 * ReconnectHandler. Later disconnects only print a message.
 */
package com.game.net;

import com.game.net.listener.account.DisconnectListener;
import com.jallatro.tools.GameState;

final class DisconnectCallback implements DisconnectListener {
    final GameManager owner;

    DisconnectCallback(GameManager owner) {
        this.owner = owner;
    }

    //---回调---
    @Override
    public final void onDisconnect(int data) {
        // reconnectCount starts at 0, so the first disconnect passes and raises it to 1. It sends
        // the login, then blocks this thread for 5 seconds before ReconnectHandler runs.
        if (GameManager.reconnectCount <= 0) {
        	GameManager.reconnectCount++;
        	System.err.println("网络异常-----"+GameManager.reconnectCount);
        	GameManager.login(GameState.lastText,GameState.pendingText);
            try {
				Thread.sleep(5000);
			} catch (Exception e) {
			}
            ReconnectHandler.getInstance().handle(data);
            
        } else {
        	System.err.println("---断线");
        }
    }
}
