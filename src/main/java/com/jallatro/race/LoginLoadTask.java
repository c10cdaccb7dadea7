package com.jallatro.race;

import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.jallatro.data.DataManager;
import com.jallatro.tools.Commons;

/**
 * Polled login and load step. It reposts itself every 500 ms until both login and data load
 * succeed, or until maxLoginAttempts is reached.
 */
final class LoginLoadTask implements Runnable {
    final GameState owner;

    LoginLoadTask(GameState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.gameManager = GameManager.getInstance();
        // Login is tried only once a device or SD-card id exists in Commons.lastText.
        if (!GameState.loggedIn && Commons.lastText != null) {
            this.owner.gameManager.login(Commons.lastText, Commons.pendingText);
        }

        // If loadSaveFile returns false, data is requested from the server. Otherwise local data
        // is loaded, but only once.
        if (!DataManager.loadSaveFile()) {
            System.out.println("Load info");
            this.owner.gameManager.sendSync();
        } else if (!DataManager.getInstance().isLoaded()) {
            DataManager.getInstance().loadAll();
            GameState.logStage("_read");
        }

        if (GameState.loggedIn && DataManager.getInstance().isLoaded()) {
            System.out.println("load Success");
            Commons.techMode = GameNetManager.getInstance().getPlayer().getTechMode();
            System.out.println("Commons.techMode" + Commons.techMode);
            GameState.logStage("login_successs");
            // On a reconnect, loggedIn is cleared and status 1 goes through screen 18.
            // pendingScreen is 10 for a player value up to 3, otherwise 9.
            if (!GameState.reconnecting) {
                GameState.dialogManager.dismissAll();
                if (Commons.techMode == 0) {
                    GameState.teachStart = 5.0;
                    GameState.teachEnd = 167.0D;
                    GameState.teachRate = 0.08;
                    GameState.startTeach(GameScene.ITEM_BOMB);
                } else {
                    GameState.uiHandler.sendEmptyMessage(0);
                }
            } else {
                GameState.dialogManager.dismissAll();
                GameState.loggedIn = false;
                if (GameManager.getInstance().getPlayerStatus() == 1) {
                    if (GameManager.getInstance().getPlayerValue() <= 3) {
                        GameState.pendingScreen = 10;
                        GameState.switchScreen(18);
                    } else {
                        GameState.pendingScreen = 9;
                        GameState.switchScreen(18);
                    }
                } else {
                    GameState.switchScreen(6);
                }
            }
        } else if (++GameState.loginAttempts >= GameState.maxLoginAttempts) {
            // Drops any queued retry so no further attempt runs after the failure toast.
            this.owner.loginHandler.removeCallbacks(this.owner.loginTask);
            GameState.loginAttempts = 0;
            GameState.dialogManager.dismissAll();
            Toast.makeText(GameState.context, "登录失败，请重试", 0).show();
        } else {
            System.out.println("load Again");
            this.owner.loginHandler.postDelayed(this.owner.loginTask, 500L);
        }

    }
}
