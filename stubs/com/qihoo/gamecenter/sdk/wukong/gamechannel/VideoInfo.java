// Stand-in for the 360 game SDK's VideoInfo: one video of the game channel list.
package com.qihoo.gamecenter.sdk.wukong.gamechannel;

public class VideoInfo {
	public String title;
	public String playCount;
	public String description;
	public boolean vip;
	public String coverUrl;
}
