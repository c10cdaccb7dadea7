/*
 * Copies the .pkm texture files paired with the 18 atlas JSON paths from the app assets into a
 * pkmfiles directory under the app's data folder. initPkmFiles fills atlasPaths and runs the copy
 * only when the stored version differs from the installed app version. It records the new version
 * when no file copy threw, and copyFailed carries that result from copyPkmFiles back to it.
 */
package com.jallatro.tools.atlas;

import android.content.Context;
import android.util.Log;

import com.jallatro.app.AppInfo;
import com.jallatro.data.ActivityStorage;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class PkmUnpacker {
	public static String[] atlasPaths = new String[18];
	private static boolean copyFailed;
	
	/**
	 * 每次初始化动画纹理信息
	 * 首先需要更新纹理PKM文件
	 */
	public static void initPkmFiles(Context context) {
		for (int i = 0; i < atlasPaths.length; i++) {
			// Index 0 gives "textures/texture_pack/texturepak0.json"; FrameRegistry and
			// copyPkmFiles both read these paths.
			atlasPaths[i] = "textures/texture_pack/texturepak" + i + ".json";
		}
		
		//首先读取版本号
		int versionCode = AppInfo.getVersionCode(context);
		// Defaults to a value other than the app version when nothing is stored. Files are copied only when the app version
		// differs, and the new version is stored only if no copy failed with an exception.
		int recordVersionCode = ActivityStorage.getInt("saveVersion",versionCode - 1);
		
		if (versionCode != recordVersionCode) {
			// 版本号变化时重新释放PKM文件
			copyPkmFiles(context);
			if (!copyFailed) {
				ActivityStorage.putInt("saveVersion", versionCode);
			}
		}
	}
	
	/**
	 * Deletes every regular file under the given path; directories themselves are not removed.
	 */
	private static void deleteRecursively(File file)
	{
		if (!file.exists()) {
			return;
		}
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}
		}
	}
	
	private static void copyPkmFiles(Context pFromWhere) {
		copyFailed = false;
		String dir = "/data/data/"+pFromWhere.getPackageName()+"/pkmfiles";
		File fileLogo = new File(dir);
		if (!fileLogo.exists())
		{
			fileLogo.mkdir();
		}
		
		File file = new File(dir);
		// Clears files left by an earlier run before copying; the directory made above stays.
		deleteRecursively(file);

		for (int i = 0; i < atlasPaths.length; i++) {
			String[] framePathSplits = atlasPaths[i].split("/");
			
			// "textures/texture_pack/texturepak0.json" becomes the file pkmfiles/texturepak0.pkm
			// and the asset "textures/texture_pack/texturepak0.pkm".
			String FileName = dir+"/"+framePathSplits[framePathSplits.length-1].replace(".json", ".pkm");
			String resName = atlasPaths[i].replace(".json", ".pkm");
			try {
				File f = new File(FileName);
				// A file still present after the clear stops the whole loop, leaving later files
				// uncopied and copyFailed unchanged.
				if (f.exists())
				{
					Log.e("updatePKMFiles", "updatePKMFiles() failed!");
					return;
				}
				RandomAccessFile rf = null;
				InputStream is = null;
				try {
					f.createNewFile();
					rf = new RandomAccessFile(f,"rw");//Read Write
					is = pFromWhere.getResources().getAssets().open(resName);

					byte[] buffer = new byte[1024];			//分读取数据，每次读取1024字节
					// Copies in 1024-byte chunks until read returns 0 or -1.
					int restLen = is.read(buffer,0,1024);
					while(restLen>0)
					{
						rf.write(buffer,0, restLen);
						restLen = is.read(buffer, 0, 1024);
					}
				} finally {
					// The nested finally closes the asset stream even when closing the file
					// throws.
					try {
						if (rf != null) rf.close();
					} finally {
						if (is != null) is.close();
					}
				}
			} catch (Exception e) {
				// A failure on one file is logged and the loop goes on to the next.
				copyFailed = true;
				Log.e("updatePKMFiles", "updatePKMFiles(): "+e.toString()+" "+FileName);
			}
		}
	}
}
