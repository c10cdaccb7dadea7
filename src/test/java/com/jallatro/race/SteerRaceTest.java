package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jallatro.AppDriver;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With gravity off in the settings (Is_ZhongliPre unset, so difficulty 0) the
 * player's car steers by touch: a touch held on the left half of the race screen (the turn_left
 * area) turns the car to the left while it drives, one on the right half turns it right.
 */
@RunWith(RobolectricTestRunner.class)
public class SteerRaceTest {
	/** Holds a touch at x on the steer row for n frames; returns the turn, > 0 to the left. */
	static float[] hold(AppDriver app, float x, int n) throws Exception {
		SimpleVector z0 = GameScene.playerCar.getZAxis();
		app.touch(MotionEvent.ACTION_DOWN, x, 380);
		app.frames(n);
		app.touch(MotionEvent.ACTION_UP, x, 380);
		SimpleVector z1 = GameScene.playerCar.getZAxis();
		// The car drives along -Z; with jPCT's y pointing down, (z.z, -z.x) is its left.
		return new float[] { z1.z * z0.x - z1.x * z0.z };
	}

	@Test
	public void aHeldTouchOnEitherSideSteersTheCarThatWay() throws Exception {
		AppDriver app = SingleRaceTest.startStage();
		assertEquals(0, com.jallatro.tools.GameState.difficulty);
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		app.frames(20);
		float[] left = hold(app, 150, 10);
		assertTrue("turned left " + left[0], left[0] > 0f);
		float[] right = hold(app, 650, 10);
		assertTrue("turned right " + right[0], right[0] < 0f);
	}
}
