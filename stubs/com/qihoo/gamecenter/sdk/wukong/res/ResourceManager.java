// Stand-in for the 360 game SDK's ResourceManager (wukong.res): backgrounds from its images.
package com.qihoo.gamecenter.sdk.wukong.res;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * The ids name images packed in the SDK, which is absent here, so each gives a plain grey
 * placeholder.
 */
public class ResourceManager {
	private static ResourceManager instance;

	private ResourceManager() {
	}

	public static synchronized ResourceManager getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/** Sets the image as the view's background. */
	public void setDrawable(View view, int id) {
		view.setBackgroundDrawable(new ColorDrawable(0xFFCCCCCC));
	}

	/** Sets a background that shows pressed while pressed, selected while selected, else normal. */
	public void setSelectorDrawable(View view, Drawable normal, Drawable pressed, Drawable selected) {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[] { android.R.attr.state_selected }, selected);
		states.addState(new int[0], normal);
		view.setBackgroundDrawable(states);
	}
}
