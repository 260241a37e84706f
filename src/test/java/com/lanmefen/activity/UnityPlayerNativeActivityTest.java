package com.lanmefen.activity;

import static com.lanmefen.activity.GameHarness.sdkLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evletix.mzsdk.SplashActivity;
import com.lanmefen.sdkframework.SdkFramework;
import com.unity3d.player.UnityPlayer;
import com.zm.bhxy.guopan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnityPlayerNativeActivityTest extends GameHarness {
	@Test
	public void splashShowsItsImageThenStartsTheGameActivityAndFinishes() {
		// setup() takes the splash through create, start and resume before anything is checked.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ImageView image = splash.findViewById(R.id.mz_splash_img);
		assertNotNull(image.getDrawable());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Where the image has no id, the splash finds it as its layout's first child.
		splash = Robolectric.buildActivity(SplashWithoutImageId.class).setup().get();
		next = shadowOf(splash).getNextStartedActivity();
		assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Clears the image's id as soon as the layout is set, so a lookup by mz_splash_img after that
	 * finds nothing.
	 */
	public static class SplashWithoutImageId extends SplashActivity {
		@Override
		public void setContentView(int layoutResID) {
			super.setContentView(layoutResID);
			findViewById(R.id.mz_splash_img).setId(View.NO_ID);
		}
	}

	@Test
	public void lifecycleReachesTheSdkOnlyOnceInitHasRun() {
		// The harness has already launched the game, and its onCreate made it the current
		// activity.
		assertEquals(game.get(), UnityPlayer.currentActivity);
		game.pause();
		assertNull(sdkLog("onPause"));
		game.resume();
		SdkFramework.Init();
		game.pause().stop().restart().start().resume();
		for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume"}) {
			assertNotNull(call, sdkLog(call));
		}
		// Boxed arguments and a null Intent still find the adapter's methods.
		SdkFramework.onActivityResult(7, 1, null);
		assertNotNull(sdkLog("onActivityResult 7 1 null"));
		game.newIntent(new Intent("again"));
		assertNotNull(sdkLog("onNewIntent"));
		game.destroy();
		assertNotNull(sdkLog("onDestroy"));
	}
}
