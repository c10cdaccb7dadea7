/*
 * Opens bundled Android assets as input streams through Resources held in a static field.
 * Constructing an instance sets that field, and openAsset needs it set first, or
 * resources.getAssets() throws NullPointerException.
 */
package com.jallatro.tools;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader {
    public static Resources resources;

    public AssetLoader(Resources res) {
        resources = res;
    }

    // Returns null when the asset cannot be opened.
    public static InputStream openAsset(String path) {
        AssetManager am = resources.getAssets();
        InputStream is = null;
        try {
            is = am.open(path);
        }
        catch (IOException e) {
        }
        return is;
    }
}
