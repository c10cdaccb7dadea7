/*
 * Declares no methods, so implementers have nothing to supply.
 */
package com.game.callback.system;

public interface SystemCallback {
}
