// Stand-in for the channel SDK's HTTP helper (com.evletix.mzsdk), which can't be had. It posts for
// real; when the system property mzsdk.server is set (e.g. http://127.0.0.1:PORT) it sends to that
// scheme and host in place of the URL's own, so no run reaches the real host.
package com.evletix.mzsdk.utils;

import android.util.Log;

import com.evletix.mzsdk.MZSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MZHttpUtils {
	/** Answers the reply's body, or null when the post fails. */
	public static String httpPost(String url, String body) {
		try {
			URL target = new URL(url);
			String server = System.getProperty("mzsdk.server");
			if (server != null) {
				URL to = new URL(server);
				target = new URL(to.getProtocol(), to.getHost(), to.getPort(), target.getFile());
			}
			HttpURLConnection conn = (HttpURLConnection) target.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			Log.w(MZSDK.TAG, "httpPost " + url + " failed: " + e);
			return null;
		}
	}
}
