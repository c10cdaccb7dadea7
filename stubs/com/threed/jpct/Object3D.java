// Stand-in for jPCT-AE's Object3D: drawing does nothing, transforms compute.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A mesh with a rotation matrix, a translation matrix, a uniform scale and an origin. A point p of
 * the mesh goes to the world as ((p - center) * scale * rotation + center) + translation + origin,
 * then through the world transformation of each parent. The center (also the rotation pivot) is
 * the middle of the mesh's bounding box, set on creation and by build().
 */
public class Object3D {
	/** Returned by calcMinDistance when nothing is hit. */
	public static final float COLLISION_NONE = 1.0E12f;
	/** Returned by checkForCollision when nothing is hit. */
	public static final int NO_OBJECT = -100;

	private static final double EDGE_EPS = 1e-5;
	private static final AtomicInteger nextId = new AtomicInteger();

	private final int id = nextId.getAndIncrement();
	private String name = "object" + id;
	private Mesh mesh;
	private Matrix rotation = new Matrix();
	private Matrix translation = new Matrix();
	private float scale = 1f;
	private final SimpleVector origin = new SimpleVector();
	private final SimpleVector center = new SimpleVector();
	private boolean visible = true;
	private final List<Object3D> parents = new ArrayList<>();
	/** The world this object was last added to, or null. */
	World world;

	Object3D(Mesh mesh) {
		this.mesh = mesh;
		calcCenter();
	}

	/** A new object sharing obj's mesh, with copies of its transformations. */
	public Object3D(Object3D obj) {
		mesh = obj.mesh;
		rotation = obj.rotation.cloneMatrix();
		translation = obj.translation.cloneMatrix();
		scale = obj.scale;
		origin.set(obj.origin);
		center.set(obj.center);
		visible = obj.visible;
	}

	public static Object3D mergeAll(Object3D[] objs) {
		int n = 0;
		for (Object3D o : objs) {
			n += o == null ? 0 : o.mesh.tris.length;
		}
		float[] t = new float[n];
		n = 0;
		for (Object3D o : objs) {
			if (o != null) {
				System.arraycopy(o.mesh.tris, 0, t, n, o.mesh.tris.length);
				n += o.mesh.tris.length;
			}
		}
		return new Object3D(new Mesh(t));
	}

	public Object3D cloneObject() {
		return new Object3D(this);
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Mesh getMesh() {
		return mesh;
	}

	public PolygonManager getPolygonManager() {
		return new PolygonManager(this);
	}

	/** Removes all triangles from this object (its former mesh, maybe shared, is left as it is). */
	public void clearObject() {
		mesh = new Mesh(new float[0]);
	}

	public void build() {
		calcCenter();
	}

	public void build(boolean staticUV) {
		calcCenter();
	}

	private void calcCenter() {
		float[] b = mesh.getBounds();
		center.set((b[0] + b[1]) / 2f, (b[2] + b[3]) / 2f, (b[4] + b[5]) / 2f);
	}

	public void calcBoundingBox() {
	}

	public void calcNormals() {
	}

	public void compile() {
	}

	public void strip() {
	}

	public void animate(float index, int seq) {
	}

	public boolean getVisibility() {
		return visible;
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	public void setTexture(String name) {
	}

	public void setTextureMatrix(Matrix m) {
	}

	public void setTransparency(int trans) {
	}

	public void setTransparencyMode(int mode) {
	}

	public void setAdditionalColor(RGBColor color) {
	}

	public void setAdditionalColor(int red, int green, int blue) {
	}

	public void clearAdditionalColor() {
	}

	public void setCulling(boolean culling) {
	}

	public void setBillboarding(boolean billboarding) {
	}

	public void setSortOffset(float offset) {
	}

	public void setVirtualizer(Virtualizer virtualizer) {
	}

	public void addCollisionListener(CollisionListener listener) {
	}

	public void addChild(Object3D child) {
		if (!child.parents.contains(this)) {
			child.parents.add(this);
		}
	}

	public void removeChild(Object3D child) {
		child.parents.remove(this);
	}

	public boolean hasChild(Object3D obj) {
		return obj.parents.contains(this);
	}

	public Matrix getRotationMatrix() {
		return rotation;
	}

	public void setRotationMatrix(Matrix m) {
		rotation = m;
	}

	public Matrix getTranslationMatrix() {
		return translation;
	}

	public SimpleVector getTranslation() {
		return translation.getTranslation();
	}

	public void clearRotation() {
		rotation.setIdentity();
	}

	public void clearTranslation() {
		translation.setIdentity();
	}

	public void translate(SimpleVector v) {
		translation.translate(v.x, v.y, v.z);
	}

	public void translate(float x, float y, float z) {
		translation.translate(x, y, z);
	}

	public void setOrigin(SimpleVector v) {
		origin.set(v);
	}

	public void rotateX(float angle) {
		rotation.rotateX(angle);
	}

	public void rotateY(float angle) {
		rotation.rotateY(angle);
	}

	public void rotateZ(float angle) {
		rotation.rotateZ(angle);
	}

	public void rotateAxis(SimpleVector axis, float angle) {
		rotation.rotateAxis(axis, angle);
	}

	/** Multiplies the current scale by factor. */
	public void scale(float factor) {
		scale *= factor;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** Turns this object so that its axes are the camera's. */
	public void align(Camera camera) {
		rotation = camera.getBack().transposedRotation();
	}

	public SimpleVector getXAxis() {
		return rotation.getXAxis();
	}

	public SimpleVector getYAxis() {
		return rotation.getYAxis();
	}

	public SimpleVector getZAxis() {
		return rotation.getZAxis();
	}

	public Matrix getWorldTransformation() {
		Matrix m = new Matrix();
		m.translate(-center.x, -center.y, -center.z);
		Matrix s = new Matrix();
		s.mat[0][0] = s.mat[1][1] = s.mat[2][2] = scale;
		m.matMul(s);
		m.matMul(rotation);
		m.translate(center.x, center.y, center.z);
		m.matMul(translation);
		m.translate(origin.x, origin.y, origin.z);
		for (Object3D p : parents) {
			m.matMul(p.getWorldTransformation());
		}
		return m;
	}

	/** The rotation of this object combined with its parents', without scale or translation. */
	Matrix getWorldRotation() {
		Matrix m = rotation.rotationPart();
		for (Object3D p : parents) {
			m.matMul(p.getWorldRotation());
		}
		return m;
	}

	public SimpleVector getTransformedCenter() {
		SimpleVector c = new SimpleVector(center);
		c.matMul(getWorldTransformation());
		return c;
	}

	public float calcMinDistance(SimpleVector org, SimpleVector dir) {
		return calcMinDistance(org, dir, COLLISION_NONE);
	}

	/**
	 * The distance from org along dir to the nearest triangle of this object in world space (both
	 * faces count), or COLLISION_NONE if none is hit within ignoreIfLongerThan.
	 */
	public float calcMinDistance(SimpleVector org, SimpleVector dir, float ignoreIfLongerThan) {
		SimpleVector d = dir.normalize();
		if (d.length() == 0f || mesh.tris.length == 0) {
			return COLLISION_NONE;
		}
		// The ray goes to object space; an affine map keeps the ray parameter, so t stays a world distance.
		Matrix inv = getWorldTransformation().invert();
		SimpleVector o = new SimpleVector(org);
		o.matMul(inv);
		d.rotate(inv);
		if (!hitsBox(o, d, mesh.getBounds())) {
			return COLLISION_NONE;
		}
		double best = COLLISION_NONE;
		float[] t = mesh.tris;
		for (int i = 0; i < t.length; i += 9) {
			double h = rayTriangle(o, d, t, i);
			if (h >= 0 && h < best) {
				best = h;
			}
		}
		return best <= ignoreIfLongerThan ? (float) best : COLLISION_NONE;
	}

	/** Slab test against a bounding box grown a little, so that flat meshes are not missed. */
	private static boolean hitsBox(SimpleVector o, SimpleVector d, float[] b) {
		double near = -Double.MAX_VALUE, far = Double.MAX_VALUE;
		float[] os = {o.x, o.y, o.z}, ds = {d.x, d.y, d.z};
		for (int k = 0; k < 3; k++) {
			double lo = b[2 * k] - 1e-3, hi = b[2 * k + 1] + 1e-3;
			if (ds[k] == 0f) {
				if (os[k] < lo || os[k] > hi) {
					return false;
				}
			} else {
				double t1 = (lo - os[k]) / ds[k], t2 = (hi - os[k]) / ds[k];
				near = Math.max(near, Math.min(t1, t2));
				far = Math.min(far, Math.max(t1, t2));
			}
		}
		return near <= far && far >= 0;
	}

	/**
	 * Moeller-Trumbore: the ray parameter of the hit on triangle t[i..i+8], or -1 on a miss. Edges
	 * get a small tolerance, so that a ray through a vertex shared by several triangles hits one.
	 */
	private static double rayTriangle(SimpleVector o, SimpleVector d, float[] t, int i) {
		double e1x = t[i + 3] - t[i], e1y = t[i + 4] - t[i + 1], e1z = t[i + 5] - t[i + 2];
		double e2x = t[i + 6] - t[i], e2y = t[i + 7] - t[i + 1], e2z = t[i + 8] - t[i + 2];
		double px = d.y * e2z - d.z * e2y, py = d.z * e2x - d.x * e2z, pz = d.x * e2y - d.y * e2x;
		double det = e1x * px + e1y * py + e1z * pz;
		if (Math.abs(det) < 1e-12) {
			return -1;
		}
		double sx = o.x - t[i], sy = o.y - t[i + 1], sz = o.z - t[i + 2];
		double u = (sx * px + sy * py + sz * pz) / det;
		if (u < -EDGE_EPS || u > 1 + EDGE_EPS) {
			return -1;
		}
		double qx = sy * e1z - sz * e1y, qy = sz * e1x - sx * e1z, qz = sx * e1y - sy * e1x;
		double v = (d.x * qx + d.y * qy + d.z * qz) / det;
		if (v < -EDGE_EPS || u + v > 1 + EDGE_EPS) {
			return -1;
		}
		return (e2x * qx + e2y * qy + e2z * qz) / det;
	}

	/**
	 * Looks for a visible object of this object's world hit by a ray from this object's center
	 * along dir within step, and returns its id or NO_OBJECT. This object does not move.
	 */
	public int checkForCollision(SimpleVector dir, float step) {
		if (world == null) {
			return NO_OBJECT;
		}
		SimpleVector c = getTransformedCenter();
		int hit = NO_OBJECT;
		float best = COLLISION_NONE;
		for (Object3D o : world.getObjects()) {
			if (o != this && o.visible) {
				float d = o.calcMinDistance(c, dir, step);
				if (d < best) {
					best = d;
					hit = o.id;
				}
			}
		}
		return hit;
	}

	/** The world-space corner v (0 to 2) of triangle poly. */
	SimpleVector getTransformedVertex(int poly, int v) {
		int i = poly * 9 + v * 3;
		SimpleVector p = new SimpleVector(mesh.tris[i], mesh.tris[i + 1], mesh.tris[i + 2]);
		p.matMul(getWorldTransformation());
		return p;
	}
}
