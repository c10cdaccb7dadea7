/*
 * Plays WELCOME1 or WELCOME2, chosen by SceneTools.randomBoolean on each run; the owner GameState
 * is stored but not read here.
 */
package com.jallatro.race;

import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.SceneTools;

final class NetworkCheckTask implements Runnable {
    final GameState owner;

    NetworkCheckTask(GameState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (SceneTools.randomBoolean()) {
            SoundPlayer.play(SoundManager.WELCOME1);
        } else {
            SoundPlayer.play(SoundManager.WELCOME2);
        }

    }
}
