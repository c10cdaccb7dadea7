// Stand-in for jPCT-AE's Matrix: drawing does nothing, transforms compute.
package com.threed.jpct;

/**
 * A 4x4 matrix for row vectors (v' = v * M): rows 0 to 2 hold the images of the x, y and z axes,
 * row 3 the translation. matMul(m) makes this = this * m, so m is applied after this.
 */
public class Matrix implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	final float[][] mat = new float[4][4];

	public Matrix() {
		setIdentity();
	}

	public Matrix(Matrix m) {
		setTo(m);
	}

	public void setIdentity() {
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				mat[i][j] = i == j ? 1f : 0f;
			}
		}
	}

	public void setTo(Matrix m) {
		for (int i = 0; i < 4; i++) {
			System.arraycopy(m.mat[i], 0, mat[i], 0, 4);
		}
	}

	public Matrix cloneMatrix() {
		return new Matrix(this);
	}

	public float get(int row, int col) {
		return mat[row][col];
	}

	public void set(int row, int col, float value) {
		mat[row][col] = value;
	}

	public void translate(float x, float y, float z) {
		mat[3][0] += x;
		mat[3][1] += y;
		mat[3][2] += z;
	}

	public void translate(SimpleVector v) {
		translate(v.x, v.y, v.z);
	}

	public SimpleVector getTranslation() {
		return new SimpleVector(mat[3][0], mat[3][1], mat[3][2]);
	}

	public SimpleVector getXAxis() {
		return new SimpleVector(mat[0][0], mat[0][1], mat[0][2]);
	}

	public SimpleVector getYAxis() {
		return new SimpleVector(mat[1][0], mat[1][1], mat[1][2]);
	}

	public SimpleVector getZAxis() {
		return new SimpleVector(mat[2][0], mat[2][1], mat[2][2]);
	}

	/** this = this * m. */
	public void matMul(Matrix m) {
		float[][] r = new float[4][4];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				r[i][j] = mat[i][0] * m.mat[0][j] + mat[i][1] * m.mat[1][j] + mat[i][2] * m.mat[2][j]
						+ mat[i][3] * m.mat[3][j];
			}
		}
		for (int i = 0; i < 4; i++) {
			System.arraycopy(r[i], 0, mat[i], 0, 4);
		}
	}

	public void rotateX(float angle) {
		matMul(rotationX(angle));
	}

	public void rotateY(float angle) {
		matMul(rotationY(angle));
	}

	public void rotateZ(float angle) {
		matMul(rotationZ(angle));
	}

	/** Rotates about the given axis through the origin, right-handed like rotateX/Y/Z. */
	public void rotateAxis(SimpleVector axis, float angle) {
		SimpleVector a = axis.normalize();
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1f - c;
		Matrix r = new Matrix();
		r.mat[0][0] = t * a.x * a.x + c;
		r.mat[1][0] = t * a.x * a.y - s * a.z;
		r.mat[2][0] = t * a.x * a.z + s * a.y;
		r.mat[0][1] = t * a.x * a.y + s * a.z;
		r.mat[1][1] = t * a.y * a.y + c;
		r.mat[2][1] = t * a.y * a.z - s * a.x;
		r.mat[0][2] = t * a.x * a.z - s * a.y;
		r.mat[1][2] = t * a.y * a.z + s * a.x;
		r.mat[2][2] = t * a.z * a.z + c;
		matMul(r);
	}

	/** The inverse as a new matrix (Gauss-Jordan); a singular matrix gives the identity. */
	public Matrix invert() {
		float[][] a = new float[4][8];
		for (int i = 0; i < 4; i++) {
			System.arraycopy(mat[i], 0, a[i], 0, 4);
			a[i][4 + i] = 1f;
		}
		for (int c = 0; c < 4; c++) {
			int p = c;
			for (int r = c + 1; r < 4; r++) {
				if (Math.abs(a[r][c]) > Math.abs(a[p][c])) {
					p = r;
				}
			}
			if (Math.abs(a[p][c]) < 1e-12f) {
				return new Matrix();
			}
			float[] tmp = a[c];
			a[c] = a[p];
			a[p] = tmp;
			float d = a[c][c];
			for (int j = 0; j < 8; j++) {
				a[c][j] /= d;
			}
			for (int r = 0; r < 4; r++) {
				if (r != c && a[r][c] != 0f) {
					float f = a[r][c];
					for (int j = 0; j < 8; j++) {
						a[r][j] -= f * a[c][j];
					}
				}
			}
		}
		Matrix inv = new Matrix();
		for (int i = 0; i < 4; i++) {
			System.arraycopy(a[i], 4, inv.mat[i], 0, 4);
		}
		return inv;
	}

	/** A copy of the 3x3 rotation part, with no translation. */
	Matrix rotationPart() {
		Matrix r = new Matrix();
		for (int i = 0; i < 3; i++) {
			System.arraycopy(mat[i], 0, r.mat[i], 0, 3);
		}
		return r;
	}

	/** The transposed 3x3 rotation part with no translation; the inverse of a pure rotation. */
	Matrix transposedRotation() {
		Matrix t = new Matrix();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				t.mat[i][j] = mat[j][i];
			}
		}
		return t;
	}

	/** y' = y cos - z sin, z' = y sin + z cos. */
	static Matrix rotationX(float angle) {
		Matrix m = new Matrix();
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		m.mat[1][1] = c;
		m.mat[1][2] = s;
		m.mat[2][1] = -s;
		m.mat[2][2] = c;
		return m;
	}

	/** x' = x cos + z sin, z' = z cos - x sin: the z axis turns to (sin a, 0, cos a). */
	static Matrix rotationY(float angle) {
		Matrix m = new Matrix();
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		m.mat[0][0] = c;
		m.mat[0][2] = -s;
		m.mat[2][0] = s;
		m.mat[2][2] = c;
		return m;
	}

	/** x' = x cos - y sin, y' = x sin + y cos. */
	static Matrix rotationZ(float angle) {
		Matrix m = new Matrix();
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		m.mat[0][0] = c;
		m.mat[0][1] = s;
		m.mat[1][0] = -s;
		m.mat[1][1] = c;
		return m;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append(java.util.Arrays.toString(mat[i])).append(i < 3 ? "\n" : "");
		}
		return sb.toString();
	}
}
