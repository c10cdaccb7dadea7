package com.jallatro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.items.ItemInventory;
import com.game.manager.CarManager;
import com.game.model.PlayerData;
import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.jallatro.AppDriver;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Progress kept on the device across starts: the app is started and logged in, the player's
 * progress changes, the app exits (logout) and starts again in a new activity and logs in, and the
 * new start shows the progress again, read back from the stores by the start and the login.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	/** Taps the title's start button and waits for the login (a new player object). */
	public static void logIn(AppDriver app, PlayerData before) throws Exception {
		app.frames(10);
		java.util.function.BooleanSupplier loggedIn = () -> GameState.loggedIn
				&& GameNetManager.getInstance().getPlayer() != null && GameNetManager.getInstance().getPlayer() != before;
		// A tap the title is still too busy for goes unanswered, as on a device: the player taps again.
		for (int i = 0; i < 3 && !loggedIn.getAsBoolean(); i++) {
			app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
			app.until(loggedIn);
		}
		assertTrue(loggedIn.getAsBoolean());
	}

	/** Exits as exit_All does, without ending the test's process, and starts the app again. */
	public static AppDriver restart(AppDriver app) throws Exception {
		GameManager.logout();
		app.frames(3);
		app.controller.pause().stop().destroy();
		// A new process starts on the title screen, not logged in, with no catalogs, held cars or
		// menu scene in memory.
		DataManager.carsJson = null;
		java.lang.reflect.Field store = com.game.store.ItemStore.class.getDeclaredField("instance");
		store.setAccessible(true);
		store.set(null, null);
		GameState.mode = 2;
		GameState.loggedIn = false;
		GameState.canOpenDetail = false;
		return AppDriver.launch();
	}

	@Test
	public void keepsCarsItemsStarsCatalogsSettingsAndDeviceIdAcrossStarts() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		logIn(app, null);
		PlayerData player = GameNetManager.getInstance().getPlayer();
		// In the main menu; the catalogs the login fetched are kept in cars_info.
		AppDriver first = app;
		assertTrue(app.until(() -> GameState.mode == 6 && first.main.getFileStreamPath("cars_info").exists()));
		String cars = DataManager.carsJson;
		String deviceId = com.jallatro.tools.GameState.lastText;
		CarManager.getInstance().unlockCar(3);
		CarManager.getInstance().upgrade(3);
		int level = CarManager.getInstance().getCar(3).getLevel();
		ItemInventory.getInstance().add(0, 2);
		StarManager.getInstance().setStars(4, 2);
		ActivityStorage.putBoolean("Is_ZhongliPre", true);
		ActivityStorage.putBoolean("Is_ZhendongPre", true);

		app = restart(app);
		// The settings and the device id (car3d.txt: this device has no telephony id) are read by
		// MainActivity.onCreate.
		assertTrue(GameState.gravityEnabled);
		assertEquals(1, com.jallatro.tools.GameState.difficulty);
		assertTrue(com.jallatro.tools.GameState.vibrationEnabled);
		assertEquals(deviceId, com.jallatro.tools.GameState.lastText);
		logIn(app, player);
		// The login rebuilt the garage and the items, which the logout emptied, from their stores.
		assertTrue(CarManager.getInstance().getCar(3).isOwned());
		assertEquals(level, CarManager.getInstance().getCar(3).getLevel());
		assertEquals(2, ItemInventory.getInstance().getCount(0));
		assertEquals(2, StarManager.getInstance().getStarCounts()[4]);
		assertEquals(cars, DataManager.carsJson);
	}
}
