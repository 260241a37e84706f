// Stand-in for the sign-in server behind ZmSdkWrapper.AUTH_URL, which can't be had: a small HTTP
// server on 127.0.0.1. It decodes the Base64 JSON body and signs in its sdk.uid with a fresh token
// "t"; a body it can't read gets status "1".
package signin;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInServer {
	/** Starts the server on a free port of 127.0.0.1. */
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String reply;
			try {
				String body = new String(Base64.getDecoder().decode(exchange.getRequestBody().readAllBytes()),
						StandardCharsets.UTF_8);
				JSONObject sdk = new JSONObject(body).getJSONObject("sdk");
				reply = reply(sdk.getString("uid"), sdk.optString("name"));
			} catch (JSONException | IllegalArgumentException e) {
				reply = "{\"status\":\"1\",\"msg\":\"unreadable request\"}";
			}
			Log.d("MZSDK", "sign-in server " + exchange.getRequestURI() + " answers " + reply);
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	/** A signed-in reply for uid: a fresh token t, and sign, the SHA-256 of uid and t. */
	public static String reply(String uid, String name) {
		try {
			String token = UUID.randomUUID().toString().replace("-", "");
			byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest((uid + ":" + token).getBytes(StandardCharsets.UTF_8));
			JSONObject userdata = new JSONObject().put("uid", uid).put("name", name).put("t", token)
					.put("sign", String.format("%064x", new BigInteger(1, digest)));
			return new JSONObject().put("status", "0").put("userdata", userdata).toString();
		} catch (JSONException | NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
