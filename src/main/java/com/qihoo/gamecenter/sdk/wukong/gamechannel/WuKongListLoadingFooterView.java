/*
 * Footer row for a list. While a page loads it shows a spinning progress indicator with a label;
 * otherwise it shows a tappable label that asks for more. The state field records which of the two
 * is on screen, and showLoading and showLoadMore do nothing when it already matches. A click fires
 * the OnLoadMoreListener only from the load-more state and then switches the footer to loading, so
 * further taps during a load are ignored.
 */
package com.qihoo.gamecenter.sdk.wukong.gamechannel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.wukong.resource.ResourceLoader;

public class WuKongListLoadingFooterView extends LinearLayout {

	// -1: not shown yet, 1: loading, 2: waiting for a click to load more
	int state = -1;
	private ProgressBar progressBar = null;
	private TextView loadingText = null;
	OnLoadMoreListener loadMoreListener = null;

	public WuKongListLoadingFooterView(Context context, int width, int height) {
		super(context);

		initView(width, height);
	}

	private void initView(int width, int height) {
		Context context = getContext();

		// AbsListView.LayoutParams are used because the row is sized as a list item, and the
		// caller supplies the width and height.
		setLayoutParams(new AbsListView.LayoutParams(width, height));

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		FrameLayout layout = new FrameLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				DisplayUtils.dipToPx(context, 25), DisplayUtils.dipToPx(context, 25));
		layoutParams.rightMargin = DisplayUtils.dipToPx(context, 10);
		layout.setLayoutParams(layoutParams);

		progressBar = new ProgressBar(context);
		FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		progressBar.setLayoutParams(progressBarLayoutParams);
		// The platform spinner drawable is replaced with one from ResourceLoader, and showLoading
		// adds its own rotation on top of it.
		Drawable drawable = ResourceLoader.getInstance(getContext()).getDrawable(4195246);
		progressBar.setIndeterminateDrawable(drawable);
		layout.addView(progressBar);
		addView(layout);

		loadingText = new TextView(context);
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingText.setLayoutParams(textLayoutParams);
		addView(loadingText);

		// The whole row is the click target, not just the label.
		setOnClickListener(clickListener);
	}

	private OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener runs before showLoading sets the state to 1, so each tap made in state
			// 2 produces exactly one onLoadMore.
			if (2 == state) {
				if (loadMoreListener != null) {
					loadMoreListener.onLoadMore();
				}
				showLoading();
			}
		}
	};

	public void showLoading() {
		if (1 != state) {
			setVisibility(View.VISIBLE);

			// Any previous rotation is cleared before a new one starts. The new rotation turns
			// from 0 to 359 degrees around the bar's centre, one turn per 1000 ms, linear and
			// endless so the speed stays even.
			progressBar.clearAnimation();
			Animation rotate = new RotateAnimation(0, 359,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setDuration(1000);
			rotate.setInterpolator(new LinearInterpolator());
			progressBar.setIndeterminate(true);
			progressBar.setAnimation(rotate);
			progressBar.setVisibility(View.VISIBLE);

			loadingText.setText("加载中");
			loadingText.setVisibility(View.VISIBLE);

			state = 1;
		}
	}

	public void showLoadMore() {
		if (2 != state) {
			setVisibility(View.VISIBLE);

			// GONE hides the spinner and clearAnimation stops its rotation, but the 25 dp frame
			// around the spinner stays in the row.
			progressBar.setVisibility(View.GONE);
			progressBar.clearAnimation();

			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText("加载更多");

			state = 2;
		}
	}

	public void setCallback(OnLoadMoreListener callback) {
		// Only one listener is held, so a later call replaces the earlier one. With null, a tap
		// only switches the footer to loading.
		loadMoreListener = callback;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

}
