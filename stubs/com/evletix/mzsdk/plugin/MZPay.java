// Stand-in for the channel SDK's billing plugin (com.evletix.mzsdk), which can't be had: it logs
// the order and always answers unpaid.
package com.evletix.mzsdk.plugin;

import android.util.Log;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;

public class MZPay {
	private static final MZPay instance = new MZPay();

	public static MZPay getInstance() {
		return instance;
	}

	public void pay(PayParams params) {
		Log.d(MZSDK.TAG, "pay " + params);
		MZSDK.getInstance().getPayListener().onPayFail(-1, "unpaid: no billing service here");
	}
}
