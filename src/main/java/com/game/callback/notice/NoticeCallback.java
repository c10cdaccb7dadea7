/*
 * Declares no methods; NoticeHandler keeps one registered instance.
 */
package com.game.callback.notice;

public interface NoticeCallback {
}
