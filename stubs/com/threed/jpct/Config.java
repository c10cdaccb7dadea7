// Stand-in for jPCT-AE's Config: drawing does nothing, transforms compute.
package com.threed.jpct;

/** Engine settings; the stand-in reads none of them. */
public class Config {
	public static boolean aggressiveStripping;
	public static boolean cacheCompressedTextures;
	public static int glDebugLevel;
	public static boolean glDither;
	public static boolean glIgnoreNearPlane;
	public static float glTransparencyMul;
	public static float glTransparencyOffset;
	public static boolean glUseIgnorantBlits;
	public static boolean internalMipmapCreation;
	public static int maxPolysVisible;
	public static boolean reuseTextureBuffers;
	public static boolean skipDefaultShaders;
	public static boolean useNormalsFromOBJ;
	public static boolean useVBO;

	private Config() {
	}
}
