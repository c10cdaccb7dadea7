// Stand-in for jPCT-AE's World: drawing does nothing, transforms compute.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/** Holds the objects, polylines and the camera of a scene. Rendering does nothing. */
public class World {
	private final List<Object3D> objects = new ArrayList<>();
	private final List<Polyline> polylines = new ArrayList<>();
	private final Camera camera = new Camera();

	public static void setDefaultThread(Thread thread) {
	}

	public Camera getCamera() {
		return camera;
	}

	public int addObject(Object3D obj) {
		if (!objects.contains(obj)) {
			objects.add(obj);
		}
		obj.world = this;
		return obj.getID();
	}

	public void removeObject(Object3D obj) {
		if (objects.remove(obj) && obj.world == this) {
			obj.world = null;
		}
	}

	public void removeAll() {
		for (Object3D o : objects) {
			if (o.world == this) {
				o.world = null;
			}
		}
		objects.clear();
		polylines.clear();
	}

	public Object3D getObject(int id) {
		for (Object3D o : objects) {
			if (o.getID() == id) {
				return o;
			}
		}
		return null;
	}

	/** The first object of that name, or null. */
	public Object3D getObjectByName(String name) {
		for (Object3D o : objects) {
			if (o.getName().equals(name)) {
				return o;
			}
		}
		return null;
	}

	List<Object3D> getObjects() {
		return objects;
	}

	public void addPolyline(Polyline line) {
		polylines.add(line);
	}

	public void removePolyline(Polyline line) {
		polylines.remove(line);
	}

	public void buildAllObjects() {
		for (Object3D o : objects) {
			o.build();
		}
	}

	public void compileAllObjects() {
	}

	public void setAmbientLight(int red, int green, int blue) {
	}

	public void setClippingPlanes(float near, float far) {
	}

	public void setFogging(int fogging) {
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}

	/** The distance from org along dir to the nearest visible object, or Object3D.COLLISION_NONE. */
	public float calcMinDistance(SimpleVector org, SimpleVector dir, float ignoreIfLongerThan) {
		float best = Object3D.COLLISION_NONE;
		for (Object3D o : objects) {
			if (o.getVisibility()) {
				best = Math.min(best, o.calcMinDistance(org, dir, ignoreIfLongerThan));
			}
		}
		return best;
	}

	/**
	 * Moves the camera by step along dir, stopping the largest ellipsoid radius short of the first
	 * object in the way. Returns true if something was in the way.
	 */
	public boolean checkCameraCollisionEllipsoid(SimpleVector dir, SimpleVector ellipsoid, float step, int recursionDepth) {
		SimpleVector d = dir.normalize();
		float r = Math.max(Math.abs(ellipsoid.x), Math.max(Math.abs(ellipsoid.y), Math.abs(ellipsoid.z)));
		float hit = calcMinDistance(camera.getPosition(), d, step + r);
		boolean collided = hit != Object3D.COLLISION_NONE;
		float move = collided ? Math.max(0f, hit - r) : step;
		SimpleVector p = camera.getPosition();
		d.scalarMul(move);
		p.add(d);
		camera.setPosition(p);
		return collided;
	}
}
