package com.jallatro.jni;

/**
 * The native calls of libNative (loaded by MainActivity): PKM texture upload and image drawing.
 */
public class JNITools {
	public static native void loadPKM(String path, String name);

	public static native void drawImage(String name, float u, float v, float x, float y, float uw, float vh, float w, float h);
}
