package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jallatro.AppDriver;
import com.jallatro.server.GameServer;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The exit from the title's exit dialog (alone in its class: it ends the app). */
@RunWith(RobolectricTestRunner.class)
public class MenuExitTest {
	/**
	 * exit_All logs out at the server and, 350 ms later, finishes the activity and ends the process
	 * with System.exit(0); a security manager turns that exit into an exception the test catches.
	 */
	@SuppressWarnings({ "unchecked", "removal" })
	@Test
	public void exitConfirmedLogsOutFinishesAndExits() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		Field field = GameServer.class.getDeclaredField("sessions");
		field.setAccessible(true);
		Set<Integer> sessions = (Set<Integer>) field.get(null);
		assertEquals(1, sessions.size());
		app.key(KeyEvent.KEYCODE_BACK);
		app.tap(MenuNavigationTest.EXIT_X, MenuNavigationTest.ROW_Y);
		assertEquals(6, GameState.nextScreen);
		assertEquals(18, GameState.mode);
		// The exit dialog's confirm button: buttonX2 440, baseY2 + panelHeight 270, 120 x 50.
		app.tap(500, 295);
		assertTrue(app.until(sessions::isEmpty));
		String[] exit = new String[1];
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = "exit " + status;
				throw new SecurityException(exit[0]);
			}
		});
		try {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		} catch (SecurityException e) {
			// The process would end here.
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("exit 0", exit[0]);
		assertTrue(app.main.isFinishing());
	}

}
