/*
 * Tests the ring a car follows. By default, advance steps backwards; once the ring is reversed it
 * steps forwards, and it wraps at both ends. seekTo moves the head to an index, and getAt reads
 * one without moving it.
 */
package com.jallatro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ring of track waypoints a car follows. */
@RunWith(RobolectricTestRunner.class)
public class CircularListTest {
	private static CircularList ring(int n) {
		CircularList list = new CircularList();
		for (int i = 0; i < n; i++) {
			list.add("p" + i);
		}
		return list;
	}

	@Test
	public void advanceWrapsBothWays() {
		CircularList list = ring(3);
		list.advance(); // backwards from the first point wraps to the last
		assertEquals("p2", list.getHeadValue());
		list.setReversed(true);
		// Reversed, each advance steps forward: p2 wraps to p0, then p0 goes on to p1.
		list.advance();
		list.advance();
		assertEquals("p1", list.getHeadValue());
		assertEquals("p2", list.nextValue());
	}

	@Test
	public void seekAndLookUpByIndex() {
		CircularList list = ring(4);
		assertTrue(list.seekTo(2));
		assertEquals("p2", list.getHeadValue());
		assertEquals("p3", list.getAt(3));
		assertEquals("p2", list.getHeadValue());
		// With four points, the valid indices run from 0 to 3, so seekTo(4) returns false and
		// getAt(7) returns null.
		assertFalse(list.seekTo(4));
		assertNull(list.getAt(7));
	}
}
