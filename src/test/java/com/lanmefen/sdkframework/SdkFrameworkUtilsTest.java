/*
 * Calls the helpers that SdkFramework's handlers use, after Init where a result must reach the
 * game, and checks what the game receives.
 */
package com.lanmefen.sdkframework;

import static com.lanmefen.activity.GameHarness.metaData;
import static com.lanmefen.activity.GameHarness.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmefen.activity.GameHarness;

import org.junit.Test;

public class SdkFrameworkUtilsTest extends GameHarness {
	@Test
	public void customInfoTakesTheSubChannelOrTheSdkName() {
		metaData().putString("_SDK_NAME_", "a_b_c");
		// With true, the custom info gets the second underscore-separated part of the SDK name, b
		// from a_b_c. With false it gets the whole name. A _SUB_CHANNEL_ entry takes the part's
		// place.
		assertEquals("123:b", SdkFrameworkUtils.GetCustomInfoSuperadditionAuto("123", true));
		assertEquals("123:a_b_c", SdkFrameworkUtils.GetCustomInfoSuperadditionAuto("123", false));
		metaData().putString("_SUB_CHANNEL_", "abc");
		assertEquals("123:abc", SdkFrameworkUtils.GetCustomInfoSuperadditionAuto("123", true));
	}

	@Test
	public void resultsReachTheGameAsTheHandlersDecide() {
		SdkFramework.Init();
		SdkFrameworkUtils.OnLoginResult("true");
		SdkFrameworkUtils.OnReloginResult("false");
		SdkFrameworkUtils.OnExitResult("false");
		// Relogin and exit results of false send nothing, while the true ones below each send one.
		assertTrue(sent("OnReloginResult").isEmpty() && sent("OnExitResult").isEmpty());
		SdkFrameworkUtils.OnReloginResult("true", "again");
		SdkFrameworkUtils.OnExitResult("true");
		assertEquals(1, sent("OnReloginResult").size());
		assertEquals(1, sent("OnExitResult").size());
		SdkFrameworkUtils.OnGotoLoginWndResult("false");
		// A false result keeps the login that OnLoginResult set and true ends it, and both are
		// sent.
		assertTrue(SdkFramework.IsLogined());
		SdkFrameworkUtils.OnGotoLoginWndResult("true");
		assertFalse(SdkFramework.IsLogined());
		assertEquals(2, sent("OnGotoLoginWndResult").size());
		SdkFrameworkUtils.OnPayStateResult("false", "cancelled");
		assertEquals("{\"result_state\":\"false\",\"result_msg\":\"cancelled\"}", sent("OnPayStateResult").get(0));
		// Once the listeners are unregistered, a pay result no longer reaches the game.
		SdkFrameworkUtils.UnregisterListeners();
		SdkFrameworkUtils.OnPayStateResult("true");
		assertEquals(1, sent("OnPayStateResult").size());
	}
}
