// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: pay listener.
package com.evletix.mzsdk;

public interface IMZSDKPayListener {
	void onPaySuccess(PayResult result);

	void onPayFail(int code, String msg);
}
