/*
 * Declares no methods, so implementers have nothing to supply.
 */
package com.game.callback.user;

public interface UserDataCallback {
}
