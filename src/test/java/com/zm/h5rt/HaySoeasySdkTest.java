package com.zm.h5rt;

import static com.lanmefen.activity.GameHarness.sdkLog;
import static com.lanmefen.activity.GameHarness.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanmefen.activity.GameHarness;
import com.lanmefen.sdkframework.SdkFramework;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HaySoeasySdkTest extends GameHarness {
	/**
	 * The order is left open after paySign, so each test appends its own value and the closing
	 * brace.
	 */
	private static final String ORDER = "{\"customInfo\":\"order42\",\"moneyAmount\":\"6.99\",\"productName\":\"Gem\","
			+ "\"productID\":\"p1\",\"zoneName\":\"S1\",\"zoneID\":\"1\",\"roleID\":\"r9\",\"roleName\":\"Ann\","
			+ "\"vipLevel\":\"2\",\"paySign\":";
	private static final String ROLE = "\"zoneName\":\"S1\",\"roleID\":\"r9\",\"roleLevel\":\"10\",\"vipLevel\":\"2\"";

	@Before
	public void init() {
		SdkFramework.Init();
	}

	@Test
	public void payHandsTheOrderToBillingWhichAnswersUnpaid() {
		// paySign is a JSON string inside the order, and its sign field becomes the check.
		SdkFramework.Pay(ORDER + "\"{\\\"sign\\\":\\\"abc\\\"}\"}");
		String pay = sdkLog("pay ");
		// The expected price drops the cents, so 6.99 becomes 600. extension is the customInfo, a
		// colon and the SDK name.
		assertTrue(pay, pay.contains("productId=p1") && pay.contains("price=600") && pay.contains("ratio=10")
				&& pay.contains("extension=order42:android_xiyou") && pay.contains("check=abc"));
		assertTrue(ShadowLog.getLogsForTag("SdkFramework").stream().anyMatch(l -> l.msg.startsWith("onPayFail")));
		assertTrue(sent("OnPayStateResult").isEmpty());
	}

	@Test
	public void paySignGivesTheCheck() {
		SdkFramework.Pay(ORDER + "\"\"}");
		// An empty paySign gives check=None, while a paySign that is not JSON stops the pay before
		// the SDK is called.
		assertTrue(sdkLog("pay ").contains("check=None"));
		ShadowLog.clear();
		SdkFramework.Pay(ORDER + "\"not json\"}");
		assertNull(sdkLog("pay "));
	}

	@Test
	public void rechargeSignParametersGiveFeeInHundredths() {
		// The fee is in hundredths with the fraction dropped, so 30.5 gives 3000. A missing
		// productID or bad JSON gives an empty string.
		assertEquals("{\"fee\":\"3000\",\"feeid\":\"p2\"}",
				SdkFramework.GetRechargeSignParameters("{\"moneyAmount\":\"30.5\",\"productID\":\"p2\"}"));
		assertEquals("", SdkFramework.GetRechargeSignParameters("{\"moneyAmount\":\"30.5\"}"));
		assertEquals("", SdkFramework.GetRechargeSignParameters("{"));
	}

	@Test
	public void submitHandsTheRoleToTheSdk() {
		// extendParams 1 becomes dataType 2, and a zoneID that is not a number gives serverID 0.
		SdkFramework.Submit("{\"extendParams\":\"1\",\"zoneID\":\"x\",\"roleName\":\"Ann\"," + ROLE + "}");
		String data = sdkLog("submitExtraData ");
		assertTrue(data, data.contains("dataType=2") && data.contains("serverID=0") && data.contains("roleName=Ann"));
	}

	@Test
	public void submitMapsExtendParamsToDataTypesAndNeedsTheRoleName() {
		// Pairs of extendParams and the expected dataType: 0 gives 3, 2 gives 4 and 5 gives 0.
		String[][] cases = {{"0", "3"}, {"2", "4"}, {"5", "0"}};
		for (String[] c : cases) {
			SdkFramework.Submit("{\"extendParams\":\"" + c[0] + "\",\"roleName\":\"Ann\"," + ROLE + "}");
			String data = sdkLog("submitExtraData ");
			// The comma after the number keeps 3 from matching 30, which works only while dataType
			// is not the last entry printed.
			assertTrue(data, data.contains("dataType=" + c[1] + ",") && data.contains("serverID=0"));
		}
		ShadowLog.clear();
		// Without roleName nothing is submitted, even with a numeric zoneID.
		SdkFramework.Submit("{\"extendParams\":\"0\",\"zoneID\":\"3\"," + ROLE + "}");
		assertNull(sdkLog("submitExtraData "));
	}

	@Test
	public void wrapperHelpersAnswer() throws Exception {
		assertTrue(ZmSdkWrapper.zmsdk_isSupportMethod("init") && ZmSdkWrapper.zmsdk_isSupportMethod("pay"));
		assertFalse(ZmSdkWrapper.zmsdk_isSupportMethod("share"));
		// reportRoleStatus follows whether submitExtraData is supported, as the next lines show.
		assertFalse(ZmSdkWrapper.zmsdk_isSupportMethod("reportRoleStatus"));
		assertFalse(ZmSdkWrapper.zmsdk_isSupportMethod("login"));
		System.setProperty("mzsdk.support", "share,submitExtraData");
		assertTrue(ZmSdkWrapper.zmsdk_isSupportMethod("share"));
		assertTrue(ZmSdkWrapper.zmsdk_isSupportMethod("reportRoleStatus"));

		// A userdata holding only a uid sends nothing, while with t and sign as well it signs the
		// game in under that uid.
		ZmSdkWrapper.loginSuccCallback(new JSONObject().put("userdata", new JSONObject().put("uid", "u7")));
		assertTrue(sent("OnLoginResult").isEmpty());
		ZmSdkWrapper.loginSuccCallback(new JSONObject().put("userdata",
				new JSONObject().put("uid", "u7").put("t", "tok").put("sign", "s")));
		assertEquals("u7", SdkFramework.GetUserName());
		assertEquals(1, sent("OnLoginResult").size());
	}
}
