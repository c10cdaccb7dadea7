/*
 * Builds a vertical video card in code: a 72 dp cover image with a translucent strip across its
 * bottom edge, and a one-line description beneath it. The strip holds a small badge and the title
 * on the left and the play count on the right. The constructor creates every child and keeps the
 * ones that change in the public fields. updateFromInfo later fills those fields from a VideoInfo,
 * or hides the card when it is given null.
 */
package com.qihoo.gamecenter.sdk.wukong.gamechannel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.wukong.resource.ResourceLoader;
import com.qihoo.gamecenter.sdk.wukong.utils.DrawableUtils;
import com.qihoo.gamecenter.sdk.wukong.utils.Logger;

public class VideoThumbnailView extends LinearLayout {
	/**
	 * These fields are filled during construction by the create methods, and updateFromInfo writes
	 * to them without null checks because it relies on that.
	 */
	public ImageView coverImage = null;
	public ImageView badgeImage = null;
	public TextView nameText = null;
	public TextView playCountText = null;
	public TextView descText = null;

	public VideoThumbnailView(Context context) {
		super(context);

		initView(context);
	}

	/**
	 * The order of the addView calls sets the stack: the cover section goes on top and the
	 * description goes below it.
	 */
	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);

		View imgView = createImageSection(context);
		addView(imgView);

		View descView = createDescText(context);
		addView(descView);
	}

	private View createImageSection(Context context) {
		FrameLayout frameLayout = new FrameLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		frameLayout.setLayoutParams(layoutParams);

		// The fixed 72 dp height with FIT_XY stretches any cover to the card's width and that
		// height, ignoring the image's aspect ratio.
		coverImage = new ImageView(context);
		FrameLayout.LayoutParams frameParms = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(context, 72));
		coverImage.setLayoutParams(frameParms);
		coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
		frameLayout.addView(coverImage);

		View bottomView = createBottomOverlay(context);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomView.setLayoutParams(frameLayoutParams);
		// Gravity is set after setLayoutParams, which still works because the view keeps this same
		// params object. BOTTOM pins the overlay to the cover's lower edge.
		frameLayoutParams.gravity = Gravity.BOTTOM;
		frameLayout.addView(bottomView);

		return frameLayout;
	}

	private Drawable getDefaultBackground(){
		return DrawableUtils.createOverlayBackground();
	}
	
	private View createBottomOverlay(Context context) {
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setBackgroundDrawable(getDefaultBackground());

		LinearLayout bottomLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// -1 is the value of RelativeLayout.TRUE, so this call turns the rule on.
		bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		bottomLayoutParams.leftMargin = DisplayUtils.dipToPx(context, 3);
		bottomLayoutParams.bottomMargin = DisplayUtils.dipToPx(context, 4);
		bottomLayout.setLayoutParams(bottomLayoutParams);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout.addView(bottomLayout);

		badgeImage = new ImageView(context);
		LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
				DisplayUtils.dipToPx(context, 7), DisplayUtils.dipToPx(context, 7));
		badgeImage.setLayoutParams(badgeParams);
		badgeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		bottomLayout.addView(badgeImage);

		nameText = new TextView(context);
		// The fixed 76 dp width, single line and end ellipsis stop long titles from running into
		// the play count. The left group spans 3 + 7 + 3 + 76 = 89 dp, and the count spans 35 + 3
		// = 38 dp.
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				DisplayUtils.dipToPx(context, 76),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		nameParams.leftMargin = DisplayUtils.dipToPx(context, 3);
		nameText.setLayoutParams(nameParams);
		// Dropping font padding and view padding keeps the text height close to the glyphs, so the
		// overlay strip stays thin.
		nameText.setIncludeFontPadding(false);
		nameText.setPadding(0, 0, 0, 0);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleTextSize(context, 9));
		nameText.setTextColor(Color.WHITE);
		nameText.setSingleLine(true);
		nameText.setEllipsize(TextUtils.TruncateAt.END);
		bottomLayout.addView(nameText);

		playCountText = new TextView(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				DisplayUtils.dipToPx(context, 35),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		layoutParams.bottomMargin = DisplayUtils.dipToPx(context, 4);
		layoutParams.rightMargin = DisplayUtils.dipToPx(context, 3);
		playCountText.setLayoutParams(layoutParams);
		playCountText.setIncludeFontPadding(false);
		playCountText.setPadding(0, 0, 0, 0);
		playCountText.setTextColor(Color.WHITE);
		playCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleTextSize(context, 9));
		playCountText.setSingleLine(true);
		playCountText.setEllipsize(TextUtils.TruncateAt.END);
		// Right gravity inside the fixed 35 dp box keeps the count flush against the right edge
		// whatever its length.
		playCountText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		relativeLayout.addView(playCountText);

		return relativeLayout;
	}

	private View createDescText(Context context) {
		descText = new TextView(context);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		descParams.topMargin = DisplayUtils.dipToPx(context, 4);
		descText.setLayoutParams(descParams);
		descText.setIncludeFontPadding(false);
		descText.setPadding(0, 0, 0, 0);
		// The text is opaque dark gray and sized from 10, unlike the white overlay text sized from
		// 9.
		descText.setTextColor(0xff333333);
		descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleTextSize(context, 10));
		descText.setSingleLine(true);
		descText.setEllipsize(TextUtils.TruncateAt.END);
		return descText;
	}

	public void updateFromInfo(VideoInfo vInfo) {
		Logger.log("VideoThumbnailView", "updateFromInfo: ", vInfo);

		// The card is set to INVISIBLE rather than GONE, so an empty card keeps its size in the
		// layout.
		if (vInfo == null) {
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);

			// The text values are set as given, and the single-line ellipsizing set at
			// construction trims long ones.
			nameText.setText(vInfo.title);
			playCountText.setText(vInfo.playCount);
			descText.setText(vInfo.description);

			// raw numbers are image resource ids
			ResourceLoader.getInstance(getContext()).setImage(
					badgeImage,
					vInfo.vip ? 4195175 : 4195188);
			// An empty URL skips loadImage and sets the fallback image directly. Otherwise the
			// same fallback id is passed for all three image arguments of loadImage.
			if (TextUtils.isEmpty(vInfo.coverUrl)) {
				ResourceLoader.getInstance(getContext()).setImage(coverImage, 12583853);
			} else {
				ResourceLoader.getInstance(getContext()).loadImage(
						coverImage,
						vInfo.coverUrl,
						12583853,
						12583853,
						12583853);
			}
		}
	}

}
