// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: user listener.
package com.evletix.mzsdk;

import com.evletix.mzsdk.verify.MZToken;

public interface IMZSDKUserListener {
	void onLoginSuccess(String result);

	void onLoginFail(int code, String msg);

	void onLogout();

	void onSwitchAccount();

	void onSwitchAccount(String data);

	void onRealNameRegister(boolean isRegistered);

	void onQueryAntiAddiction(int result);

	@Deprecated
	void onAuthResult(MZToken token);
}
