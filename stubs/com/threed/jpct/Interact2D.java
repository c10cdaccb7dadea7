// Stand-in for jPCT-AE's Interact2D: drawing does nothing, transforms compute.
package com.threed.jpct;

/**
 * Perspective projection onto the frame buffer: the screen centre is the view axis and a point at
 * camera-space (x, y, z) lands width / fov * (x / z, y / z) pixels from it. A null buffer counts
 * as a 0 x 0 screen, so only the behind-the-camera test is left.
 */
public class Interact2D {
	/** Points nearer than this along the view axis are not projected. */
	private static final float NEAR_PLANE = 1f;

	private Interact2D() {
	}

	/** Screen x and y of a world-space point, with its camera-space depth as z; null behind the near plane. */
	public static SimpleVector project3D2D(Camera camera, FrameBuffer buffer, SimpleVector vertex) {
		SimpleVector p = vertex.calcSub(camera.getPosition());
		p.rotate(camera.getBack());
		if (p.z < NEAR_PLANE) {
			return null;
		}
		float w = buffer == null ? 0f : buffer.getWidth();
		float h = buffer == null ? 0f : buffer.getHeight();
		float f = w / camera.fov;
		return new SimpleVector(w / 2f + p.x * f / p.z, h / 2f + p.y * f / p.z, p.z);
	}

	/** Projects the object's center through the camera of the world it was added to; null without one. */
	public static SimpleVector projectCenter3D2D(FrameBuffer buffer, Object3D obj) {
		World w = obj.world;
		return w == null ? null : project3D2D(w.getCamera(), buffer, obj.getTransformedCenter());
	}
}
