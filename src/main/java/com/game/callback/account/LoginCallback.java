/*
 * Declares no methods; LoginHandler keeps one registered instance.
 */
package com.game.callback.account;

public interface LoginCallback {
}
