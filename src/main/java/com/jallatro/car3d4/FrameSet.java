package com.jallatro.car3d4;

/**
 * Three track waypoint tables. Each row is one waypoint {x, y, z} (the race reads columns 0 and 2
 * for the path, and column 1 for the camera height); the rows run once round a closed loop, 2
 * units apart, and the lap closes from the last row back to the first. SceneConfig puts the three
 * tables of each of its six sets at frameList indices 3k to 3k + 2.
 */
public final class FrameSet {
	float[][] framesA = loop(1000);
	float[][] framesB = loop(1000);
	float[][] framesC = loop(1000);

	/**
	 * n points on a circle round the origin, on the ground plane y = 0, 2 units apart: closer than
	 * a car's move in one frame (2.5 for an AI car held back on stage 1, up to about 4), because an
	 * AI car that keeps within 20 of its waypoint line steps its track one waypoint a frame, and its
	 * place index moves only once the car passes its next waypoint. The road (models/sd/sdN/lu.ser)
	 * is a flat ring 40 either side of this loop.
	 */
	static float[][] loop(int n) {
		float radius = n * 2f / (float) (2 * Math.PI);
		float[][] points = new float[n][];
		for (int i = 0; i < n; i++) {
			double a = 2 * Math.PI * i / n;
			points[i] = new float[] { (float) (radius * Math.sin(a)), 0f, (float) (radius * Math.cos(a)) };
		}
		return points;
	}
}
