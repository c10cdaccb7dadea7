/*
 * Builds one map from frame name to FrameRegion by parsing every path in PkmUnpacker.atlasPaths in
 * order, then logs the time taken. Those paths are filled by PkmUnpacker.initPkmFiles, which must
 * run first; a name found in a later atlas replaces the earlier entry, and an atlas that fails to
 * parse is skipped after its stack trace is printed.
 */
package com.jallatro.tools.atlas;

import java.util.HashMap;

import org.json.JSONException;

import com.jallatro.log.Logger2;

/**
 * 解析Json文件，并存放到HashMap中
 */
public final class FrameRegistry {
	public HashMap frames = new HashMap();
	
	/**
	 * 加载所有json文件
	 */
	public final void loadAll() {
		long startTime = System.currentTimeMillis();
		for(int i = 0; i<PkmUnpacker.atlasPaths.length; i++) {
		AtlasParser atlasParser = new AtlasParser();
		try {
			frames = atlasParser.loadAtlas(PkmUnpacker.atlasPaths[i], frames);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		
		Logger2.debug("UNP", "加载的JSon消耗时间："+(System.currentTimeMillis()-startTime));
	}

}
