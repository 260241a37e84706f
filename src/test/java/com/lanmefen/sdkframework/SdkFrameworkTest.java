package com.lanmefen.sdkframework;

import static com.lanmefen.activity.GameHarness.metaData;
import static com.lanmefen.activity.GameHarness.sdkLog;
import static com.lanmefen.activity.GameHarness.sent;
import static com.lanmefen.activity.GameHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evletix.mzsdk.MZSDK;
import com.lanmefen.activity.GameHarness;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SdkFrameworkTest extends GameHarness {
	@Test
	public void initTellsTheGameAndTheNamesComeFromTheAdapter() throws Exception {
		SdkFramework.Init();
		// The message is a JSON object whose result_state holds true or false as a string.
		assertEquals("true", new JSONObject(sent("OnInitResult").get(0)).getString("result_state"));
		assertTrue(SdkFramework.IsEnable());
		assertTrue(SdkFramework.IsInitialized());
		assertEquals("android_xiyou", SdkFramework.GetSdkName());
		assertEquals("尊敬的玩家", SdkFramework.GetCommonPlayerName());
		assertEquals("35", SdkFramework.GetThirdChannel());
	}

	@Test
	public void initTakesNamesAndReceiverFromMetaData() {
		metaData().putString("_SDK_NAME_", "meta_sdk");
		metaData().putString("_COMMON_PLAYER_NAME_", "Hero");
		// Stored as an int, yet GetThirdChannel gives it back as the string 7.
		metaData().putInt("_THIRD_CHANNEL_", 7);
		metaData().putString("_SEND_TO_UNITY_CLASS_NAME_", "Receiver");
		SdkFramework.Init();
		assertEquals("meta_sdk", SdkFramework.GetSdkName());
		assertEquals("Hero", SdkFramework.GetCommonPlayerName());
		assertEquals("7", SdkFramework.GetThirdChannel());
		// Read from the raw log, since what is under test is that the receiver's name prefixes the
		// message.
		assertTrue(ShadowLog.getLogsForTag("Unity").get(0).msg.startsWith("Receiver.OnInitResult "));
	}

	@Test
	public void withoutAnAdapterClassNothingAnswers() {
		// With no adapter class named, Init still enables the bridge, but nothing initialises, the
		// names fall back to defaults and the game is sent nothing.
		metaData().remove("_SDK_CLASS_NAME_");
		SdkFramework.Init();
		assertTrue(SdkFramework.IsEnable());
		assertFalse(SdkFramework.IsInitialized());
		assertEquals("", SdkFramework.GetSdkName());
		assertEquals("亲爱的玩家", SdkFramework.GetCommonPlayerName());
		assertEquals("", SdkFramework.GetRechargeSignParameters("{\"moneyAmount\":\"1\",\"productID\":\"p\"}"));
		assertTrue(sent("OnInitResult").isEmpty());
	}

	@Test
	public void autoLoginSignsInAtTheServerAndTellsTheGame() throws Exception {
		SdkFramework.Init();
		settle(SdkFramework::AutoLogin);
		JSONObject result = new JSONObject(sent("OnLoginResult").get(0));
		assertEquals("true", result.getString("result_state"));
		// result_msg is itself a JSON string, and its send_to_game_server_params field is a third
		// level of JSON.
		JSONObject params = new JSONObject(new JSONObject(result.getString("result_msg"))
				.getString("send_to_game_server_params"));
		String uid = MZSDK.getInstance().getPhoneUtils().makeZmUid();
		assertEquals(uid, params.getString("key_0"));
		assertFalse(params.getString("key_1").isEmpty());
		assertFalse(params.getString("key_2").isEmpty());
		assertTrue(SdkFramework.IsLogined());
		assertEquals(uid, SdkFramework.GetUserName());
		// The stored result is the very message that was sent.
		assertEquals(sent("OnLoginResult").get(0), SdkFramework.GetLoginResultJson());
	}

	@Test
	public void loginWithJsonSignsIn() throws Exception {
		SdkFramework.Init();
		settle(() -> SdkFramework.Login("{\"server\":\"1\"}"));
		assertTrue(SdkFramework.IsLogined());
	}

	@Test
	public void autoLoginBeforeInitWaitsForInit() throws Exception {
		// Called before Init, AutoLogin sends nothing, yet Init then signs in and sends exactly
		// one result.
		settle(SdkFramework::AutoLogin);
		assertTrue(sent("OnLoginResult").isEmpty());
		settle(SdkFramework::Init);
		assertEquals(1, sent("OnLoginResult").size());
	}

	@Test
	public void autoLoginAndLoginAgainFollowMetaData() throws Exception {
		SdkFramework.Init();
		// Meta-data set after Init still turns auto-login off, and CheckLoginAgain does nothing
		// until _CHECK_LOGIN_AGAIN_ is 1.
		metaData().putInt("_ENABLE_AUTO_LOGIN_", 0);
		settle(SdkFramework::AutoLogin);
		settle(SdkFramework::CheckLoginAgain);
		assertTrue(sent("OnLoginResult").isEmpty());
		metaData().putInt("_CHECK_LOGIN_AGAIN_", 1);
		settle(SdkFramework::CheckLoginAgain);
		assertEquals(1, sent("OnLoginResult").size());
	}

	@Test
	public void aRefusedOrMissingReplyEndsWithoutLoginResult() throws Exception {
		// Port 0 lets the system pick a free port. The first Login gets a status of 1, and the
		// second finds the server stopped.
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", exchange -> {
			byte[] reply = "{\"status\":\"1\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		refusing.start();
		String server = "http://127.0.0.1:" + refusing.getAddress().getPort();
		System.setProperty("mzsdk.server", server);
		SdkFramework.Init();
		settle(SdkFramework::Login);
		refusing.stop(0);
		settle(SdkFramework::Login);
		// The httpPost line shows that a request was made, yet neither failure reaches the game.
		assertNotNull(sdkLog("httpPost"));
		assertTrue(sent("OnLoginResult").isEmpty());
		assertFalse(SdkFramework.IsLogined());
	}

	@Test
	public void aLoginResultThatArrivesWhilePausedIsSentAgain() throws Exception {
		SdkFramework.Init();
		settle(SdkFramework::Login);
		// Right after a delivered login, RequestLoginResult adds nothing. Later the count is
		// three, with the last two the same: the result of the login made while paused is sent
		// again when asked for after resume.
		SdkFramework.RequestLoginResult();
		assertEquals(1, sent("OnLoginResult").size());
		game.pause();
		settle(SdkFramework::Login);
		game.resume();
		SdkFramework.RequestLoginResult();
		assertEquals(3, sent("OnLoginResult").size());
		assertEquals(sent("OnLoginResult").get(1), sent("OnLoginResult").get(2));
	}

	@Test
	public void theChannelsOwnLoginRunsWhereItHasOne() throws Exception {
		System.setProperty("mzsdk.support", "login");
		SdkFramework.Init();
		settle(SdkFramework::Login);
		assertNotNull(sdkLog("login "));
		assertNull(sdkLog("sign-in server"));
		assertTrue(SdkFramework.IsLogined());
	}

	@Test
	public void theChannelsLogoutAndSwitchLogTheGameOut() throws Exception {
		System.setProperty("mzsdk.support", "logout,exit");
		SdkFramework.Init();
		settle(SdkFramework::Login);
		assertTrue(SdkFramework.HasLogout());
		settle(SdkFramework::Logout);
		assertEquals("true", new JSONObject(sent("OnLogoutResult").get(0)).getString("result_state"));
		assertFalse(SdkFramework.IsLogined());
		settle(SdkFramework::Login);
		// A switch of account comes from the SDK's user listener, not from the game, and also logs
		// the game out.
		MZSDK.getInstance().getUserListener().onSwitchAccount();
		assertEquals(2, sent("OnLogoutResult").size());
		assertFalse(SdkFramework.IsLogined());
	}

	@Test
	public void withoutChannelLogoutNothingLogsOut() throws Exception {
		SdkFramework.Init();
		settle(SdkFramework::Login);
		assertFalse(SdkFramework.HasLogout());
		settle(SdkFramework::Logout);
		assertTrue(sent("OnLogoutResult").isEmpty());
		assertTrue(SdkFramework.IsLogined());
	}

	@Test
	public void exitAsksTheGameWhereTheChannelHasNoDialog() throws Exception {
		SdkFramework.Init();
		// Without exit in mzsdk.support, Exit asks the game to show its own dialog and the
		// activity keeps running.
		assertFalse(SdkFramework.CheckExitDialog());
		settle(SdkFramework::Exit);
		assertEquals("true", new JSONObject(sent("OnCallUnityExitDialogResult").get(0)).getString("result_state"));
		assertFalse(game.get().isFinishing());
	}

	@Test
	public void exitUsesTheChannelsDialogWhereItHasOne() throws Exception {
		System.setProperty("mzsdk.support", "exit");
		SdkFramework.Init();
		assertTrue(SdkFramework.CheckExitDialog());
		settle(SdkFramework::Exit);
		assertTrue(sent("OnCallUnityExitDialogResult").isEmpty());
		// With the channel's dialog, the activity is finished and the game is not asked.
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void otherCallsAnswer() {
		SdkFramework.OpenUserCenter("{}");
		// Before Init, doUserCenter is never named in the bridge's log.
		assertTrue(ShadowLog.getLogsForTag("SdkFramework").stream().noneMatch(l -> l.msg.contains("doUserCenter")));
		SdkFramework.Init();
		assertEquals("35", SdkFramework.GetThirdChannel("{}"));
		SdkFramework.OpenUserCenter("{}");
		// After Init the bridge's log shows that doUserCenter was invoked and returned null.
		assertTrue(ShadowLog.getLogsForTag("SdkFramework").stream()
				.anyMatch(l -> l.msg.equals("Invoke,return null,methodName:doUserCenter")));
		SdkFramework.Release();
	}
}
