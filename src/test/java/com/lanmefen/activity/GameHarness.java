package com.lanmefen.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evletix.mzsdk.SplashActivity;
import com.lanmefen.sdkframework.SdkFramework;
import com.lanmefen.sdkframework.SdkFrameworkUtils;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.zm.h5rt.HaySoeasySdk;
import com.zm.h5rt.ZmSdkWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import signin.SignInServer;

/**
 * Runs the game as the launcher and the game's scripts would, for the start and the tests; each
 * test gets a fresh game, launched from the splash.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected ActivityController<UnityPlayerNativeActivity> game;

	private static HttpServer signInServer;
	/** The static fields of the bridge and adapter as the class loader first made them. */
	private static final Map<Field, Object> FIRST = new HashMap<>();

	static {
		for (Class<?> c : new Class<?>[] {SdkFramework.class, SdkFrameworkUtils.class, HaySoeasySdk.class,
				ZmSdkWrapper.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					try {
						FIRST.put(f, f.get(null));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	@Before
	public void startGame() throws Exception {
		System.clearProperty("mzsdk.support");
		reset();
		game = launch();
	}

	/**
	 * Gives a fresh game: the bridge's state as at first load, the sign-in stand-in running and
	 * mzsdk.server pointing at it.
	 */
	public static void reset() throws Exception {
		for (Map.Entry<Field, Object> e : FIRST.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		if (signInServer == null) {
			signInServer = SignInServer.start();
		}
		System.setProperty("mzsdk.server", "http://127.0.0.1:" + signInServer.getAddress().getPort());
	}

	/** Launches SplashActivity, lets the splash run out and starts the activity that it asked for. */
	public static ActivityController<UnityPlayerNativeActivity> launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("SplashActivity finishing: " + splash.isFinishing() + ", started: "
				+ next.getComponent().getClassName());
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class, next).setup();
	}

	/** The application meta-data that the bridge reads, for a test to set its own keys in. */
	public static Bundle metaData() {
		return shadowOf(UnityPlayer.currentActivity.getPackageManager())
				.getInternalMutablePackageInfo(UnityPlayer.currentActivity.getPackageName())
				.applicationInfo.metaData;
	}

	public interface Step {
		void run() throws Exception;
	}

	/** Runs a step, waits for the threads that it started, then runs what it posted to the main thread. */
	public static void settle(Step step) throws Exception {
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		step.run();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && !t.isDaemon()) {
				t.join(15000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages sent to the game's method, oldest first. */
	public static List<String> sent(String method) {
		String prefix = SdkFramework.UnityClassName + "." + method + " ";
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg.substring(prefix.length()));
			}
		}
		return messages;
	}

	/** The channel SDK stand-in's last log line that starts with text, or null. */
	public static String sdkLog(String text) {
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MZSDK")) {
			if (item.msg.startsWith(text)) {
				last = item.msg;
			}
		}
		return last;
	}
}
