// Stand-in for jPCT-AE's Camera: drawing does nothing, transforms compute.
package com.threed.jpct;

/**
 * A position and a back matrix. A world point v is seen at (v - position) * back: the columns of
 * back are the camera's x (right), y (down) and z (view direction) axes in world space. The
 * default camera is at the origin and looks along +z.
 */
public class Camera {
	public static final int CAMERA_MOVEIN = 1;
	public static final int CAMERA_MOVEOUT = 2;
	public static final int CAMERA_MOVEDOWN = 3;
	public static final int CAMERA_MOVEUP = 4;
	public static final int CAMERA_MOVELEFT = 5;
	public static final int CAMERA_MOVERIGHT = 6;

	private final SimpleVector position = new SimpleVector();
	private Matrix back = new Matrix();
	/** Twice the tangent of half the horizontal view angle. */
	float fov = 1.25f;

	public SimpleVector getPosition() {
		return new SimpleVector(position);
	}

	public void setPosition(SimpleVector pos) {
		position.set(pos);
	}

	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
	}

	public Matrix getBack() {
		return back;
	}

	public void setBack(Matrix back) {
		this.back = back;
	}

	public SimpleVector getDirection() {
		return getZAxis();
	}

	public SimpleVector getZAxis() {
		return new SimpleVector(back.mat[0][2], back.mat[1][2], back.mat[2][2]);
	}

	/** Turns the camera to look at target, keeping world +y (down) as its down direction if it can. */
	public void lookAt(SimpleVector target) {
		SimpleVector z = target.calcSub(position).normalize();
		if (z.length() == 0f) {
			return;
		}
		SimpleVector down = Math.abs(z.y) > 0.9999f ? new SimpleVector(0f, 0f, 1f) : new SimpleVector(0f, 1f, 0f);
		SimpleVector x = down.calcCross(z).normalize();
		SimpleVector y = z.calcCross(x);
		setAxes(x, y, z);
	}

	private void setAxes(SimpleVector x, SimpleVector y, SimpleVector z) {
		back.setIdentity();
		float[][] m = back.mat;
		m[0][0] = x.x; m[1][0] = x.y; m[2][0] = x.z;
		m[0][1] = y.x; m[1][1] = y.y; m[2][1] = y.z;
		m[0][2] = z.x; m[1][2] = z.y; m[2][2] = z.z;
	}

	/** Gives the camera the axes of the object, including its parents' rotations. */
	public void align(Object3D obj) {
		Matrix r = obj.getWorldRotation();
		setAxes(r.getXAxis().normalize(), r.getYAxis().normalize(), r.getZAxis().normalize());
	}

	/** Moves along the camera's own axes; mode is one of the CAMERA_MOVE constants. */
	public void moveCamera(int mode, float speed) {
		SimpleVector d;
		switch (mode) {
		case CAMERA_MOVEIN: case CAMERA_MOVEOUT:
			d = getZAxis();
			break;
		case CAMERA_MOVEDOWN: case CAMERA_MOVEUP:
			d = new SimpleVector(back.mat[0][1], back.mat[1][1], back.mat[2][1]);
			break;
		case CAMERA_MOVELEFT: case CAMERA_MOVERIGHT:
			d = new SimpleVector(back.mat[0][0], back.mat[1][0], back.mat[2][0]);
			break;
		default:
			return;
		}
		d.scalarMul(mode == CAMERA_MOVEOUT || mode == CAMERA_MOVEUP || mode == CAMERA_MOVELEFT ? -speed : speed);
		position.add(d);
	}

	/** Turns the camera about the world z axis, like Object3D.rotateZ turns an object. */
	public void rotateZ(float angle) {
		Matrix r = Matrix.rotationZ(-angle);
		r.matMul(back);
		back.setTo(r);
	}

	/** Turns the camera about its own x axis. */
	public void rotateCameraX(float angle) {
		back.matMul(Matrix.rotationX(-angle));
	}

	public void rotateCameraY(float angle) {
		back.matMul(Matrix.rotationY(-angle));
	}

	public void rotateCameraZ(float angle) {
		back.matMul(Matrix.rotationZ(-angle));
	}
}
