// Stand-in for jPCT-AE's Primitives: drawing does nothing, transforms compute.
package com.threed.jpct;

public class Primitives {
	private Primitives() {
	}

	/** A square of quads x quads squares, each scale wide, in the x-y plane (z = 0) around the origin. */
	public static Object3D getPlane(int quads, float scale) {
		float[] t = new float[quads * quads * 18];
		float start = -quads * scale / 2f;
		int n = 0;
		for (int i = 0; i < quads; i++) {
			for (int j = 0; j < quads; j++) {
				float x0 = start + i * scale, y0 = start + j * scale, x1 = x0 + scale, y1 = y0 + scale;
				float[] q = {x0, y0, 0, x0, y1, 0, x1, y0, 0, x1, y0, 0, x0, y1, 0, x1, y1, 0};
				System.arraycopy(q, 0, t, n, 18);
				n += 18;
			}
		}
		return new Object3D(new Mesh(t));
	}
}
