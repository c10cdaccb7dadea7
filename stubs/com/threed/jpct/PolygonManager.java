// Stand-in for jPCT-AE's PolygonManager: drawing does nothing, transforms compute.
package com.threed.jpct;

/** Reads the triangles of one object. */
public class PolygonManager {
	private final Object3D obj;

	PolygonManager(Object3D obj) {
		this.obj = obj;
	}

	/** Corner vertexNumber (0 to 2) of triangle polyID in world space. */
	public SimpleVector getTransformedVertex(int polyID, int vertexNumber) {
		return obj.getTransformedVertex(polyID, vertexNumber);
	}
}
