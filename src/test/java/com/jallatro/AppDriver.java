package com.jallatro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.MyLogo;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.server.GameServer;
import com.jallatro.sound.SoundPlayer;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does (MyLogo, then the MainActivity it opens) against the game-server
 * stand-in, and does the GL thread's part: surface created and changed at 800x480, frames drawn.
 * Touches and keys go to the app's GL view.
 */
public final class AppDriver {
	/** The console: MainActivity silences System.out in release builds. */
	public static final PrintStream out = System.out;

	public ActivityController<MainActivity> controller;
	public MainActivity main;
	public GameSurfaceView view;
	public GLSurfaceView.Renderer renderer;
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
					: method.getReturnType() == int.class ? Integer.valueOf(0) : null);

	/** Runs the game-server stand-in at the port of the game.server.url setting. */
	public static void startServer() throws Exception {
		int port = Integer.parseInt(System.getProperty("game.server.url").replaceAll(".*:(\\d+)/.*", "$1"));
		GameServer.start(port);
	}

	public static AppDriver start() throws Exception {
		startServer();
		return launch();
	}

	/** Starts the app again (MyLogo, then MainActivity) against the running game server. */
	public static AppDriver launch() throws Exception {
		if (Boolean.getBoolean("app.log")) {
			ShadowLog.stream = out;
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace(out));
		}
		// Robolectric's MediaPlayer plays only sources it was told about: every asset is 10 minutes long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// The device has an SD card, where the app keeps its device id (car3d.txt).
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		AppDriver app = new AppDriver();
		ActivityController<MyLogo> logo = Robolectric.buildActivity(MyLogo.class).setup();
		long deadline = System.currentTimeMillis() + 20000;
		while (!MyLogo.configLoaded && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		// The splash's timer stands for a second on a device, time enough for its upgrade check
		// (UpdateGame) to answer.
		while (MyLogo.upgradeVersion == null && ShadowLog.getLogsForTag("UpdateGame").isEmpty()
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		Intent intent = shadowOf(logo.get()).getNextStartedActivity();
		app.controller = Robolectric.buildActivity(MainActivity.class, intent).create();
		// As on a device, starting the music player before any music is set is an error it reports, not
		// a crash.
		shadowOf(SoundPlayer.getMusicPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// The resumed, visible activity has its window's focus, as on a device.
		app.controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
		app.main = app.controller.get();
		app.view = (GameSurfaceView) ((android.view.ViewGroup) app.main.findViewById(android.R.id.content)).getChildAt(0);
		Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
		field.setAccessible(true);
		app.renderer = (GLSurfaceView.Renderer) field.get(app.view);
		app.renderer.onSurfaceCreated(app.gl, null);
		app.renderer.onSurfaceChanged(app.gl, 800, 480);
		app.frames(3);
		return app;
	}

	/** A device whose player has finished the first-race guide (UserPrefs' stored teachState). */
	public static void returningPlayer() {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("car4_user", 0).edit()
				.putInt("teachState", 2).commit();
	}

	/** Draws n frames, letting the main looper and the network replies run between them. */
	public AppDriver frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl);
			Thread.sleep(5);
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		return this;
	}

	/** Draws frames until the condition holds or 10 s pass; true when it holds. */
	public boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
		return until(condition, 10000);
	}

	/** Draws frames until the condition holds or the given ms pass; true when it holds. */
	public boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			frames(1);
		}
		return condition.getAsBoolean();
	}

	/** A tap at x, y on the 800x480 screen, then a few frames. */
	public AppDriver tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(3);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x * com.jallatro.tools.GameState.scaleX,
				y * com.jallatro.tools.GameState.scaleY, 0));
	}

	public AppDriver key(int keyCode) throws InterruptedException {
		view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return frames(3);
	}
}
