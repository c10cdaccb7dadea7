/*
 * Declares no methods; ChatHandler keeps one registered instance.
 */
package com.game.callback.chat;

public interface ChatCallback {
}
