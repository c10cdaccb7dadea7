package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.data.store.UserPrefs;
import com.game.manager.TaskManager;
import com.game.net.GameNetManager;
import com.game.net.data.task.TaskEntry;
import com.jallatro.AppDriver;
import com.jallatro.data.CarUnlocks;
import com.jallatro.server.GameServer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The task panel (the main menu's task button): it lists the server's tasks with their progress,
 * and a finished task's claim button gets its coins from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTaskTest {
	static TaskEntry task(int id) {
		for (Object entry : (List<?>) TaskManager.getInstance().getTasks()) {
			if (((TaskEntry) entry).getDefinition().getId() == id) {
				return (TaskEntry) entry;
			}
		}
		return null;
	}

	static long serverGold() throws Exception {
		Field players = GameServer.class.getDeclaredField("players");
		players.setAccessible(true);
		Object player = ((Map<?, ?>) players.get(null)).values().iterator().next();
		Field gold = player.getClass().getDeclaredField("gold");
		gold.setAccessible(true);
		return gold.getLong(player);
	}

	@Test
	public void listsTasksAndClaimsAFinishedOne() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		GameState gs = GameSurfaceView.gameState;
		// Task 4 is "own 2 cars": buying car 2 (80 diamonds) finishes it.
		UserPrefs.getInstance().setDiamond(100);
		GameNetManager.getInstance().getPlayer().setDiamond(100);
		app.tap(gs.cardBX + 25, gs.cardBY + 20);
		app.tap(gs.cardBX + 25, gs.cardBY + 20);
		app.tap(GameState.buyX + 75, GameState.buyY + 35);
		assertTrue(app.until(() -> CarUnlocks.getInstance().getOwnedCars()[2]));
		app.tap(700, 300);
		// The task button (15, 144, 120 x 40) opens the panel and asks the server for the tasks.
		app.tap(75, 164);
		assertEquals(21, GameState.mode);
		assertTrue(app.until(() -> task(4) != null && task(4).getState() == 2));
		assertEquals(4, TaskManager.getInstance().getTasks().size());
		// Four tasks fit the panel, so a short drag up leaves the list at its top edge.
		app.touch(MotionEvent.ACTION_DOWN, 400, 300);
		app.touch(MotionEvent.ACTION_MOVE, 400, 290);
		app.frames(1);
		assertEquals(TaskPanel.originY + 48, TaskPanel.scrollY);
		assertEquals(0, task(1).getProgress());
		assertEquals(0, task(1).getState());
		long gold = serverGold();
		long coins = UserPrefs.getInstance().getGold();
		int row = TaskManager.getInstance().getTasks().indexOf(task(4));
		app.tap(TaskPanel.listX + 535, TaskPanel.scrollY + row * 65 + 25);
		assertTrue(app.until(() -> task(4).getState() == 1));
		// The stand-in pays task 4's 1000 coins to the player it holds.
		assertEquals(gold + 1000, serverGold());
		// and the device, which holds the balances, keeps them.
		assertTrue(app.until(() -> UserPrefs.getInstance().getGold() == coins + 1000));
	}
}
