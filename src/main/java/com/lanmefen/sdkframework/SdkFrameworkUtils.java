/*
 * Static helpers that read the host app's manifest meta-data through the current Unity activity,
 * build JSON strings for login results, and forward SDK callbacks to one registered listener. Each
 * meta-data read looks up the application info again and falls back to a default ("", 0 or false)
 * when the key is absent or the package lookup fails. The callback methods wrap a state and a
 * message into a JSONObject with keys result_state and result_msg and pass it to the listener set
 * by RegisterListeners. With no listener registered, or after UnregisterListeners, a result is
 * only logged and dropped. UnityPlayer.currentActivity must be set before any meta-data method
 * runs, since every one of them dereferences it.
 */
package com.lanmefen.sdkframework;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkFrameworkUtils {
	/**
	 * The single listener shared by every On* method; it is a plain static slot, so registering
	 * replaces any earlier listener rather than adding to a list.
	 */
	private static SdkFrameworkListener mSdkFrameworkListener = null;
	
	public static void PrintLog(String logStr) {
		Log.d("SdkFramework", logStr);
	}
	
	public static String GetSdkName() {
		return GetMetaDataValueForStringType("_SDK_NAME_");
	}
	
	public static String GetCustomInfoSuperadditionSdkName(
			String uid) {
		// Always appends the full SDK name, e.g. uid "1001" with SDK name "x_y" gives "1001:x_y".
		return uid + ":" + GetSdkName();
	}
	
	public static String GetCustomInfoSuperadditionSdkName(
			String uid, boolean shortSdkName) {
		String uidNew = uid;
		// In short mode only the second underscore-separated piece is kept, e.g. "x_y_z" gives
		// "y", so uid "1001" becomes "1001:y"; the SDK name must contain at least one underscore,
		// because index 1 is read without a length check.
		if (shortSdkName) {
			String fullSdkName = GetSdkName();
			String[] sdkNameArray = fullSdkName.split("_");
			String sdkName = sdkNameArray[1];
			uidNew += ":" + sdkName;
		} else {
			uidNew += ":" + GetSdkName();
		}
		return uidNew;
	}
	
	/**
	 * Reports only whether the key is present, which lets callers tell an absent key from a
	 * present one whose value equals a typed getter's default.
	 */
	public static boolean CheckMetaDataExist(String metaValueName) {
		boolean bResult = false;
		
		String packageName = UnityPlayer.currentActivity.getPackageName();
        
        ApplicationInfo appInfo;
		try {
			// The GET_META_DATA flag is what makes the returned ApplicationInfo carry its metaData
			// bundle; without it the containsKey call below has nothing to read.
			appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if (appInfo != null) {
            	if (appInfo.metaData.containsKey(metaValueName)) {
            		bResult = true;
            	}
            } else {
            	PrintLog("appInfo == null");
            }
            return bResult;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			PrintLog("GetMetaDataValue,NameNotFoundException,e:" + e + " metaKey:" + metaValueName);
			return bResult;
		}
	}
	
	public static String GetMetaDataValueForStringType(String metaValueName) {
		// Stays "" when the key is absent or the lookup throws, so callers cannot tell "missing"
		// from "empty"; use CheckMetaDataExist for that.
		String value = "";
		
		String packageName = UnityPlayer.currentActivity.getPackageName();
        
        ApplicationInfo appInfo;
		try {
			appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if (appInfo != null) {
            	if(appInfo.metaData.containsKey(metaValueName)){
            		value = appInfo.metaData.getString(metaValueName);
            	}
            } else {
            	PrintLog("appInfo == null");
            }
            return value;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			PrintLog("GetMetaDataValue,NameNotFoundException,e:" + e + " metaKey:" + metaValueName);
			return value;
		}
	}
	
	public static int GetMetaDataValueForIntType(String metaValueName) {
		// Stays 0 when the key is absent or the lookup fails.
		int value = 0;
		
		String packageName = UnityPlayer.currentActivity.getPackageName();
        
        ApplicationInfo appInfo;
		try {
			appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if (appInfo != null) {
            	if(appInfo.metaData.containsKey(metaValueName)){
            		value = appInfo.metaData.getInt(metaValueName);
            	}
            } else {
            	PrintLog("appInfo == null");
            }
            return value;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			PrintLog("GetMetaDataValue,NameNotFoundException,e:" + e + " metaKey:" + metaValueName);
			return value;
		}
	}
	
	public static boolean GetMetaDataValueForBooleanType(String metaValueName) {
		// Stays false when the key is absent or the lookup fails.
		boolean value = false;
		
		String packageName = UnityPlayer.currentActivity.getPackageName();
        
        ApplicationInfo appInfo;
		try {
			appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if (appInfo != null) {
            	if(appInfo.metaData.containsKey(metaValueName)){
            		value = appInfo.metaData.getBoolean(metaValueName);
            	}
            } else {
            	PrintLog("appInfo == null");
            }
            return value;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			PrintLog("GetMetaDataValue,NameNotFoundException,e:" + e + " metaKey:" + metaValueName);
			return value;
		}
	}
	
	/**
	 * The one-argument form always sets extend_params to an empty string; the params are stored as
	 * plain text, so any JSON inside them ends up quoted and escaped in the output.
	 */
	public static String GetLoginResultMsgString(String sendToGameServerParams) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("send_to_game_server_params", sendToGameServerParams);
			jsonObject.put("extend_params", "");
		} catch (JSONException e) {
			e.printStackTrace();
			PrintLog("GetLoginResultMsgString,JSONException,e:" + e.toString());
		}
		return jsonObject.toString();
	}
	
	public static String GetLoginResultMsgString(String sendToGameServerParams, String extendParams) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("send_to_game_server_params", sendToGameServerParams);
			jsonObject.put("extend_params", extendParams);
		} catch (JSONException e) {
			e.printStackTrace();
			PrintLog("GetLoginResultMsgString,JSONException,e:" + e.toString());
		}
		return jsonObject.toString();
	}
	
	/**
	 * The varargs are first packed into their own JSON text, so send_to_game_server_params holds a
	 * string, e.g. ("u1", 5) gives the escaped text {"key_0":"u1","key_1":5}.
	 */
	public static String GetLoginResultMsgStringOnlyGameServerParams(Object... objs) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("send_to_game_server_params", GetSendToGameServerParamsJsonStr(objs));
			jsonObject.put("extend_params", "");
		} catch (JSONException e) {
			e.printStackTrace();
			PrintLog("GetLoginResultMsgString,JSONException,e:" + e.toString());
		}
		return jsonObject.toString();
	}
	
	private static String GetSendToGameServerParamsJsonStr(Object... objs) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The counter advances for every argument, so keys follow argument order as key_0,
			// key_1 and so on; no arguments give "{}", and a null argument leaves no entry because
			// putting null removes the key, e.g. ("a", null, "c") yields only key_0 and key_2.
			int i = 0;  
			for (Object ob : objs) {
				jsonObject.put("key_"  + i, ob);
				i++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			PrintLog("GetSendToGameServerParamsJsonStr,JSONException,e:" + e.toString());
		}
		return jsonObject.toString();
	}
	
	/**
	 * Returns the object even after a JSONException, so a partly filled object can reach the
	 * listener instead of null.
	 */
	public static JSONObject GetJSONObject(String result_state, String result_msg) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("result_state", result_state);
			jsonObject.put("result_msg", result_msg);
		} catch (JSONException e) {
			e.printStackTrace();
			PrintLog("GetJSONObject,JSONException,e:" + e.toString());
		}
		return jsonObject;
	}
	
	public static void RegisterListeners(SdkFrameworkListener sdkFrameworkListener) {
		// Callers must register before SDK results arrive; results delivered earlier are not
		// queued.
		mSdkFrameworkListener = sdkFrameworkListener;
	}
	
	public static void UnregisterListeners() {
		// After this, every On* call still logs but delivers nothing.
		mSdkFrameworkListener = null;
	}
	
	/**
	 * The one-argument callback forms all send an empty result_msg; only the two-argument forms
	 * carry a message.
	 */
	public static void OnInitResult(String result_state) {
		PrintLog("OnInitResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnInitResult(GetJSONObject(result_state, ""));
		}
	}
	
	public static void OnLoginResult(String result_state) {
		PrintLog("OnLoginResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnLoginResult(GetJSONObject(result_state, ""));
		}
	}
	
	public static void OnLogoutResult(String result_state) {
		PrintLog("OnLogoutResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnLogoutResult(GetJSONObject(result_state, ""));
		}
	}
	
	public static void OnExitResult(String result_state) {
		PrintLog("OnExitResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnExitResult(GetJSONObject(result_state, ""));
		}
	}
	
	public static void OnPayStateResult(String result_state) {
		PrintLog("OnPayStateResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnPayStateResult(GetJSONObject(result_state, ""));
		}
	}
	
	public static void OnReloginResult(String result_state) {
		PrintLog("OnReloginResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnReloginResult(GetJSONObject(result_state, ""));
		}
	}
	
	public static void OnGotoLoginWndResult(String result_state) {
		PrintLog("OnGotoLoginWndResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnGotoLoginWndResult(GetJSONObject(result_state,""));
		}
	}
	
	public static void OnCallUnityExitDialogResult(String result_state) {
		PrintLog("OnCallUnityExitDialogResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnCallUnityExitDialogResult(GetJSONObject(result_state,""));
		}
	}
	
	/**
	 * The two-argument forms pass result_msg through unchanged inside the JSONObject built by
	 * GetJSONObject.
	 */
	public static void OnInitResult(String result_state, String result_msg) {
		PrintLog("OnInitResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnInitResult(GetJSONObject(result_state, result_msg));
		}
	}
	
	public static void OnLoginResult(String result_state, String result_msg) {
		PrintLog("OnLoginResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnLoginResult(GetJSONObject(result_state, result_msg));
		}
	}
	
	public static void OnLogoutResult(String result_state, String result_msg) {
		PrintLog("OnLogoutResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnLogoutResult(GetJSONObject(result_state, result_msg));
		}
	}
	
	public static void OnExitResult(String result_state, String result_msg) {
		PrintLog("OnExitResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnExitResult(GetJSONObject(result_state, result_msg));
		}
	}
	
	public static void OnPayStateResult(String result_state, String result_msg) {
		PrintLog("OnPayStateResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnPayStateResult(GetJSONObject(result_state, result_msg));
		}
	}
	
	public static void OnReloginResult(String result_state, String result_msg) {
		PrintLog("OnReloginResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnReloginResult(GetJSONObject(result_state, result_msg));
		}
	}
	
	public static void OnGotoLoginWndResult(String result_state, String result_msg) {
		PrintLog("OnGotoLoginWndResult, mSdkFrameworkListener:" + mSdkFrameworkListener);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnGotoLoginWndResult(GetJSONObject(result_state, result_msg));
		}
	}
	
	public static void OnCallUnityExitDialogResult(String result_state, String result_msg) {
		// Unlike the other callbacks, this one logs the message instead of the listener reference.
		PrintLog("OnCallUnityExitDialogResult, resultMsg:" + result_msg);
		if (mSdkFrameworkListener != null) {
			mSdkFrameworkListener.OnCallUnityExitDialogResult(GetJSONObject(result_state, result_msg));
		}
	}

	/**
	 * Prefers the _SUB_CHANNEL_ meta-data value as the suffix, e.g. uid "42" with sub-channel
	 * "abc" gives "42:abc"; only when that key is absent does it fall back to the SDK-name suffix,
	 * honoring shortSdkName.
	 */
	public static String GetCustomInfoSuperadditionAuto(String uid, boolean shortSdkName) {
		String checkMetaKeyValue = "_SUB_CHANNEL_";
		// Presence is tested separately because GetMetaDataValueForStringType returns "" both for
		// a missing key and for an empty value, which would make the two cases look the same.
		if (CheckMetaDataExist(checkMetaKeyValue)) {
			String sub_channel = GetMetaDataValueForStringType(checkMetaKeyValue);
			return uid + ":" + sub_channel;
		} else {
			return GetCustomInfoSuperadditionSdkName(uid, shortSdkName);
		}
	}
}
