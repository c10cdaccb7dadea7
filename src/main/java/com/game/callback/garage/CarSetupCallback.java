/*
 * Declares no methods; CarSetupHandler keeps one registered instance.
 */
package com.game.callback.garage;

public interface CarSetupCallback {
}
