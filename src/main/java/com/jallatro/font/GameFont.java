package com.jallatro.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * A typeface read from a font file in the assets. init must run before the first one is made.
 */
public final class GameFont {
	private static AssetManager assets;
	public final Typeface typeface;

	public GameFont(String fontName) {
		typeface = Typeface.createFromAsset(assets, fontName);
	}

	public static void init(Context context) {
		assets = context.getAssets();
	}
}
