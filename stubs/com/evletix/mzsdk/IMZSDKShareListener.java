// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: share listener.
package com.evletix.mzsdk;

public interface IMZSDKShareListener {
	void onShareResult(boolean success, ShareParams params);
}
