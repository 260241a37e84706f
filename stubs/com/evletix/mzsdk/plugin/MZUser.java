// Stand-in for the channel SDK's user plugin (com.evletix.mzsdk), which can't be had. A name is
// supported when the system property mzsdk.support lists it (comma-separated; none by default).
package com.evletix.mzsdk.plugin;

import android.util.Log;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.UserExtraData;

import java.util.Arrays;

import signin.SignInServer;

public class MZUser {
	private static final MZUser instance = new MZUser();

	public static MZUser getInstance() {
		return instance;
	}

	public boolean isSupport(String name) {
		return Arrays.asList(System.getProperty("mzsdk.support", "").split(",")).contains(name);
	}

	/** The channel signs this install's uid in and hands on the sign-in server's reply. */
	public void login() {
		String uid = MZSDK.getInstance().getPhoneUtils().makeZmUid();
		Log.d(MZSDK.TAG, "login " + uid);
		MZSDK.getInstance().getUserListener().onLoginSuccess(SignInServer.reply(uid, ""));
	}

	public void logout() {
		Log.d(MZSDK.TAG, "logout");
		MZSDK.getInstance().getUserListener().onLogout();
	}

	public void exit() {
		Log.d(MZSDK.TAG, "exit");
		MZSDK.getInstance().getActivity().finish();
	}

	public void submitExtraData(UserExtraData data) {
		Log.d(MZSDK.TAG, "submitExtraData " + data);
	}
}
