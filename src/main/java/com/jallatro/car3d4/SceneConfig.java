/*
 * Holds per-scene lookup tables around selectFrame(index), which reads row index of frames, keeps
 * column 1 as frameIndex and the frameList entry named by column 5 as currentFrame, and returns
 * this so a getter can follow. The other int and String tables are read by no method here; the
 * static ones are shared by all instances, while skyNames, timeStops, stageOffsets and counts are
 * built for each instance.
 */
package com.jallatro.car3d4;

import java.util.ArrayList;

/**
 * Per-scene lookup tables. frameList holds 18 frame arrays in a fixed order: three each from
 * six FrameSets (body, wheel, frame, engine, sky and extra), one for each row of frames.
 */
public final class SceneConfig {

	/**
	 * Public instance ints 0, 1 and 2; frames puts stateIdle in column 4 of every row, which works
	 * because stateIdle is declared before frames.
	 */
	public   int stateIdle = 0;
	public   int stateActive = 1;
	public   int stateDone = 2;
	 int selectedIndex;
	 int frameIndex;
	 float progress;
	 ArrayList viewFrames = new ArrayList();
	 ArrayList frameList = new ArrayList();
	 float[][] currentFrame;
	 /**
	  * Each FrameSet builds three separate 1000-point loops, so one SceneConfig allocates 18
	  * tables of 1000 rows whose values are equal but whose arrays are distinct.
	  */
	 public SceneConfig() {
			FrameSet bodyFrames = new FrameSet();
			FrameSet wheelFrames = new FrameSet();
			FrameSet frameSet = new FrameSet();
			FrameSet engineFrames = new FrameSet();
			FrameSet skyFrames = new FrameSet();
			FrameSet extraFrames = new FrameSet();
			frameList.add(bodyFrames.framesA);
			frameList.add(bodyFrames.framesB);
			frameList.add(bodyFrames.framesC);
			frameList.add(wheelFrames.framesA);
			frameList.add(wheelFrames.framesB);
			frameList.add(wheelFrames.framesC);
			frameList.add(frameSet.framesA);
			frameList.add(frameSet.framesB);
			frameList.add(frameSet.framesC);
			frameList.add(engineFrames.framesA);
			frameList.add(engineFrames.framesB);
			frameList.add(engineFrames.framesC);
			frameList.add(skyFrames.framesA);
			frameList.add(skyFrames.framesB);
			frameList.add(skyFrames.framesC);
			frameList.add(extraFrames.framesA);
			frameList.add(extraFrames.framesB);
			frameList.add(extraFrames.framesC);
		}

		/**
		 * Column 1 of the row last picked by selectFrame, or 0 before any call.
		 */
		public final int getFrameIndex() {
			return frameIndex;
		}

		public final void setSelectedIndex(int index) {
			selectedIndex = index;
		}

		/**
		 * Column 1 of the row becomes frameIndex, and column 5 picks the frameList entry. index
		 * must be 0..17, since frames has 18 rows, and column 5 must be below frameList's 18
		 * entries. Example: row 12 has column 5 = 12, which gives skyFrames.framesA.
		 */
		public final SceneConfig selectFrame(int index) {
			float[] sceneParams = frames[index];
			// The cast truncates, which is exact here because column 1 holds the whole numbers 0
			// to 17.
			frameIndex = (int) sceneParams[1];
			// Chained use, e.g. selectFrame(3).getCurrentFrame() returns wheelFrames.framesA,
			// since row 3 has 3 in column 5.
			currentFrame = (float[][]) frameList.get((int) sceneParams[5]);
			return this;
		}

		public final float[][] getCurrentFrame() {
			return currentFrame;
		}

		public final int getSelectedIndex() {
			return selectedIndex;
		}

		public final float getProgress() {
			return progress;
		}
		/**
		 * Both are identity maps: entry i equals i for each of the ten entries 0 to 9.
		 */
		public static int[] indexMapA = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		public static int[] indexMapB = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		/**
		 * 17 rows holding one or two ids each; reading a second id needs a length check.
		 */
		public static int[][] linkedIds = new int[][] { { 1 }, { 2 }, { 2 }, { 1 },
				{ 9 }, { 0 }, { 1 }, { 1, 3 }, { 0, 1 }, { 2 }, { 1, 4 }, { 1 },
				{ 1 }, { 3 }, { 2, 3 }, { 0, 2 }, { 1, 2 } };

		private float[][] emptyFrames = new float[0][];
		/**
		 * 18 rows of 9 floats; columns 0, 1, 2 and 5 equal the row number, columns 6 and 7 are 0,
		 * and column 8 climbs by 0.01 from 5 at row 0 to 5.09 at rows 9 and 10, then stays 5.1
		 * from row 11 to 17.
		 */
		float[][] frames = new float[][] {
				{ 0.0f, 0.0f, 0.0f, -129.0f, stateIdle,
				0.0f, 0.0f, 0.0f, 5f }, { 1.0f, 1.0f, 1.0f, -100.0f, stateIdle,
						1.0f, 0.0f, 0.0f, 5.01f }, { 2.0f, 2.0f, 2.0f, -240.0f, stateIdle,
						2.0f, 0.0f, 0.0f, 5.02f }, { 3.0f, 3.0f, 3.0f, 90.0f, stateIdle,
						3.0f, 0.0f, 0.0f, 5.03f }, { 4.0f, 4.0f, 4.0f, 120.0f, stateIdle,
						4.0f, 0.0f, 0.0f, 5.04f }, { 5.0f, 5.0f, 5.0f, -100.0f, stateIdle,
						5.0f, 0.0f, 0.0f, 5.05f }, { 6.0f, 6.0f, 6.0f, -100.0f, stateIdle,
						6.0f, 0.0f, 0.0f, 5.06f }, { 7.0f, 7.0f, 7.0f, -100.0f, stateIdle,
						7.0f, 0.0f, 0.0f, 5.07f }, { 8.0f, 8.0f, 8.0f, -100.0f, stateIdle,
						8.0f, 0.0f, 0.0f, 5.08f }, { 9.0f, 9.0f, 9.0f, -100.0f, stateIdle,
						9.0f, 0.0f, 0.0f, 5.09f }, { 10.0f, 10.0f,	10.0f, -100.0f, stateIdle,
						10.0f, 0.0f, 0.0f, 5.09f }, { 11.0f, 11.0f, 11.0f, -100.0f,	stateIdle,
						11.0f, 0.0f, 0.0f, 5.1f }, { 12.0f, 12.0f, 12.0f, -100.0f, stateIdle,
						12.0f, 0.0f, 0.0f, 5.1f }, { 13.0f, 13.0f, 13.0f, -100.0f, stateIdle,
						13.0f, 0.0f, 0.0f, 5.1f }, { 14.0f, 14.0f, 14.0f, -100.0f, stateIdle,
						14.0f, 0.0f, 0.0f, 5.1f }, { 15.0f, 15.0f, 15.0f, -100.0f, stateIdle,
						15.0f, 0.0f, 0.0f, 5.1f }, { 16.0f, 16.0f, 16.0f, -100.0f, stateIdle,
						16.0f, 0.0f, 0.0f, 5.1f }, { 17.0f, 17.0f, 17.0f, -100.0f, stateIdle,
						17.0f, 0.0f, 0.0f, 5.1f }, };
		int[][] links = { {} };
		public   static float[][] poseFramesA = new float[0][];
		public   static float[][] poseFramesB = new float[0][];
		public   static float[][] poseFramesC = new float[0][];

		public   static float[][] poseFramesD = new float[0][];
		public   static float[][] poseFramesE = new float[0][];
		/**
		 * Like offsetTable and boundsTable below, 18 int pairs, the same count as the rows of
		 * frames.
		 */
		public   static int[][] sizeTable = new int[][] {{116, 116}, {111, 120}, {137, 137}, {145, 145}, {132, 132}, {180, 180}, {132, 132}, {145, 132}, {120, 120}, {270, 250}, {190, 188}, {190, 190}, {228, 210}, {132, 132}, {240, 225}, {132, 150}, {137, 137} , {132, 132}};
		public   static int[][] offsetTable = new int[][] {{665, 30}, {655, 25}, {645, 50}, {630, 35}, {667, 41}, {620, 20}, {670, 60}, {645, 40}, {650, 50}, {535, -12}, {640, 45}, {600, 25}, {570, 15}, {610, 50}, {562, 15}, {655, 15}, {645, 50} , {562, 15}};
		public   static int[][] boundsTable = new int[][] 
				{{603, 34}, {590, 28}, {670, 95}, {595, 64}, {660, 71}, {640, 68}, {610, 100}, {638, 20}, {650, 33}, {610, 80}, {620, 110}, {620, 40}, {610, 60}, {615, 90}, {610, 110}, {650, 65}, {660, 30} , {610, 110}};
		/**
		 * 18 rows, but only rows 0 to 3 and 10 to 12 hold a side and an up-down name, row 10
		 * reusing row 3's pair; the rest are empty, so check the length before reading [0] or [1].
		 */
		public   String[][] skyNames = new String[][] 
				{ { "skySide0", "skyUpDown0" },
				{ "skySide1", "skyUpDown1" }, { "skySide2", "skyUpDown2" },
				{ "skySide3", "skyUpDown3" }, {}, {}, {}, {}, {}, {},
				{ "skySide3", "skyUpDown3" }, { "skySide11", "skyUpDown11" },
				{ "skySide12", "skyUpDown12" }, {}, {}, {}, {}, {} }; 
		/**
		 * 11 rows; rows 0 to 4 hold 2, 4, 4, 6 and 2 values and rows 5 to 10 are empty.
		 */
		public   int[][] timeStops = new int[][] { { 570, 670 },
				{ 205, 290, 440, 470 }, { 800, 940, 360, 460 },
				{ 155, 170, 440, 460, 510, 600 }, { 145, 330 }, { },
				{}, {}, {}, {}, {} };
		/**
		 * 9 rows of three ints, each starting at 0; only rows 0, 1 and 3 hold nonzero values.
		 */
		public int[][] stageOffsets = new int[][] { { 0, 180, 395 },{ 0, 380, 620 },{ 0, 0, 0 },
				{ 0, 235, 535 }, { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 },{ 0, 0, 0 }, { 0, 0, 0 } };
        /**
         * 17 entries, ranging from 2 to 12.
         */
        public int[] counts = new int[]{
        		7, 6, 5, 7, 10, 2, 3, 4, 3, 6, 7, 2, 3, 12, 7, 3, 3};
	}
