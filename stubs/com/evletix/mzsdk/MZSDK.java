// Stand-in for the channel SDK (com.evletix.mzsdk), a sign-in and billing service that can't be
// had: only the members that the adapter calls. init keeps the activity and reports success at
// once, lifecycle calls are logged (tag "MZSDK"), and the ids are this stand-in's own.
package com.evletix.mzsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class MZSDK {
	public static final String TAG = "MZSDK";
	private static final MZSDK instance = new MZSDK();
	private final PhoneUtils phoneUtils = new PhoneUtils();
	private Activity activity;
	private IMZSDKInitListener initListener;
	private IMZSDKUserListener userListener;
	private IMZSDKPayListener payListener;

	public static MZSDK getInstance() {
		return instance;
	}

	public void setSDKInitListener(IMZSDKInitListener listener) {
		initListener = listener;
	}

	public void setSDKUserListener(IMZSDKUserListener listener) {
		userListener = listener;
	}

	/** Nothing here shares, so the listener is never called. */
	public void setSDKShareListener(IMZSDKShareListener listener) {
	}

	public void setSDKPayListener(IMZSDKPayListener listener) {
		payListener = listener;
	}

	public IMZSDKUserListener getUserListener() {
		return userListener;
	}

	public IMZSDKPayListener getPayListener() {
		return payListener;
	}

	public Activity getActivity() {
		return activity;
	}

	public void init(Activity activity, Map<String, String> channelData) {
		this.activity = activity;
		Log.d(TAG, "init " + activity.getClass().getName());
		initListener.onInitSuccess(new InitResult());
	}

	public int getAppID() {
		return 1001;
	}

	public String getAppKey() {
		return "standin-app-key";
	}

	public int getSDKChannel() {
		return 0;
	}

	public int getSDKVersionCode() {
		return 1;
	}

	public PhoneUtils getPhoneUtils() {
		return phoneUtils;
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void onCreate() {
		Log.d(TAG, "onCreate");
	}

	public void onStart() {
		Log.d(TAG, "onStart");
	}

	public void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onStop() {
		Log.d(TAG, "onStop");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public static class PhoneUtils {
		/** One id for this install, made on first use and kept in the app's preferences. */
		public synchronized String makeZmUid() {
			SharedPreferences prefs = instance.activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
			String uid = prefs.getString("zmuid", null);
			if (uid == null) {
				uid = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("zmuid", uid).commit();
			}
			return uid;
		}
	}
}
