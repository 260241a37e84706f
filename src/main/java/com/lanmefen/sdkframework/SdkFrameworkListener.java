/*
 * Callback contract through which the SDK reports results as JSON; SdkFramework registers one
 * implementation that passes each call to its matching handler.
 */
package com.lanmefen.sdkframework;

import org.json.JSONObject;

public interface SdkFrameworkListener 
{	
	void OnCallUnityExitDialogResult(JSONObject json);
	
	void OnExitResult(JSONObject json);
	
	void OnInitResult(JSONObject json);
	
	void OnLoginResult(JSONObject json);
	
	void OnLogoutResult(JSONObject json);
	
	void OnReloginResult(JSONObject json);
	
	void OnGotoLoginWndResult(JSONObject json);  
	
	void OnPayStateResult(JSONObject json);
}
