package com.game.net;

import com.game.net.listener.account.ProfileListener;
import com.jallatro.race.GameState;

final class ProfileCallback implements ProfileListener {
    final GameManager owner;

    ProfileCallback(GameManager owner) {
        this.owner = owner;
    }

  //---回调---
    @Override
    public final void onProfileChanged(int i, String s) {
        // i代表字段
        System.out.println("修改昵称或者是头像id-----:"+s);
    	// The loading dialog is closed before the branch, for every field. Field 1 is the nickname
    	// and field 2 the avatar. Any other value stores s as the nickname and sends message 11.
    	GameState.loadingDialog.dismissAll();
        if (i == 1) {// i=1 昵称
        	System.out.println("改变成---");
            System.out.println(GameManager.network.getPlayer().getNickName());
            GameState.mainHandler.sendEmptyMessage(7);

        } else if (i == 2) {// i=2 头像
        	GameState.loadingDialog.dismissAll();
        	GameState.refreshAvatar();
            System.out.println("--头像id--"+GameManager.network.getPlayer().getAvatar());
            
        } else {
        	GameState.opponentName=s;
        	GameState.handler2.sendEmptyMessage(11);
        }
    }
}
