// Stand-in for the 360 game SDK's SimpleChatRoomAdapter: only its list item type.
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.chatroom;

import com.qihoo.gamecenter.sdk.wukong.message.Message2;

public class SimpleChatRoomAdapter {
	/** One chat list line: the notify type and its message (null for notices without one). */
	public static class SimpleChatMessage {
		public int type;
		public Message2 message;
	}
}
