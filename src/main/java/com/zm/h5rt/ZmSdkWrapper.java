/*
 * Connects the MZSDK channel SDK to the game: initMZSDK registers init, user, share and pay
 * listeners and then starts the SDK, and the zmsdk_* methods issue login, pay and role-data calls.
 * Login takes one of two routes. If the channel supports login, MZUser.login runs on the main
 * thread and its reply comes back through onLoginSuccess; otherwise a background thread posts a
 * Base64 JSON description of the app and device to the auth server. Both routes end in
 * parseAuthResult, which normalises the reply into userJson and calls loginSuccCallback; that sets
 * HaySoeasySdk.mUserName and reports uid, token and sign to the game.
 */
package com.zm.h5rt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.lanmefen.sdkframework.SdkFrameworkUtils;
import com.evletix.mzsdk.IMZSDKInitListener;
import com.evletix.mzsdk.IMZSDKPayListener;
import com.evletix.mzsdk.IMZSDKShareListener;
import com.evletix.mzsdk.IMZSDKUserListener;
import com.evletix.mzsdk.InitResult;
import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.PayResult;
import com.evletix.mzsdk.ShareParams;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.plugin.MZPay;
import com.evletix.mzsdk.plugin.MZUser;
import com.evletix.mzsdk.utils.Base64;
import com.evletix.mzsdk.utils.MZHttpUtils;
import com.evletix.mzsdk.verify.MZToken;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZmSdkWrapper {
	public static String TAG = "h5rt";
	/**
	 * Only the fallback login path in zmsdk_login posts here.
	 */
	public static final String AUTH_URL = "https://cn.soeasysdk.com/authserver/auth";
	/**
	 * Rebuilt by each successful parseAuthResult, holding a "userdata" object and a "common"
	 * object.
	 */
	private static JSONObject userJson 	= null;
	private static int loginOrInit = -1;
	private static Object lockobj = new Object();
	/**
	 * Read only on the fallback login path; when non-null its "nick" and "head" supply the name
	 * and avatar sent for authentication.
	 */
	private static JSONObject userInfo  = null;
	/**
	 * Handed unchanged to MZSDK.init.
	 */
	private static Map<String, String> channelDataMap = null;

	//发送给认证服务器的参数：app 与 sdk 信息组成的 json，再做 Base64 编码
	private static String encodeLoginResult() {
		return encodeLoginResult(
				MZSDK.getInstance().getPhoneUtils().makeZmUid(), "", "");
	}

	/**
	 * Builds {"app":{appid,sdkid,appkey,zmuid},"sdk":{channlesdkver,uid,name,avatar}}, serialises
	 * it and Base64-encodes the bytes for the auth POST body.
	 */
	private static String encodeLoginResult(String zmUid, String name,
			String avatar) {
		int sdkChannel = MZSDK.getInstance().getSDKChannel();
		int appID = MZSDK.getInstance().getAppID();
		String appKey = MZSDK.getInstance().getAppKey();
		String uid = MZSDK.getInstance().getPhoneUtils().makeZmUid();
		String appInfo = "";

		try {
			JSONObject json = new JSONObject();

			JSONObject app = new JSONObject();
			app.put("appid", appID);
			app.put("sdkid", sdkChannel);
			app.put("appkey", appKey);
			app.put("zmuid", uid);
			
			json.put("app", app);

			JSONObject sdk = new JSONObject();
			sdk.put("channlesdkver", MZSDK.getInstance().getSDKVersionCode());
			sdk.put("uid", uid);
			sdk.put("name", name);
			sdk.put("avatar", avatar);
			
			json.put("sdk", sdk);
			
			appInfo = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Base64.encode(appInfo.getBytes());
	}


	/**
	 * Listeners are registered before init and onCreate, so outcomes reported during
	 * initialisation already have a receiver.
	 */
	public static void initMZSDK(final Activity activity)
	{
		MZSDK.getInstance().setSDKInitListener(
				new IMZSDKInitListener() {
					@Override
					public void onInitSuccess(InitResult ret) {
						Log.i(TAG, "init succ...");
						// Only success is reported to the game; an init failure is just logged.
						SdkFrameworkUtils.OnInitResult("true");
					}

					@Override
					public void onInitFail(int code, String msg) {
						// 参数1为错误码，参数2为错误消息
						Log.e(TAG, "init fail... msg_:" + msg + " code_:" + code);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.e(TAG, "游戏初始化失败");
								SdkFrameworkUtils.PrintLog("initMZSDK,游戏异常 请退出重试");
							}
						});

					}
				});


		MZSDK.getInstance().setSDKUserListener(
				new IMZSDKUserListener() {

					@Override
					public void onLogout() {
						Log.d(TAG, "账号注销回调");
						SdkFrameworkUtils.OnLogoutResult("true");

					}

					@Override
					public void onSwitchAccount() {
						// Both switch-account variants report a logout of "true" to the game, the
						// no-argument one by delegating with null data.
						onSwitchAccount(null);
					}

					@Override
					public void onSwitchAccount(String data) {
						SdkFrameworkUtils.PrintLog("onSwitchAccount,data:" + data);
						SdkFrameworkUtils.OnLogoutResult("true");
					}

					@Override
					public void onRealNameRegister(boolean isRegistered) {
						Log.d(TAG, "实名认证返回 :" + isRegistered);

					}

					@Override
					public void onQueryAntiAddiction(int result) {
						Log.d(TAG, "防沉迷返回:" + result);
					}

					@Override
					public void onLoginSuccess(String result) {
						Log.d("mzsdk", "onLoginSuccess");
						// A successful parse reports the login to the game itself via
						// loginSuccCallback; a false result is only logged.
						if (!parseAuthResult(result)) {
							Log.d("mzsdk", "auth fail");
						}
						
					}

					@Override
					public void onLoginFail(int code, String msg) {
						// A channel login failure is logged but no login result is sent to the
						// game.
						Log.d(TAG, "login fail...");
						SdkFrameworkUtils.PrintLog("onLoginFail,处理登陆失败回调给游戏");
					}

					@Override
					@Deprecated
					public void onAuthResult(MZToken token) {
						Log.d(TAG, "账号认证回调");
					}

				});

		// 分享结果回调
		MZSDK.getInstance().setSDKShareListener(
				new IMZSDKShareListener() {

					@Override
					public void onShareResult(boolean success,
							ShareParams params) {
					}
				});

		// 支付结果返回回调类
		MZSDK.getInstance().setSDKPayListener(
				new IMZSDKPayListener() {

					@Override
					public void onPaySuccess(PayResult result) {
						Log.d("zmsdktest",
								"onPaySuccess:" + result.getProductID() + " "
										+ result.getProductName() + " "
										+ result.getExtension());
						// Pay outcomes are only logged on the UI thread; no pay result is passed
						// back to the game from here.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								SdkFrameworkUtils.PrintLog("onPaySuccess,支付成功");
							}
						});
					}

					@Override
					public void onPayFail(int code, String msg) {
						// 参数1为错误码，参数2为错误消息
						Log.d("zmsdktest", "onPayFail msg_:" + msg + " code_:"
								+ code);
						activity.runOnUiThread(new Runnable() {
							public void run() {
								SdkFrameworkUtils.PrintLog("onPayFail,支付失败");
							}
						});

					}

				});

		MZSDK.getInstance().init(activity, channelDataMap);
		MZSDK.getInstance().onCreate();
	}

	private static void loginFail() {
		Log.e(TAG, "login fail...");
		SdkFrameworkUtils.PrintLog("loginFail");
	}


	//登录成功到游戏的回调中处理登录成功事件
	public static void loginSuccCallback(JSONObject json) {
		String uid = "";
		String usertoken = "";
		String sign = "";
		try {
			// "userdata" is read as text and reparsed. The name rule: a non-empty "name" is used,
			// an empty or absent one falls back to "uid", e.g. {"uid":"u1","name":""} gives "u1".
			JSONObject userdata = new JSONObject(json.getString("userdata"));
			if(userdata.has("name")) {
				HaySoeasySdk.mUserName = userdata.getString("name");
				if(userdata.getString("name").isEmpty())HaySoeasySdk.mUserName = userdata.getString("uid");
			}
			else {
				HaySoeasySdk.mUserName = userdata.getString("uid");
			}
			SdkFrameworkUtils.PrintLog("HaySoeasySdk name: " + HaySoeasySdk.mUserName);
			uid = userdata.getString("uid");
			usertoken = userdata.getString("t");
			sign = userdata.getString("sign");

			// "uid", "t" and "sign" are required; if any is missing JSONException is logged and
			// the game gets no login result.
			SdkFrameworkUtils.OnLoginResult("true",SdkFrameworkUtils.GetLoginResultMsgStringOnlyGameServerParams(uid,usertoken, sign));
		} catch (JSONException e) {
			e.printStackTrace();
			SdkFrameworkUtils.PrintLog("loginSuccCallback,catch (JSONException e)");
		}
	}
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports every key as consumed.
		return true;
	}

	/**
	 * "init" and "pay" are always supported, "share" follows the channel, "reportRoleStatus" needs
	 * either "report" or "submitExtraData", and any other name gives false.
	 */
	public static boolean zmsdk_isSupportMethod(String method) {
		boolean isMethodSupported = false;
		if ("init".equals(method) || "pay".equals(method)) {
			isMethodSupported = true;
		} else if ("share".equals(method)) {
			isMethodSupported = MZUser.getInstance().isSupport("share");
		} else if ("reportRoleStatus".equals(method)) {
			if (MZUser.getInstance().isSupport("report")
					|| MZUser.getInstance().isSupport("submitExtraData")) {
				isMethodSupported = true;
			}
		}
		return isMethodSupported;
	}

	//登录回调json解析
	private static boolean parseAuthResult(String ret) {
		if (TextUtils.isEmpty(ret)) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(ret);
			// 判断是否认证成功
			if (!("0".equals(json.getString("status")) && json.has("userdata")))
				return false;
			JSONObject jsonObject = json.getJSONObject("userdata");
			if (jsonObject == null || jsonObject.isNull("uid"))
				return false;

			userJson = new JSONObject();
			userJson.put("userdata", jsonObject);
			// A missing name is filled with the uid here, so loginSuccCallback always finds a
			// "name" key on this path.
			if (!jsonObject.has("name")) {
				// 如果渠道商没有返回用户名字,则用户名就取用户登录的uid
				String uid = jsonObject.getString("uid");
				userJson.getJSONObject("userdata").put("name", uid);
				Log.d(TAG, "Lack of username, use uid instead.");
			}

			// 如果返回了common数据，则直接使用
			if (!json.isNull("common")) {
				JSONObject common = json.getJSONObject("common");
				userJson.put("common", common);
				Log.d(TAG,
						"basePkt with channel sdk, use commondata="
								+ common.toString());
			} else { // 如果没有获取到渠道的common数据, 则用当前渠道号作为sdkindx
				JSONObject common = new JSONObject();
				common.put("sdkindx",
						"" + MZSDK.getInstance().getSDKChannel());
				userJson.put("common", common);
				Log.d(TAG, "basePkt without channel sdk, force sdkindex=0");
			}

			// 获取用户uid
			String uin = jsonObject.optString("uid", "");
			if (TextUtils.isEmpty(uin)) {
				loginFail();
			} else {
				loginSuccCallback(userJson);
			}
			// True means the reply parsed, even when an empty uid sent it to loginFail; only
			// unparsable or unsuccessful replies return false.
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}


	//调用渠道的函数
	public static void zmsdk_login() {
		Log.e(TAG, "call MZSDK login");
		// Channel login runs on the SDK main thread and answers through onLoginSuccess or
		// onLoginFail.
		if (MZUser.getInstance().isSupport("login")) {
			MZSDK.getInstance().runOnMainThread(new Runnable() {
				public void run() {
					Log.w(TAG, "login start");
					MZUser.getInstance().login();
				}
			});

		} else {
			Log.w(TAG, "login no support!!! ");

			// The blocking HTTP POST runs on a new thread, as Android forbids network calls on the
			// main thread.
			new Thread(new Runnable() {
				public void run() {
					String encodeStr;
					if (userInfo != null) {
						String name = "";
						String avatar = "";
						try {
							name = userInfo.getString("nick");
							avatar = userInfo.getString("head");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						encodeStr = encodeLoginResult(MZSDK.getInstance()
								.getPhoneUtils().makeZmUid(), name, avatar);
					} else {
						encodeStr = encodeLoginResult();
					}
					String rlt = MZHttpUtils.httpPost(AUTH_URL, encodeStr);
					// An empty or unparsable auth reply, or a non-"0" status, ends in loginFail,
					// which only logs.
					if (!parseAuthResult(rlt)) {
						loginFail();
					}
				}
			}).start();
		}
	}

	public static void zmsdk_pay(PayParams params) {
		// Pay results arrive asynchronously through the pay listener set in initMZSDK.
		MZPay.getInstance().pay(params);
	}

	public static void zmsdk_submitExtraData(UserExtraData params) {
		// Logs the role data before submitting it to the channel.
		Log.d(TAG, params.toString());
		MZUser.getInstance().submitExtraData(params);
	}
}
