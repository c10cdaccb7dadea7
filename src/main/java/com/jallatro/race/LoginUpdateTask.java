/*
 * Prints a marker line, then calls the static GameManager.updateTeach.
 */
package com.jallatro.race;

import com.game.net.GameManager;

final class LoginUpdateTask implements Runnable {
    @Override
    public final void run() {
        System.out.println("login_Updateteach");
        GameManager.getInstance();
        GameManager.updateTeach();
    }
}
