/*
 * Declares no methods; ProfileHandler keeps one registered instance.
 */
package com.game.callback.profile;

public interface ProfileCallback {
}
