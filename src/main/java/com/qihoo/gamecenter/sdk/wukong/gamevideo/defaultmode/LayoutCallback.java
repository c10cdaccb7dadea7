/*
 * Host-side hooks for the player view: it reports each mode switch, asks the host to attach chat
 * and dialog views, and to remove views.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode;

import android.view.View;

public abstract interface LayoutCallback
{
  public abstract void onSimpleMode(View paramView);
  
  public abstract void onFullScreenMode(View paramView);
  
  public abstract void onDefaultMode(View paramView);
  
  public abstract void addChatView(View paramView);
  
  public abstract void addDialogView(View paramView);
  
  public abstract void removeView(View paramView);
}
