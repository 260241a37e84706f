package com.lanmefen.activity;

import com.lanmefen.sdkframework.SdkFramework;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the app under Robolectric, launched as the launcher would, then the part of the
 * game's Unity scripts. Each line of standard input is an SdkFramework method name and at most one
 * argument (the rest of the line, as a String); what the method returns is printed. The words
 * start, pause, resume, stop, restart and destroy drive the game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		GameHarness.reset();
		ActivityController<UnityPlayerNativeActivity> game = GameHarness.launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" ", 2);
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				GameHarness.settle(() -> {
					switch (words[0]) {
						case "start": game.start(); break;
						case "pause": game.pause(); break;
						case "resume": game.resume(); break;
						case "stop": game.stop(); break;
						case "restart": game.restart(); break;
						case "destroy": game.destroy(); break;
						default:
							Method m = words.length == 1 ? SdkFramework.class.getMethod(words[0])
									: SdkFramework.class.getMethod(words[0], String.class);
							Object result = m.invoke(null, (Object[]) Arrays.copyOfRange(words, 1, words.length));
							if (m.getReturnType() != void.class) {
								System.out.println(result);
							}
					}
				});
			} catch (InvocationTargetException e) {
				System.out.println("error: " + e.getCause());
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
	}
}
