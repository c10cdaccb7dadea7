/*
 * Builds a horizontal bar with a translucent black background (alpha 0x7f), holding a back button
 * on the left and a DanMuView in the rest of the width. Both children are created in the
 * constructor, so setBackClickListener can attach its handler to the back button created there.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.wukong.res.ResourceLoader;

public class SimpleModeTopBarView extends LinearLayout {
	/**
	 * Assigned in createBackButton during construction, so it is non-null whenever
	 * setBackClickListener is called on a constructed bar.
	 */
	private ImageView backButton;
	private DanMuView danMuView;

	public SimpleModeTopBarView(final Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setBackgroundColor(0x7f000000);
		setOrientation(HORIZONTAL);
		View back = createBackButton(context);
		addView(back);
		View v = createDanMuView(context);
		// The DanMuView is added second with MATCH_PARENT width, so it takes the width left over
		// after the fixed-width back button.
		addView(v);
	}
	
	private View createBackButton(Context context) {
		backButton = new ImageView(context);
		LayoutParams lp = new LayoutParams(DisplayUtils.dip2px(context, 33.8f),
				DisplayUtils.dip2px(context, 50.0f));
		lp.gravity = Gravity.CENTER_VERTICAL;
		backButton.setLayoutParams(lp);
		// The padding shrinks the image area inside the 33.8 x 50 dp box to about 9.8 x 17.9 dp
		// (33.8 - 12 - 12 and 50 - 16 - 16.1), and FIT_XY stretches the drawable into exactly that
		// area.
		backButton.setPadding(DisplayUtils.dip2px(context, 12.0f), DisplayUtils.dip2px(context, 16.0f),
				DisplayUtils.dip2px(context, 12.0f), DisplayUtils.dip2px(context, 16.1f));
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);
		ResourceLoader.getInstance(context).setStateDrawable(backButton, 4195216,
				4195218, 4195218);
		return backButton;
	}

	private View createDanMuView(Context context) {
		danMuView = new DanMuView(context, 1);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		danMuView.setLayoutParams(lp);
		return danMuView;
	}

	public final void setBackClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
}
