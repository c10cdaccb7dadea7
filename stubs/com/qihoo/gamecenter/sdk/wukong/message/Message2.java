// Stand-in for the 360 game SDK's chat message (wukong.message.Message2).
package com.qihoo.gamecenter.sdk.wukong.message;

public class Message2 {
	public int subType;
	/** The message text. */
	public String content;
}
