// Stand-in for the channel SDK's Base64 helper (com.evletix.mzsdk), which can't be had; the JDK
// does the encoding.
package com.evletix.mzsdk.utils;

public class Base64 {
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
