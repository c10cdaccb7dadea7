/*
 * Reads a texture-atlas JSON asset and turns each entry of its frames array into a FrameRegion
 * keyed by the entry's bare file name. loadAtlas adds to the map it is given and returns that map,
 * so several atlases can be merged into one; root and frames hold the document from the latest
 * call.
 */
package com.jallatro.tools.atlas;

import android.util.Log;

import com.jallatro.car3d4.MyLogo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json文件解析器
 */
public final class AtlasParser {
	JSONObject root = null;
	JSONArray frames = null; // JSON文件里面的图片属性数组

	AtlasParser() {}
	
	/**
	 * Lines are joined without separators, which JSON tolerates; on an IOException the text read
	 * so far is returned as is.
	 */
	private static String readAssetText(String jsonName) {

		StringBuilder buf = new StringBuilder();
		InputStream json = null;
		try {
			json = MyLogo.appContext.getResources().getAssets().open(jsonName);

			BufferedReader in = new BufferedReader(
					new InputStreamReader(json));

			String str;
			while ((str = in.readLine()) != null) {
				buf.append(str);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("CL", "无法读取文件");
		} finally {
			if (json != null) {
				try {
					json.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return buf.toString();
	}

	public final HashMap loadAtlas(String jsonName, HashMap regions) throws JSONException {
		this.root = null;
		this.frames = null;

		String result = readAssetText(jsonName);

		root = new JSONObject(result);
		// "frames" and "meta" are required; a missing key throws JSONException out of loadAtlas.
		frames = root.getJSONArray("frames");
		
		int spriteNumber = frames.length(); //需要获取的数量
		
		JSONObject meta = root.getJSONObject("meta");
		String pngName = meta.getString("image"); // 图片名字
		for (int i = 0; i < spriteNumber; i++) {
			JSONObject imgName = (JSONObject) frames.get(i);
			String imageNameString = imgName.getString("filename");
			String[] images = imageNameString.split("/");
			// Keys keep only the last path segment, so "ui/start.png" is stored as "start.png",
			// and a later frame with the same bare name replaces the earlier one.
			if (images.length > 0)imageNameString = images[images.length-1];//去除文件名前缀
			JSONObject rectInfo = imgName.getJSONObject("frame");
			int x = rectInfo.getInt("x");
			int y = rectInfo.getInt("y");
			int w = rectInfo.getInt("w");
			int h = rectInfo.getInt("h");
			FrameRegion frameRegion = new FrameRegion(pngName, x, y, w, h);
			String[] jsonPathSplits = jsonName.split("/");
			// The .png name comes from the JSON path: "textures/texture_pack/texturepak3.json"
			// gives "texturepak3.png".
			if (jsonPathSplits.length > 0) jsonName = jsonPathSplits[jsonPathSplits.length - 1];//去除json文件名前缀
			frameRegion.setPngName(jsonName.replace(".json", ".png"));
			regions.put(imageNameString, frameRegion);
		}
		return regions;
	}

}
