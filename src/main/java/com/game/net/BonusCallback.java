/*
 * Handles the server's reply to a race score upload by setting RaceScene's static flags, which the
 * race scene reads. Every branch clears uploadPending, and the reply code alone decides uploadOk.
 */
package com.game.net;

import com.game.net.listener.bonus.BonuspageListener;
import com.jallatro.race.RaceScene;

final class BonusCallback implements BonuspageListener {
    final GameManager owner;

    BonusCallback(GameManager owner) {
        this.owner = owner;
    }

    //---回调---
    @Override
    public final void onBonusResult(int data, int errCode) {
          System.out.println("--大奖赛提交积分回调---" + data);
              // Code 1 is a plain success. Code 2 also counts as uploaded but sets serverAbnormal.
              // Any other code, such as 0, marks the upload as failed. errCode is not read.
              if (data == 1) {
            	RaceScene.uploadPending = false;
            	RaceScene.uploadOk=true;
            	
            	
            } else if (data == 2) {
            	RaceScene.serverAbnormal=true;
            	RaceScene.uploadPending = false;
            	RaceScene.uploadOk=true;
            } else {
            	RaceScene.uploadPending = false;
            	RaceScene.uploadOk=false;
            }
    }
}
