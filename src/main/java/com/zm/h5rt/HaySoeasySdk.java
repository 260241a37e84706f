/*
 * Bridges string calls from the Unity game to the MZSDK wrapper. JSON-taking entry points parse
 * their argument, build SDK parameter objects and hand them to ZmSdkWrapper, mostly on the current
 * Unity activity's UI thread, so they return before the work is done. Lifecycle hooks forward
 * directly to MZSDK, and capability queries ask MZUser whether the channel supports logout or
 * exit. Results reach the game through SdkFrameworkUtils callbacks, not return values, except the
 * fixed channel strings, the user name and the recharge sign parameters. mUserName is shared with
 * ZmSdkWrapper, which overwrites it after login; doInit installs the listeners through which
 * login, logout and init outcomes come back.
 */
package com.zm.h5rt;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanmefen.sdkframework.SdkFrameworkUtils;
import com.unity3d.player.UnityPlayer;
import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.plugin.MZUser;

import org.json.JSONException;
import org.json.JSONObject;

public class HaySoeasySdk {

	/**
	 * Replaced with a fresh object on every submit, so no field from an earlier report carries
	 * over.
	 */
	private static UserExtraData roleinfo = new UserExtraData();
	/**
	 * Returned by doGetUserName until ZmSdkWrapper.loginSuccCallback replaces it with the login
	 * name or uid.
	 */
	public static String mUserName = "xlxl";

	//doSubmit(String jsonData)
	public static void doSubmit(String jsonData) {
		SdkFrameworkUtils.PrintLog("doSubmit,jsonData:" + jsonData);
		// Parsing and submission run later on the UI thread; a malformed payload is only logged
		// there and nothing is submitted.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				roleinfo = new UserExtraData();
				try {
					JSONObject obj = new JSONObject(jsonData);
					int submitType = 0;
					// Read as a string and parsed, so "1" becomes 1 and is then mapped to data
					// type 2 below.
					int extendParamsInt = Integer.parseInt(obj.getString("extendParams"));
					// extendParams 0/1/2 对应 SDK 的数据类型 3/2/4，其他值为 0
					if (extendParamsInt == 0)
					{
						submitType = 3;
					}else if (extendParamsInt == 1)
					{
						submitType = 2;
					}else if (extendParamsInt == 2)
					{
						submitType = 4;
					}
					roleinfo.setDataType(submitType);		
					
					int lServerID = 0;
					// Any failure reading zoneID, such as a missing key or a value like "s12",
					// falls back to server ID 0 instead of aborting the submit.
					try {
						lServerID = Integer.parseInt(obj.getString("zoneID"));
						roleinfo.setServerID(lServerID);
					} catch (Exception e) {
						roleinfo.setServerID(0);
					}
					// These keys are required: a missing one throws JSONException, caught below,
					// and the role data is never submitted.
					roleinfo.setServerName(obj.getString("zoneName"));
					roleinfo.setRoleID(obj.getString("roleID"));
					roleinfo.setRoleName(obj.getString("roleName"));
					// Fields the game does not send are filled with fixed placeholders: "0" ids,
					// "无" names, money 1 and an empty friend list.
					roleinfo.setProfessionId("0");
					roleinfo.setProfession("无");
					roleinfo.setGender("无");
					roleinfo.setRoleLevel(obj.getString("roleLevel"));
					roleinfo.setMoneyNum(1);
					roleinfo.setFightValue("0");
					roleinfo.setVIP(obj.getString("vipLevel"));
					roleinfo.setPartyId("0");
					roleinfo.setPartyName("无");
					roleinfo.setPartyRoleId("0");
					roleinfo.setPartyRoleName("无");
					roleinfo.setFriendlist("");
					ZmSdkWrapper.zmsdk_submitExtraData(roleinfo);
					SdkFrameworkUtils.PrintLog("doSubmit,dataType:" + submitType + " extendParamsInt:" + extendParamsInt);

				} catch (JSONException e) {
					e.printStackTrace();
					SdkFrameworkUtils.PrintLog("doSubmit,JSONException:" + e.toString());
				}
			}
		});
	}
	//doGetThirdChannel()
	public static String doGetThirdChannel() {
		// Fixed channel id; the jsonData overload ignores its argument and returns this same
		// value.
		return "35";
	}
	//doGetThirdChannel(String jsonData)
	public static String doGetThirdChannel(String jsonData) {
		return doGetThirdChannel();
	}
	//doGetSdkName()
	public static String doGetSdkName() {
		return "android_xiyou";
	}
	//doGetCommonPlayerName()
	public static String doGetCommonPlayerName() {
		return "尊敬的玩家";
	}
	//doPay(String jsonData)
	public static void doPay(String jsonData) {
		SdkFrameworkUtils.PrintLog("doPay,jsonData:" + jsonData);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				try {
					JSONObject obj = new JSONObject(jsonData);
					String customInfo = obj.getString("customInfo");
					// The SDK name is appended to the game's custom info, e.g. "order42" becomes
					// "order42:android_xiyou", and travels as the pay extension.
					customInfo = customInfo + ":" + HaySoeasySdk.doGetSdkName();

					Float fammount = Float.valueOf(obj.getString("moneyAmount"));
					// The amount is truncated toward zero, so "6.99" becomes 6.
					int lammount = fammount.intValue();
					String productName = obj.getString("productName");

					PayParams payParams = new PayParams();
					payParams.setProductId(obj.getString("productID"));
					payParams.setProductName(productName);
					payParams.setProductDesc(productName);
					// Price is whole amount times 100, e.g. 6 gives 600, the same value
					// doGetRechargeSignParameters puts into "fee" for that moneyAmount.
					payParams.setPrice(lammount * 100);
					payParams.setRatio(10);
					payParams.setServerName(obj.getString("zoneName"));
					payParams.setServerId(obj.getString("zoneID"));
					payParams.setRoleId(obj.getString("roleID"));
					payParams.setRoleName(obj.getString("roleName"));
					payParams.setVip(obj.getString("vipLevel"));
					payParams.setExtension(customInfo);
					payParams.setPayNotifyUrl("");
					//paySign 是服务器返回的 json 字串，取其中的 "sign" 作为校验值

					String paySignStr = obj.getString("paySign");
					// An empty paySign gives check "None"; a non-empty one must be JSON with a
					// "sign" key, otherwise JSONException skips the pay call.
					if (!paySignStr.isEmpty())
					{
						JSONObject paySignJson = new JSONObject(paySignStr);
						String sign = paySignJson.getString("sign");
						payParams.setCheck(sign);
						SdkFrameworkUtils.PrintLog("doPay,sign:" + sign );

					}else
					{
						payParams.setCheck("None");
					}
					SdkFrameworkUtils.PrintLog("doPay,paySignStr:" + paySignStr + " customInfo:"+customInfo );
					ZmSdkWrapper.zmsdk_pay(payParams);

				} catch (JSONException e) {
					e.printStackTrace();
					SdkFrameworkUtils.PrintLog("doPay,JSONException:" + e.toString());
				}


			}
		});
	}
	//doGetRechargeSignParameters(String jsonData)
	public static String doGetRechargeSignParameters(String jsonData) {
		// Stays empty if the input cannot be parsed, so the caller receives "" on failure.
		String signJsonStr = "";
		try {
			JSONObject obj = new JSONObject(jsonData);
			JSONObject signJson = new JSONObject();
			// E.g. moneyAmount "12.5" and productID "p1" truncate to 12 and yield
			// {"fee":"1200","feeid":"p1"}.
			float fAmmount = Float.valueOf(obj.getString("moneyAmount"));
			int lAmmount = (int) fAmmount;
			signJson.put("fee", String.valueOf(lAmmount *100));
			signJson.put("feeid", obj.getString("productID"));
			signJsonStr = signJson.toString();
			SdkFrameworkUtils.PrintLog("doGetRechargeSignParameters,signJsonStr:" + signJsonStr);

		} catch (JSONException e) {
			e.printStackTrace();
			SdkFrameworkUtils.PrintLog("doGetRechargeSignParameters,JSONException:" + e.toString());
		}
		return signJsonStr;
	}
	//doLogin(String jsonData)
	//jsonData为json格式的字符串信息
	public static void doLogin(String jsonData) {
		SdkFrameworkUtils.PrintLog("doLogin,jsonData:" + jsonData);

		// jsonData is only logged; both doLogin overloads post the same login call to the UI
		// thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZmSdkWrapper.zmsdk_login();
			}
		});
	}
	//doLogin()
	public static void doLogin() {
		SdkFrameworkUtils.PrintLog("doLogin");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZmSdkWrapper.zmsdk_login();
			}
		});
	}
	//doInit()
	public static void doInit() {
		SdkFrameworkUtils.PrintLog("doInit");
		// Unlike the other entry points, this runs on the calling thread rather than being posted
		// to the UI thread.
		ZmSdkWrapper.initMZSDK(UnityPlayer.currentActivity);
	}
	//doLogout()
	public static void doLogout() {
		SdkFrameworkUtils.PrintLog("doLogout");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When the channel has no logout, nothing happens and no logout result is sent to
				// the game.
				if (MZUser.getInstance().isSupport("logout"))
				{
                    SdkFrameworkUtils.PrintLog("doLogout,MZUser.getInstance().logout();");
					MZUser.getInstance().logout();
				}
			}
		});
	}
	/**
	 * Same capability query doExit uses to choose between the channel's exit dialog and an
	 * immediate result.
	 */
	public static boolean doCheckExitDialog() {
		//检查是否支持退出对话框
		return MZUser.getInstance().isSupport("exit");
	}
	public static void doExit() {
		SdkFrameworkUtils.PrintLog("doExit");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MZUser.getInstance().isSupport("exit")) {
                    MZUser.getInstance().exit();//退出对话框
                } else {
                    // Without channel exit support the game receives an exit dialog result of
                    // "true" straight away.
                    SdkFrameworkUtils.OnCallUnityExitDialogResult("true");
                }
            }
        });
	}
	/**
	 * Gives "xlxl" until a login has succeeded.
	 */
	public static String doGetUserName() {
		SdkFrameworkUtils.PrintLog("doGetUserName,mUserName:" + mUserName);
		return mUserName;
	}
	//doHasLogout()
	//检查和渠道是否能否注销
	public static boolean doHasLogout() {
		SdkFrameworkUtils.PrintLog("doHasLogout");
		
		return MZUser.getInstance().isSupport("logout");
	}
	//doReleaseSdkForMPES()
	public static void doReleaseSdkForMPES() {
		SdkFrameworkUtils.PrintLog("doReleaseSdkForMPES");
	}
	//doStart()
	public static void doStart() {
		// Each lifecycle hook forwards the activity event of the same name to MZSDK; the
		// save-state, focus, back and configuration hooks do nothing.
		MZSDK.getInstance().onStart();
	}

	//doSaveInstanceState()
	public static void doSaveInstanceState(Bundle bundle) {
	}
	//doStop()
	public static void doStop() {
		MZSDK.getInstance().onStop();
	}
	//doRestart()
	public static void doRestart() {
		MZSDK.getInstance().onRestart();
	}
	//doResume()
	public static void doResume() {
		MZSDK.getInstance().onResume();
	}
	//doPause()
	public static void doPause() {
		MZSDK.getInstance().onPause();
	}
	//doNewIntent()
	public static void doNewIntent(Intent intent) {
		MZSDK.getInstance().onNewIntent(intent);
	}
	//doDestroy()
	public static void doDestroy() {
		MZSDK.getInstance().onDestroy();
	}
	//doActivityResult(Integer requestCode, Integer resultCode,Intent intent)
	public static void doActivityResult(Integer requestCode, Integer resultCode,
			Intent intent) {
		MZSDK.getInstance().onActivityResult(requestCode, resultCode, intent);
	}
	//doActivityResult(int requestCode, int resultCode, Intent intent)
	public static void doActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Both overloads forward to the same MZSDK call, the Integer one through unboxing.
		MZSDK.getInstance().onActivityResult(requestCode, resultCode, intent);

	}
	//doWindowFocusChanged(Boolean hasFocus)
	public static void doWindowFocusChanged(Boolean hasFocus) {
	}
	//doWindowFocusChanged(boolean hasFocus)
	public static void doWindowFocusChanged(boolean hasFocus) {
	}
	//doBackPressed()
	public static void doBackPressed() {
	}
	//doConfigurationChanged(Configuration newConfig)
	public static void doConfigurationChanged(Configuration newConfig) {
	}
}
