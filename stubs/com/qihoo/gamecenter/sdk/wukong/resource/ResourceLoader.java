// Stand-in for the 360 game SDK's ResourceLoader (wukong.resource): its images and image loading.
package com.qihoo.gamecenter.sdk.wukong.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * The ids name images packed in the SDK, which is absent here, so each gives a plain grey
 * placeholder. loadImage fetches the URL on its own thread and shows the bitmap.
 */
public class ResourceLoader {
	private static ResourceLoader instance;

	private ResourceLoader() {
	}

	public static synchronized ResourceLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceLoader();
		}
		return instance;
	}

	public Drawable getDrawable(int id) {
		return new ColorDrawable(0xFFCCCCCC);
	}

	public void setImage(ImageView view, int id) {
		view.setImageDrawable(getDrawable(id));
	}

	/** Shows loadingId while the URL loads, failId if it fails, emptyId for an empty URL. */
	public void loadImage(final ImageView view, final String url, int loadingId, final int failId, int emptyId) {
		if (TextUtils.isEmpty(url)) {
			setImage(view, emptyId);
			return;
		}
		setImage(view, loadingId);
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
				}
				final Bitmap result = bitmap;
				view.post(new Runnable() {
					public void run() {
						if (result != null) {
							view.setImageBitmap(result);
						} else {
							setImage(view, failId);
						}
					}
				});
			}
		}.start();
	}
}
