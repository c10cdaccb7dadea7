package com.game.net;

import com.game.net.core.error.ErrorHandler;
import com.game.net.listener.error.NetworkListener;
import com.jallatro.race.GameState;

final class NetworkErrorCallback implements NetworkListener {
    final GameManager owner;

    NetworkErrorCallback(GameManager owner) {
        this.owner = owner;
    }

    //---回调---
    @Override
    public final void onNetworkError(int data) {
    	System.out.println("-----网络异常---"+data);
    	// The listed codes are ignored completely. Any other code closes the loading dialog. Code
    	// 92 also calls the error handler. Message 12 is sent except in mode 18 with nextScreen 6.
    	if(data == 3||data == 58||data == 86||data == 87||data == 105||data == 93||data == 60){
    		
    	}else{
    		System.out.println("-----网络异常---"+data);
        	GameState.loadingDialog.dismissAll();
        	if(data == 92){
        		ErrorHandler.getInstance().getHandler().handle(0, 0);
        	}
        	
        	if(GameState.mode == 18 && GameState.nextScreen == 6){
        		
        	}else{
        		GameState.handler2.sendEmptyMessage(12);
        	}
            
            
    	}
    }
}
