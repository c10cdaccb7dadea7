package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.server.GameServer;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile screen (the main menu's avatar button) and its avatar picker, whose choice is sent to
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuProfileTest {
	static int serverAvatar() throws Exception {
		Field players = GameServer.class.getDeclaredField("players");
		players.setAccessible(true);
		Object player = ((Map<?, ?>) players.get(null)).values().iterator().next();
		Field avatar = player.getClass().getDeclaredField("avatar");
		avatar.setAccessible(true);
		return avatar.getInt(player);
	}

	@Test
	public void profileOpensAndTheChosenAvatarReachesTheServer() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		GameState gs = GameSurfaceView.gameState;
		// The avatar button (topBtnX 10, topBtnY 6, 70 x 70).
		app.tap(gs.topBtnX + 35, gs.topBtnY + 35);
		assertTrue(app.until(() -> GameState.mode == 16));
		// The profile's own avatar opens the picker.
		app.tap(gs.columnX + 35, gs.headY + 35);
		assertEquals(18, GameState.mode);
		assertEquals(0, GameState.nextScreen);
		app.frames(20);
		// The third head, then the picker's confirm button (buttonX2, baseY2 + panelHeight).
		app.tap(gs.headBaseX + gs.headSpacing * 2 + 35, gs.headBaseY + 35);
		app.tap(GameState.buttonX2 + 60, GameState.baseY2 + GameState.panelHeight + 25);
		assertTrue(app.until(() -> {
			try {
				return serverAvatar() == 2;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}));
	}
}
