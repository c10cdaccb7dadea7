package com.jallatro.race;

import static org.junit.Assert.assertEquals;

import com.game.store.DeviceInfo;
import com.jallatro.AppDriver;
import com.jallatro.data.StarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-place-only stage (mode 4, minor 7, stage 8) won first over the line keeps its
 * three stars, and the result screen's back button returns to the stage select with stage 9 open.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPlaceWinTest {
	@Test
	public void firstPlaceWinsItsStarsAndOpensTheNextStage() throws Exception {
		AppDriver app = StageWinTest.winStage(7);
		assertEquals(4, GameScene.gameMode2);
		assertEquals(3, GameScene.priceTable.getFirstValue());
		assertEquals(3, StarManager.getInstance().getStarCounts()[7]);
		app.tap(GameScene.buttonLeft + 70, GameScene.buttonTop + 27);
		assertEquals(11, GameState.mode);
		assertEquals(9, DeviceInfo.getInstance().getUnlocked());
	}
}
