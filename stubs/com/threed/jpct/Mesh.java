// Stand-in for jPCT-AE's Mesh: drawing does nothing, transforms compute.
package com.threed.jpct;

/** Triangles in object space, nine floats (three x,y,z corners) per triangle. */
public class Mesh {
	final float[] tris;
	private float[] bounds;

	Mesh(float[] tris) {
		this.tris = tris;
	}

	/** Frees unused buffer space in jPCT; nothing to do here. */
	public void compress() {
	}

	/** minX, maxX, minY, maxY, minZ, maxZ; all 0 for an empty mesh. Computed once, as tris never change. */
	synchronized float[] getBounds() {
		if (bounds != null) {
			return bounds;
		}
		if (tris.length == 0) {
			return bounds = new float[6];
		}
		float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
		for (int i = 0; i < tris.length; i += 3) {
			for (int k = 0; k < 3; k++) {
				b[2 * k] = Math.min(b[2 * k], tris[i + k]);
				b[2 * k + 1] = Math.max(b[2 * k + 1], tris[i + k]);
			}
		}
		return bounds = b;
	}

	/** An axis-aligned box of the given half sizes around the origin, 12 triangles. */
	static Mesh box(float hx, float hy, float hz) {
		float[][] c = new float[8][];
		for (int i = 0; i < 8; i++) {
			c[i] = new float[] {(i & 1) == 0 ? -hx : hx, (i & 2) == 0 ? -hy : hy, (i & 4) == 0 ? -hz : hz};
		}
		int[] quads = {0, 1, 3, 2, 4, 6, 7, 5, 0, 4, 5, 1, 2, 3, 7, 6, 0, 2, 6, 4, 1, 5, 7, 3};
		float[] t = new float[12 * 9];
		int n = 0;
		for (int q = 0; q < quads.length; q += 4) {
			int[] order = {quads[q], quads[q + 1], quads[q + 2], quads[q], quads[q + 2], quads[q + 3]};
			for (int v : order) {
				System.arraycopy(c[v], 0, t, n, 3);
				n += 3;
			}
		}
		return new Mesh(t);
	}
}
