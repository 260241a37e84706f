package com.lanmefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanmefen.sdkframework.SdkFramework;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity, started by SplashActivity. It is the activity that the SDK bridge works on,
 * and hands each lifecycle call on to SdkFramework.
 */
public class UnityPlayerNativeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkFramework.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkFramework.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkFramework.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkFramework.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkFramework.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkFramework.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkFramework.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SdkFramework.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SdkFramework.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SdkFramework.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SdkFramework.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// The game decides what back does (its exit dialog), so the activity is not finished here.
		SdkFramework.onBackPressed();
	}
}
