/*
 * Polls login and save-data loading. Until loggedIn and the data are both ready, it reposts
 * owner.loginLoadTask on handler3 every 500 ms, up to maxLoginAttempts tries. On success it starts
 * a race with fixed speeds when the player's tech mode is 0, sends handler message 0 otherwise, or
 * takes the reconnect path. Once the limit is reached, it stops and shows "Login failed, please
 * retry".
 */
package com.jallatro.race;

import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.jallatro.data.DataManager;

final class LoginLoadTask implements Runnable {
    final GameState owner;

    LoginLoadTask(GameState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.gameManager = GameManager.getInstance();
        // Login is tried only once a device or SD-card id exists in tools.GameState.lastText.
        if (!GameState.loggedIn && com.jallatro.tools.GameState.lastText != null) {
            this.owner.gameManager.login(com.jallatro.tools.GameState.lastText, com.jallatro.tools.GameState.pendingText);
        }

        // When loadSaveFile returns false, a server sync is requested; otherwise all data is
        // loaded once, skipped if it is already loaded.
        if (!DataManager.loadSaveFile()) {
            System.out.println("Load info");
            this.owner.gameManager.sendSync();
        } else if (!DataManager.getInstance().isLoaded()) {
            DataManager.getInstance().loadAll();
            GameState.logLoadTime("_read");
        }

        if (GameState.loggedIn && DataManager.getInstance().isLoaded()) {
            System.out.println("load Success");
            // The player's tech mode from the network manager decides the branch below.
            com.jallatro.tools.GameState.levelIndex = GameNetManager.getInstance().getPlayer().getTechMode();
            System.out.println("Commons.techMode" + com.jallatro.tools.GameState.levelIndex);
            GameState.logLoadTime("login_successs");
            // On a reconnect, loggedIn is cleared and status 1 goes through screen 18.
            // nextScreen is 10 for a player value up to 3, otherwise 9.
            if (!GameState.reconnecting) {
                GameState.loadingDialog.dismissAll();
                if (com.jallatro.tools.GameState.levelIndex == 0) {
                    GameState.playerSpeed = 5.0;
                    GameState.rivalSpeed = 167.0D;
                    GameState.playerAccSpeed = 0.08;
                    GameState.startRace(GameScene.ITEM_BOMB);
                } else {
                    GameState.handler.sendEmptyMessage(0);
                }
            } else {
                GameState.loadingDialog.dismissAll();
                GameState.loggedIn = false;
                if (GameManager.getInstance().getPlayerStatus() == 1) {
                    if (GameManager.getInstance().getPlayerValue() <= 3) {
                        GameState.nextScreen = 10;
                        GameState.setState(18);
                    } else {
                        GameState.nextScreen = 9;
                        GameState.setState(18);
                    }
                } else {
                    GameState.setState(6);
                }
            }
        } else if (++GameState.loginAttempts >= GameState.maxLoginAttempts) {
            // Removes any pending copy of the task so nothing runs after giving up.
            this.owner.handler3.removeCallbacks(this.owner.loginLoadTask);
            GameState.loginAttempts = 0;
            GameState.loadingDialog.dismissAll();
            Toast.makeText(GameState.context, "登录失败，请重试", 0).show();
        } else {
            System.out.println("load Again");
            this.owner.handler3.postDelayed(this.owner.loginLoadTask, 500L);
        }

    }
}
