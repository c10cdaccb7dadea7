package com.jallatro.car3d4;

/**
 * Three empty frame arrays. SceneConfig puts them at frameList indices 6 to 8.
 */
public final class FrameSet {
	float[][] framesA = new float[0][];
	float[][] framesB = new float[0][];
	float[][] framesC = new float[0][];
}
