// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: init listener.
package com.evletix.mzsdk;

public interface IMZSDKInitListener {
	void onInitSuccess(InitResult result);

	void onInitFail(int code, String msg);
}
