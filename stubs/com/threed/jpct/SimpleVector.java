// Stand-in for jPCT-AE's SimpleVector: drawing does nothing, transforms compute.
package com.threed.jpct;

/** A mutable 3D vector. Matrices act on it as a row vector: v' = v * M. */
public class SimpleVector implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public static final SimpleVector ORIGIN = new SimpleVector(0f, 0f, 0f);

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public SimpleVector(SimpleVector v) {
		this(v.x, v.y, v.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(SimpleVector v) {
		set(v.x, v.y, v.z);
	}

	public void add(SimpleVector v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public void sub(SimpleVector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	public void scalarMul(float f) {
		x *= f;
		y *= f;
		z *= f;
	}

	public SimpleVector calcAdd(SimpleVector v) {
		return new SimpleVector(x + v.x, y + v.y, z + v.z);
	}

	public SimpleVector calcSub(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	public float calcDot(SimpleVector v) {
		return x * v.x + y * v.y + z * v.z;
	}

	public SimpleVector calcCross(SimpleVector v) {
		return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public float distance(SimpleVector v) {
		return calcSub(v).length();
	}

	/** Returns a new vector of length 1 in this direction, or a copy of this one if its length is 0. */
	public SimpleVector normalize() {
		float len = length();
		return len == 0f ? new SimpleVector(this) : new SimpleVector(x / len, y / len, z / len);
	}

	/** The angle between both vectors in radians, 0 to pi. */
	public float calcAngle(SimpleVector v) {
		float lens = length() * v.length();
		if (lens == 0f) {
			return 0f;
		}
		float cos = calcDot(v) / lens;
		return (float) Math.acos(Math.max(-1f, Math.min(1f, cos)));
	}

	public void rotateX(float angle) {
		rotate(Matrix.rotationX(angle));
	}

	public void rotateY(float angle) {
		rotate(Matrix.rotationY(angle));
	}

	public void rotateZ(float angle) {
		rotate(Matrix.rotationZ(angle));
	}

	/** Applies the rotation part of m (no translation). */
	public void rotate(Matrix m) {
		float[][] a = m.mat;
		set(x * a[0][0] + y * a[1][0] + z * a[2][0], x * a[0][1] + y * a[1][1] + z * a[2][1],
				x * a[0][2] + y * a[1][2] + z * a[2][2]);
	}

	/** Applies m including its translation. */
	public void matMul(Matrix m) {
		rotate(m);
		x += m.mat[3][0];
		y += m.mat[3][1];
		z += m.mat[3][2];
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SimpleVector)) {
			return false;
		}
		SimpleVector v = (SimpleVector) o;
		return x == v.x && y == v.y && z == v.z;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(x) * 31 * 31 + Float.floatToIntBits(y) * 31 + Float.floatToIntBits(z);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
