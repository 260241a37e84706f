/*
 * Bridges a Unity game to an SDK class chosen at run time. Init reads the app's manifest meta-data
 * and loads the SDK class by name, and every call into the SDK then goes through Invoke, which
 * looks up a public static method by name and argument types and returns null on any failure.
 * ExecInit registers a listener whose callbacks reach the private On*Result handlers; these update
 * the shared static init and login flags and forward the JSON to Unity through SendMsgToUnity.
 * Init must run first: until ExecInit sets mIsEnable the lifecycle methods forward nothing, and a
 * login asked for before init succeeds waits for OnInitResult.
 */
package com.lanmefen.sdkframework;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkFramework 
{
	/**
	 * Name of the Unity object that receives every SendMsgToUnity call; Init replaces it when the
	 * _SEND_TO_UNITY_CLASS_NAME_ meta-data key is present.
	 */
	public static String UnityClassName = "SdkMsgReceiver";
	private static String mSdkName = "";
	/**
	 * Fallback player name, kept when neither meta-data nor the SDK supplies one.
	 */
	private static String mCommonPlayerName = "亲爱的玩家";
	/**
	 * "-1" marks that no _THIRD_CHANNEL_ meta-data value was read, so GetThirdChannel asks the SDK
	 * instead.
	 */
	private static String mThirdChannel = "-1";
	/**
	 * SDK class loaded in Init; while it is null, Invoke does nothing and returns null.
	 */
	private static Class<?> mClass = null;		
	/**
	 * Set only at the end of ExecInit; gates OpenUserCenter and all activity lifecycle forwarding.
	 */
	private static boolean mIsEnable = false;	
	private static boolean mIsInitialized = false;		
	private static boolean mIsLogined = false;	
	/**
	 * Set when AutoLogin runs before init succeeds; OnInitResult consumes it and starts the login
	 * then.
	 */
	private static boolean mIsNeedLoginWhenInitialized = false;	
	/**
	 * JSON text of the last login callback; cleared to "" whenever a new login starts.
	 */
	private static String mLoginResultJson = "";
	private static String mLoginJsonData = "";
	
	private static boolean mIsPause = false;
	/**
	 * True when a login result arrived while paused, so RequestLoginResult can send it again.
	 */
	private static boolean mIsNeedSendLoginResult = false;
	
	/**
	 * A missing _ENABLE_AUTO_LOGIN_ key counts as enabled; only the value 0 turns auto-login off.
	 */
	public static void AutoLogin()
	{		
		if(SdkFrameworkUtils.CheckMetaDataExist("_ENABLE_AUTO_LOGIN_"))
		{
			SdkFrameworkUtils.PrintLog("CheckMetaDataExist(_ENABLE_AUTO_LOGIN_)," + SdkFrameworkUtils.GetMetaDataValueForIntType("_ENABLE_AUTO_LOGIN_"));
			if(SdkFrameworkUtils.GetMetaDataValueForIntType("_ENABLE_AUTO_LOGIN_") == 0)
			{
				SdkFrameworkUtils.PrintLog("AutoLogin,_ENABLE_AUTO_LOGIN_ == false");
				return;
			}
		}	
		
		SdkFrameworkUtils.PrintLog("AutoLogin,mIsLogined:" + mIsLogined + " mIsInitialized:" + mIsInitialized);		
		// Cleared first, so an earlier deferred request is dropped when the user is already logged
		// in.
		mIsNeedLoginWhenInitialized = false;
		if(!mIsLogined)
		{
			if(mIsInitialized)
			{
				mLoginResultJson = "";
				Invoke("doLogin");
			}
			else
			{
				mIsNeedLoginWhenInitialized = true;
			}
		}		
	}

	public static boolean CheckExitDialog() 
	{ 	
		SdkFrameworkUtils.PrintLog("CheckExitDialog");
		boolean has_dialog = false;
		Object result = Invoke("doCheckExitDialog");
		if(result != null)
		{
			// Boolean.valueOf is true only for the text "true" in any letter case, so any other
			// answer reads as no dialog.
			has_dialog = Boolean.valueOf(result.toString());
			SdkFrameworkUtils.PrintLog("CheckExitDialog,has_dialog:" + has_dialog);
		}
		return has_dialog;
	}
	
	public static void CheckLoginAgain()
	{
		if(SdkFrameworkUtils.CheckMetaDataExist("_CHECK_LOGIN_AGAIN_") && 
				SdkFrameworkUtils.GetMetaDataValueForIntType("_CHECK_LOGIN_AGAIN_") == 1)
		{
			SdkFrameworkUtils.PrintLog("CheckLoginAgain,doLogin");
			Invoke("doLogin");
		}
		else
		{
			SdkFrameworkUtils.PrintLog("CheckLoginAgain,else");
		}
	}
	
	private static void ExecInit() 
	{
		// The listener is registered before doInit, so an init callback raised during doInit
		// already has a target.
		SdkFrameworkUtils.RegisterListeners(new SdkFrameworkListener() 
        {         
            @Override
            public void OnExitResult(JSONObject json) 
            {         
            	SdkFramework.OnExitResult(json);
            }

			@Override
            public void OnInitResult(JSONObject json) 
            {         
            	SdkFramework.OnInitResult(json);
            }

			@Override
            public void OnLoginResult(JSONObject json)
            {         
            	SdkFramework.OnLoginResult(json);
            }

			@Override
            public void OnLogoutResult(JSONObject json) 
            {         
            	SdkFramework.OnLogoutResult(json);
            }
        	
        	@Override
            public void OnReloginResult(JSONObject json) 
            {         
            	SdkFramework.OnReloginResult(json);
            }
        	
        	@Override
            public void OnGotoLoginWndResult(JSONObject json) 
            {         
            	SdkFramework.OnGotoLoginWndResult(json);
            }
        	
        	@Override
            public void OnPayStateResult(JSONObject json) 
            {         
            	SdkFramework.OnPayStateResult(json);
            }
        	
        	@Override
            public void OnCallUnityExitDialogResult(JSONObject json) 
        	{         
            	SdkFramework.OnCallUnityExitDialogResult(json);
            }
        });
		
		Invoke("doInit");
		// Set even when mClass failed to load; lifecycle calls then reach Invoke, which only logs
		// and returns null.
		mIsEnable = true;
	}
	
	public static void Exit()
	{
		SdkFrameworkUtils.PrintLog("Exit");
		Invoke("doExit");
	}	

	public static String GetCommonPlayerName()
	{
		// With the meta-data key present, the name Init read from it is returned and the SDK is
		// not asked.
		if(SdkFrameworkUtils.CheckMetaDataExist("_COMMON_PLAYER_NAME_"))
		{
			SdkFrameworkUtils.PrintLog("GetCommonPlayerName,mCommonPlayerName:" + mCommonPlayerName);			
			return mCommonPlayerName;
		}
		else
		{
			Object value = Invoke("doGetCommonPlayerName");
			if(value == null)
			{
				return mCommonPlayerName;
			}
			else
			{
				// The SDK answer is cached, so a later null answer still returns the last name it
				// gave.
				mCommonPlayerName = value.toString();
				SdkFrameworkUtils.PrintLog("GetCommonPlayerName,value:" + mCommonPlayerName);
				return mCommonPlayerName;
			}			
		}		
	}		

	public static String GetLoginResultJson()
	{
		return mLoginResultJson;
	}
	
	/**
	 * Builds the exact parameter types for Class.getMethod from the runtime classes of the
	 * arguments. Primitives arrive boxed, so an int becomes Integer.class and a boolean becomes
	 * Boolean.class, and the SDK method must declare those boxed types for the lookup to match.
	 */
	static Class[] GetObjectType(Object...args){
        int len = args.length;
        Class[] paramTypes = new Class[len];
        for (int i = 0; i < len; i++) {
            if (args[i] != null) {
                paramTypes[i] = args[i].getClass();
            }else{
            	// null arguments are treated as Intent parameters
            	paramTypes[i] = Intent.class;
            }
        }
        return paramTypes;
    }
	
	public static String GetRechargeSignParameters(String jsonData)
	{
		SdkFrameworkUtils.PrintLog("GetRechargeSignParameters");
		Object value = Invoke("doGetRechargeSignParameters", jsonData);
		// A missing or failed SDK call yields an empty string rather than null.
		if(value == null)
		{
			return "";
		}
		else
		{
			return String.valueOf(value);
		}
	}
	
	public static String GetSdkName()
	{
		return mSdkName;
	}	
	
	public static String GetThirdChannel()
	{
		if(mThirdChannel == "-1")
		{
			// String.valueOf on a null Invoke result gives the text "null", not an empty string.
			return String.valueOf(Invoke("doGetThirdChannel"));
		}
		else
		{
			SdkFrameworkUtils.PrintLog("GetThirdChannel,mThirdChannel:" + mThirdChannel);	
			return mThirdChannel;
		}
	}
	
	public static String GetThirdChannel(String jsonData)
	{
		SdkFrameworkUtils.PrintLog("GetThirdChannel,jsonData:" + jsonData);
		String channelType = String.valueOf(Invoke("doGetThirdChannel", jsonData));
		
		SdkFrameworkUtils.PrintLog("GetUserName,channelType:" + channelType);
		
		return channelType;
	}
	
	
	public static String GetUserName()
	{
		SdkFrameworkUtils.PrintLog("GetUserName");
		Object value = Invoke("doGetUserName");
		if(value == null)
		{
			SdkFrameworkUtils.PrintLog("GetUserName, value == null");
			return "";
		}
		else
		{
			String userName = String.valueOf(value);
			SdkFrameworkUtils.PrintLog("GetUserName,userName:" + userName);
			return userName;
		}
	}
	
	/**
	 * As with CheckExitDialog, only a text "true" from the SDK counts as logged out.
	 */
	public static boolean HasLogout()
	{
		SdkFrameworkUtils.PrintLog("HasLogout");
		boolean has_logout = false;
		Object result = Invoke("doHasLogout");
		if(result != null)
		{
			has_logout = Boolean.valueOf(result.toString());
			SdkFrameworkUtils.PrintLog("HasLogout,has_logout:" + has_logout);
		}
		return has_logout;
	}
	
	public static void Init()
	{
		// Both pause flags are reset, so a result held back from an earlier session is not
		// replayed.
		mIsPause = false;
		mIsNeedSendLoginResult = false;
		String packageName=UnityPlayer.currentActivity.getPackageName();
		try
		{
		    ApplicationInfo appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		    if(appInfo != null)
		    {	    	
		    	if(appInfo.metaData.containsKey("_SEND_TO_UNITY_CLASS_NAME_"))
		    	{
		    		UnityClassName = appInfo.metaData.getString("_SEND_TO_UNITY_CLASS_NAME_");
			    }			    
			    
			    String sdkClassName = "";
			    if(appInfo.metaData.containsKey("_SDK_CLASS_NAME_"))
			    {
				    sdkClassName = appInfo.metaData.getString("_SDK_CLASS_NAME_");				    	
			    }		    	
    			// A failed load leaves mClass null but Init carries on, so meta-data values are
    			// still read and ExecInit still runs.
    			try
    		    {
        			mClass = Class.forName(sdkClassName);
    		    } catch (ClassNotFoundException e) 
    		    {
    		      e.printStackTrace();
    		      SdkFrameworkUtils.PrintLog("mClass = Class.forName,ClassNotFoundException,sdkClassName:" + sdkClassName + "  " + e.toString());
    		    }
    			SdkFrameworkUtils.PrintLog("Init, mClass:" + mClass);
    			
			    if(appInfo.metaData.containsKey("_SDK_NAME_"))
			    {
				    mSdkName = appInfo.metaData.getString("_SDK_NAME_");				    	
			    }
			    else
			    {
			    	// This must run after mClass is set. If the SDK gives no answer, the default stays.
			    	Object sdkName = Invoke("doGetSdkName");
			    	if(sdkName != null)
			    	{
			    		mSdkName = sdkName.toString();
			    	}
			    }	   
			    
			    if(appInfo.metaData.containsKey("_COMMON_PLAYER_NAME_"))
			    {
			    	mCommonPlayerName = appInfo.metaData.getString("_COMMON_PLAYER_NAME_");
				}
			    else
			    {
			    	Object commonPlayerName = Invoke("doGetCommonPlayerName");
			    	if(commonPlayerName != null)
			    	{
			    		mCommonPlayerName = commonPlayerName.toString();
			    	}
			    }
			    
			    if(appInfo.metaData.containsKey("_THIRD_CHANNEL_"))
			    {
			    	// Read as an int and stored as its decimal text, for example 12 becomes "12".
			    	mThirdChannel = String.valueOf(appInfo.metaData.getInt("_THIRD_CHANNEL_"));
			    	SdkFrameworkUtils.PrintLog("_THIRD_CHANNEL_,mThirdChannel:" + mThirdChannel);	
			    }
			    else			    
			    {
			    	SdkFrameworkUtils.PrintLog("else mThirdChannel:" + mThirdChannel);	
			    }
			    
			    ExecInit();
		    }
		    else
		    {
		    	SdkFrameworkUtils.PrintLog("appInfo == null");	
		    }
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		    SdkFrameworkUtils.PrintLog("Init,NameNotFoundException,e:" + e);
		}
	}
	
	/**
	 * Calls a public static method of mClass, passing null as the receiver. Every failure (no
	 * class, no matching signature, access error, or an exception thrown inside the SDK) is logged
	 * and ends in a null return, so callers treat null as "no answer".
	 */
	public static Object Invoke(String methodName,Object... args)
	{
		SdkFrameworkUtils.PrintLog("Invoke,methodName:" + methodName);
		if(mClass != null)
		{
			 try {
				 Class[] paramType = GetObjectType(args);			 
				 SdkFrameworkUtils.PrintLog("Invoke,paramType:" + paramType);
				 // getMethod needs an exact public match; for example doActivityResult(0, -1,
				 // null) looks for (Integer, Integer, Intent).
				 Method method = mClass.getMethod(methodName, paramType);
				 if(method != null)
				 {
					try 
					{
						return method.invoke(null,args);
					} catch (IllegalAccessException e) 
					{
						e.printStackTrace();
						SdkFrameworkUtils.PrintLog("Invoke, method != null,try,IllegalAccessException:" + e.toString());
					} 
					catch (IllegalArgumentException e) 
					{
						e.printStackTrace();
						SdkFrameworkUtils.PrintLog("Invoke, method != null,try,IllegalArgumentException:" + e.toString());
					} 
					catch (InvocationTargetException e) 
					{
						e.printStackTrace();
						SdkFrameworkUtils.PrintLog("Invoke, method != null,try,InvocationTargetException:" + e.toString());
					}				 
				 }
				 else
				 {
					 SdkFrameworkUtils.PrintLog("Invoke,method==null,methodName:" + methodName);
				 }				 
		      } 
			catch (NoSuchMethodException e) 
			{
				e.printStackTrace();
				SdkFrameworkUtils.PrintLog("Invoke, try catch:" + e.toString());
			}
		}
		SdkFrameworkUtils.PrintLog("Invoke,return null,methodName:" + methodName);
		return null;
	}
	
	public static boolean IsEnable()
	{
		return mIsEnable;
	}
	
	public static boolean IsInitialized()
	{
		SdkFrameworkUtils.PrintLog("IsInitialized,mIsInitialized:" + mIsInitialized);
		return mIsInitialized;
	}
	
	public static boolean IsLogined()
	{
		SdkFrameworkUtils.PrintLog("IsLogined,mIsLogined:" + mIsLogined);
		return mIsLogined;
	}
	
	public static void Login()
	{
		SdkFrameworkUtils.PrintLog("Login");
		mLoginResultJson = "";
		Invoke("doLogin");
	}
	
	public static void Login(String jsonData)
	{
		SdkFrameworkUtils.PrintLog("Login,jsonData:" + jsonData);
		mLoginResultJson = "";
		// Stored alongside the call; the SDK receives the same jsonData directly.
		mLoginJsonData = jsonData;
		Invoke("doLogin", jsonData);
	}
	
	public static void Logout()
	{
		SdkFrameworkUtils.PrintLog("Logout");
		Invoke("doLogout");
	}
	
	private static void OnCallUnityExitDialogResult(JSONObject json)
	{			
		SdkFrameworkUtils.PrintLog("OnCallUnityExitDialogResult,json:" + json);
		if(json != null)
		{				
			try 
			{				
				// getString throws when result_state is absent, so the message is forwarded only
				// if the key exists, whatever its value.
				@SuppressWarnings("unused")
				String result = json.getString("result_state");				
				SendMsgToUnity("OnCallUnityExitDialogResult", json.toString());
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				SdkFrameworkUtils.PrintLog("OnCallUnityExitDialogResult,JSONException:" + e.toString());
			}
		}
	}
			
	private static void OnExitResult(JSONObject json)
	{
		SdkFrameworkUtils.PrintLog("OnExitResult,json:" + json);
		if(json != null)
		{									
			try 
			{
				String result = json.getString("result_state");
				// Only a successful exit is passed to Unity; any other state is dropped without a
				// message.
				if("true".equals(result))
				{
					SendMsgToUnity("OnExitResult", json.toString());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				SdkFrameworkUtils.PrintLog("OnExitResult,JSONException:" + e.toString());
			}
		}
	}
	
	private static void OnGotoLoginWndResult(JSONObject json)
	{
		SdkFrameworkUtils.PrintLog("OnGotoLoginWndResult,json:" + json);
		if(json != null)
		{				
			try 
			{				
				String result = json.getString("result_state");
				if("true".equals(result))
				{
					mIsLogined = false;
				}
				// Forwarded whatever the state; only "true" also marks the user as logged out.
				SendMsgToUnity("OnGotoLoginWndResult", json.toString());
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				SdkFrameworkUtils.PrintLog("OnGotoLoginWndResult,JSONException:" + e.toString());
			}
		}
	}
	
	private static void OnInitResult(JSONObject json)
	{
		SdkFrameworkUtils.PrintLog("OnInitResult");
		try 
		{			
			if(json != null)
			{					
				String result = json.getString("result_state");
				if("true".equals(result))
				{
					mIsInitialized = true;
					
					// Performs the login deferred by AutoLogin, once, now that the SDK can accept
					// it.
					if(mIsNeedLoginWhenInitialized)
					{
						mIsNeedLoginWhenInitialized = false;
						
						mLoginResultJson = "";
						Invoke("doLogin");
					}
				}					
				else
				{
					mIsInitialized = false;
				}				
				
				// Unity hears about init failures as well as successes.
				SendMsgToUnity("OnInitResult", json.toString());
			}				
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			SdkFrameworkUtils.PrintLog("OnInitResult,JSONException:" + e.toString());
		}
	}
	
	private static void OnLoginResult(JSONObject json)
	{		
		// Cached before parsing, so GetLoginResultJson reflects even a result that later fails to
		// parse.
		mLoginResultJson = (json == null) ? "" : json.toString();
		SdkFrameworkUtils.PrintLog("OnLoginResult,mLoginResultJson:" + mLoginResultJson + " mIsPause:" + mIsPause);
		try 
		{			
			if(json != null)
			{					
				String result = json.getString("result_state");				
				if("true".equals(result))
				{
					mIsLogined = true;	
				}				
				else
				{
					mIsLogined = false;
				}	
				SendMsgToUnity("OnLoginResult", json.toString());
				// remember to resend the result if the app was paused while it arrived
				if(mIsPause)
				{
					mIsNeedSendLoginResult = true;					
				}
				else
				{
					mIsNeedSendLoginResult = false;
				}
			}				
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			SdkFrameworkUtils.PrintLog("OnLoginResult,JSONException:" + e.toString());
		}
	}	
	
	private static void OnLogoutResult(JSONObject json)
	{
		SdkFrameworkUtils.PrintLog("OnLogoutResult,json:" + json);
		if(json != null)
		{
			try 
			{				
				String result = json.getString("result_state");
				if("true".equals(result))
				{
					mIsLogined = false;					
				}
				SendMsgToUnity("OnLogoutResult", json.toString());
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				SdkFrameworkUtils.PrintLog("OnLogoutResult,JSONException:" + e.toString());
			}
		}
	}
	
	private static void OnPayStateResult(JSONObject json)
	{
		SdkFrameworkUtils.PrintLog("OnPayStateResult,json:" + json);
		if(json != null)
		{				
			try 
			{				
				@SuppressWarnings("unused")
				String result = json.getString("result_state");				
				SendMsgToUnity("OnPayStateResult", json.toString());
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				SdkFrameworkUtils.PrintLog("OnPayStateResult,JSONException:" + e.toString());
			}
		}
	}
	
	private static void OnReloginResult(JSONObject json)
	{
		SdkFrameworkUtils.PrintLog("OnReloginResult,json:" + json);
		if(json != null)
		{
			try 
			{				
				String result = json.getString("result_state");
				// Unlike the logout and login-window handlers, a non-"true" relogin result is not
				// forwarded.
				if("true".equals(result))
				{
					SendMsgToUnity("OnReloginResult", json.toString());				
				}				
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				SdkFrameworkUtils.PrintLog("OnReloginResult,JSONException:" + e.toString());
			}
		}
	}
	
		
	public static void OpenUserCenter(String jsonData)
	{
		SdkFrameworkUtils.PrintLog("OpenUserCenter");
		if(mIsEnable)
		{
			Invoke("doUserCenter", jsonData);
		}
	}
	
	public static void Pay(String jsonData)
	{
		SdkFrameworkUtils.PrintLog("doPay,jsonData:" + jsonData);
		Invoke("doPay", jsonData);
	}
	
	public static void Release()
	{
		SdkFrameworkUtils.PrintLog("Release");
	}
	
	public static void RequestLoginResult()
	{		
		SdkFrameworkUtils.PrintLog("RequestLoginResult,mIsNeedSendLoginResult:" + mIsNeedSendLoginResult);
		// The flag is not cleared here, so every call resends the same result until the next login
		// callback or Init resets it.
		if(mIsNeedSendLoginResult)
		{
			SdkFrameworkUtils.PrintLog("RequestLoginResult,SendMsgToUnity(OnLoginResult, mLoginResultJson:" + mLoginResultJson);
			SendMsgToUnity("OnLoginResult", mLoginResultJson);
		}		
	}
	
	public static void SendMsgToUnity(String funcName, String msg)
	{
		SdkFrameworkUtils.PrintLog("SendMsgToUnity,UnityClassName:" + UnityClassName + " funcName:" + funcName + " msg:" + msg);
		try
		{
			// UnsatisfiedLinkError is caught so a missing Unity native library only logs instead
			// of ending the app.
			UnityPlayer.UnitySendMessage(UnityClassName, funcName, msg);		
		}
		catch (UnsatisfiedLinkError e)
		{
			e.printStackTrace();
			SdkFrameworkUtils.PrintLog("SendMsgToUnity,UnsatisfiedLinkError,e:" + e.toString());
		}
	}
	
	public static void Submit(String jsonData)
	{
		SdkFrameworkUtils.PrintLog("Submit,jsonData:" + jsonData);
		Invoke("doSubmit", jsonData);
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		SdkFrameworkUtils.PrintLog("onActivityResult,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{			
			// The ints are boxed, and a null data argument maps to Intent.class, so the SDK
			// signature must be (Integer, Integer, Intent).
			Invoke("doActivityResult", requestCode, resultCode, data);
		}
	}
	
	public static void onBackPressed()
	{		
		SdkFrameworkUtils.PrintLog("onBackPressed,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doBackPressed");
		}
	}
	
	public static void onConfigurationChanged(Configuration newConfig)
	{
		SdkFrameworkUtils.PrintLog("onConfigurationChanged,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doConfigurationChanged", newConfig);
		}
	}
		
	public static void onDestroy()
	{
		SdkFrameworkUtils.PrintLog("onDestroy,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doDestroy");
		}
	}
	
	public static void onNewIntent(Intent intent)
	{
		SdkFrameworkUtils.PrintLog("onNewIntent,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doNewIntent", intent);
		}
	}
	
	public static void onPause()
	{
		// Pause state is tracked even before ExecInit, since OnLoginResult reads it whether or not
		// forwarding is enabled.
		mIsPause = true;
		SdkFrameworkUtils.PrintLog("onPause,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doPause");
		}
	}
	
	public static void onRestart()
	{
		SdkFrameworkUtils.PrintLog("onRestart,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doRestart");
		}
	}
	
	public static void onResume()
	{
		// Clears pause before the check; a held login result still waits for RequestLoginResult
		// and is not sent from here.
		mIsPause = false;
		SdkFrameworkUtils.PrintLog("onResume,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doResume");
		}		
	}
	
	public static void onSaveInstanceState(Bundle outState)
	{
		SdkFrameworkUtils.PrintLog("onSaveInstanceState,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doSaveInstanceState", outState);
		}
	}
	
	public static void onStart()
	{
		SdkFrameworkUtils.PrintLog("onStart,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doStart");
		}
	}
	
	public static void onStop()
	{
		SdkFrameworkUtils.PrintLog("onStop,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			Invoke("doStop");
		}
	}
	
	public static void onWindowFocusChanged(boolean hasFocus)
	{
		SdkFrameworkUtils.PrintLog("onWindowFocusChanged,mIsEnable:" + mIsEnable);
		if(mIsEnable)
		{
			// hasFocus is boxed to Boolean, so the SDK method must take a Boolean parameter.
			Invoke("doWindowFocusChanged", hasFocus);
		}
	}
}
