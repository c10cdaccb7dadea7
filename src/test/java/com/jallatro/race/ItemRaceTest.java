package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.items.ItemInventory;
import com.jallatro.AppDriver;
import com.jallatro.model.Fighter;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's race items are the stored item stock (slot 0 missile, 1
 * lightning, 2 boost), which the race shows as the counts on its three HUD item buttons. A tap on a
 * button's box uses one: the boost raises the car's top speed, the missile flies along the track
 * and blows up the car ahead (it stops), the lightning casts the car's flash skill, which stops the
 * cars near the player on the lap under a white flash; each use takes one from the stored stock.
 * With none left, the tap opens the buy panel for that item.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemRaceTest {
	@Test
	public void eachItemButtonUsesItsItemAndAnEmptyOneOffersToBuy() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
		assertTrue(app.until(() -> GameState.mode == 6));
		// The player holds one of each, as the shop's buy stores them.
		for (int i = 0; i < 3; i++) {
			ItemInventory.getInstance().add(i, 1 - ItemInventory.getInstance().getCount(i));
		}
		com.jallatro.tools.GameState.leftCar = new com.jallatro.car3d4.SceneConfig();
		GameState.levelMinor = 0;
		GameState.showCarPick(GameState.chapterIndex * 10 + GameState.levelMinor + 1);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1 && GameScene.assetsReady));
		assertEquals(1, GameScene.bombCount);
		assertEquals(1, GameScene.flashCount);
		assertEquals(1, GameScene.chongciCount);
		assertTrue(app.until(() -> GameScene.stateValue >= 0 && GameScene.elapsedMillis > 0));
		app.frames(30);
		Fighter player = GameScene.playerCar;

		// Boost (box 700..770 x 280..340).
		float speed = player.getMoveSpeed();
		app.tap(735, 310);
		assertEquals(0, GameScene.chongciCount);
		assertEquals(0, ItemInventory.getInstance().getCount(2));
		assertTrue(player.getHitEffect().getVisibility());
		assertTrue(player.getMaxSpeed() > player.getDisplayScale());
		assertTrue(app.until(() -> player.getMoveSpeed() > speed + 0.5f));

		// Lightning (box effectBaseX..+90 x effectBaseY..+80), used early while the cars still run
		// close together: the flash reaches the cars within half the player's hpBonus (150 here)
		// waypoints of its lap progress; after a missile's 2 s cooldown all were 100 or more ahead.
		app.tap(GameScene.effectBaseX + 45, GameScene.effectBaseY + 40);
		assertEquals(0, GameScene.flashCount);
		assertEquals(0, ItemInventory.getInstance().getCount(1));
		// The car's lightning skill (11) is cast: its flash shows on the car.
		assertTrue(player.getHurtEffect().getVisibility());
		assertEquals(0, player.getHurtEffect().getEffectType());
		// When the flash's animation ends, each car in range shows the white flash and stands still.
		assertTrue(app.until(() -> !player.getHurtEffect().getVisibility()));
		app.frames(1);
		for (Fighter ai : GameScene.aiCars) {
			assertTrue(ai.getSpareUnit().getVisibility());
			assertEquals(0, ai.getSpareUnit().getEffectType());
			assertEquals(0f, ai.getMoveSpeed(), 0f);
		}
		assertFalse(player.getSpareUnit().getVisibility());

		// Missile (box itemBtnX..+90 x itemBtnY..+80), once the lightning's 2 s of cooldown and the
		// flash are over, fired along the player's lane at an AI car 40 ahead in it.
		Fighter target = GameScene.aiCars[0];
		assertTrue(app.until(() -> GameScene.lastChargeTime < GameScene.elapsedMillis && !target.getSpareUnit().getVisibility()));
		SimpleVector ahead = player.getPointB().calcSub(player.getPointA()).normalize();
		ahead.scalarMul(40f);
		ahead.add(player.getTransformedCenter());
		SimpleVector there = target.getTransformedCenter();
		target.translate(ahead.x - there.x, 0f, ahead.z - there.z);
		app.tap(GameScene.itemBtnX + 45, GameScene.itemBtnY + 40);
		assertEquals(0, GameScene.bombCount);
		assertEquals(0, ItemInventory.getInstance().getCount(0));
		// At 12 to 20 a frame the missile reaches the car within the tap's frames.
		assertTrue(app.until(() -> target.getSpareUnit().getVisibility()));
		assertFalse(player.getBoundUnit().getVisibility());
		app.frames(1);
		assertEquals(0f, target.getMoveSpeed(), 0f);

		// None left: once the boost is over, its button opens the buy panel for the boost.
		assertTrue(app.until(() -> !player.getHitEffect().getVisibility()));
		app.tap(735, 310);
		assertEquals(5, GameScene.gameState);
		assertEquals(2, GameScene.buyItemIndex);
		assertEquals(0, GameScene.chongciCount);
	}
}
