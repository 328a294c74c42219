/*
 * Tests MeldaTix under Robolectric against the Ledu, U8SDK and TeaAgent classes on the test
 * classpath; only the tests that need LoginServer start it. setUp gives each test a fresh activity
 * and MeldaTix, and Result records what each listener receives. signIn drives the latest
 * AlertDialog, and await idles the main looper for asynchronous answers. Ledu and TeaAgent calls
 * are checked through their log lines, and tearDown clears the static paid flag so it does not
 * carry into the next test.
 */
package com.belvazo.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.MRequestManager;
import com.belvazo.msdk.api.SQResultListener;
import com.ledu.android.ledu.gamesdk.LeduCommplatform;
import com.u8.sdk.LeduSDK;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import loginserver.LoginServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeldaTixTest {

	/** Records what a listener of the game gets. */
	static class Result implements SQResultListener, MRequestCallBack {
		final List<Bundle> successes = new ArrayList<Bundle>();
		final List<String> failures = new ArrayList<String>();

		@Override
		public void onSuccess(Bundle bundle) {
			successes.add(bundle);
		}

		@Override
		public void onFailture(int code, String msg) {
			failures.add(code + " " + msg);
		}

		@Override
		public void onRequestSuccess(String result) {
			successes.add(new Bundle());
		}

		@Override
		public void onRequestError(String error) {
			failures.add(error);
		}

		boolean isEmpty() {
			return successes.isEmpty() && failures.isEmpty();
		}
	}

	private final Result init = new Result();
	private Activity activity;
	private MeldaTix platform;
	private LoginServer server;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		platform = new MeldaTix(activity, new InitBean(), init);
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
		LeduCommplatform.testAnswersPaid = false;
	}

	/** The player types an account into the Ledu sign-in dialog, or cancels it (null). */
	private static void signIn(String account) {
		// Null if nothing opened a dialog, and the next lines then throw.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (account == null) {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) shadowOf(dialog).getView()).setText(account);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the result has something, 5 s at most. */
	private static void await(Result result) throws InterruptedException {
		// Runs 250 rounds of 20 ms, about 5 s. It returns quietly on timeout, so a following
		// get(0) fails instead.
		for (int i = 0; i < 250 && result.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static HashMap<String, String> role(String name) {
		HashMap<String, String> role = new HashMap<String, String>();
		role.put("roleCTime", "1700000000");
		role.put("roleId", "r1");
		role.put("roleName", name);
		role.put("roleLevel", "1");
		role.put("serverId", "3");
		role.put("serverName", "S3");
		return role;
	}

	private static Result pay(MeldaTix platform, Activity activity, String payExtra) {
		Result pay = new Result();
		// The price is 6.99 with count 2, and the pay test expects pay_money=6 in Ledu's order, so
		// the price is neither rounded up nor multiplied by the count.
		platform.pay(activity, "serial1", "Gems", "60 gems", "3", "S3", "", "r1", "Knight", 10, 6.99f, 2,
				"gems60", payExtra, pay);
		return pay;
	}

	@Test
	public void initHandsTheActivityToU8AndReportsSuccess() {
		assertSame(activity, U8SDK.getInstance().getContext());
		assertEquals(1, init.successes.size());
	}

	@Test
	public void loginEndsWithTheLoginServersAnswerForTheAccount() throws Exception {
		server = LoginServer.start(activity);
		Result first = new Result();
		platform.login(activity, first);
		signIn("alice");
		await(first);
		Result again = new Result();
		platform.login(activity, again);
		signIn("alice");
		await(again);

		Bundle answer = first.successes.get(0);
		assertEquals("alice", answer.getString("uname"));
		assertFalse(answer.getString("token").isEmpty());
		// The sign-in dialog gives the same uuid for the same name but a random ssid each time.
		// The same account must therefore keep its uid while each sign-in brings a new token.
		assertEquals(answer.getString("uid"), again.successes.get(0).getString("uid"));
		assertNotEquals(answer.getString("token"), again.successes.get(0).getString("token"));
	}

	@Test
	public void changeAccountSignsInAgainForTheNewListener() throws Exception {
		server = LoginServer.start(activity);
		Result login = new Result();
		platform.login(activity, login);
		signIn("alice");
		await(login);
		Result change = new Result();
		platform.changeAccount(activity, change);
		signIn("bob");
		await(change);

		// The change's answer must reach only the new listener.
		assertEquals(1, login.successes.size());
		assertEquals("bob", change.successes.get(0).getString("uname"));
		assertNotEquals(login.successes.get(0).getString("uid"), change.successes.get(0).getString("uid"));
	}

	@Test
	public void switchingAccountInTheChannelReturnsToTheGameLoginAfterTheFirst() {
		Result back = new Result();
		platform.setBackToGameLoginListener(back);
		LeduSDK.getInstance().switchLogin();
		signIn("bob");
		// The listener is expected untouched after the first switch and after the cancelled second
		// one; only the third, successful switch reaches it.
		assertTrue(back.isEmpty());
		LeduSDK.getInstance().switchLogin();
		signIn(null);
		assertTrue(back.isEmpty());
		LeduSDK.getInstance().switchLogin();
		signIn("carol");
		assertEquals(1, back.successes.size());
	}

	@Test
	public void payIsAnsweredUnpaidUnlessTheTestSetsBillingPaid() {
		Result unpaid = pay(platform, activity, "{}");
		// A payExtra without pparam is still sent. Ledu answers code 3, and the game must see
		// failure 203.
		assertEquals(Arrays.asList("203 支付失败"), unpaid.failures);
		String order = logs("LeduCommplatform").get(0);
		// The trailing commas pin whole values, so pay_money=60, or a longer desc, would not pass.
		assertTrue(order, order.contains("desc=60 gems,") && order.contains("pay_money=6,")
				&& order.contains("extra=serial1"));

		// Makes Ledu answer code 1, which must reach the game as exactly one success.
		LeduCommplatform.testAnswersPaid = true;
		Result paid = pay(platform, activity, "{\"pparam\":{\"payNotifyUrl\":\"http://127.0.0.1/notify\"}}");
		assertEquals(1, paid.successes.size());
		assertTrue(paid.failures.isEmpty());
	}

	@Test
	public void createdRoleReachesLeduByNameAndAnEmptyNameIsRefused() {
		platform.creatRoleInfo(role("Knight"));
		platform.submitRoleInfo(role("Mage"));
		platform.upgradeRoleInfo(role("Mage"));
		// Only creation reaches Ledu, and only with the role name; submit and upgrade log nothing.
		assertEquals(Arrays.asList("createRole {role_name=Knight}"), logs("LeduCommplatform"));

		platform.creatRoleInfo(role(""));
		assertEquals("角色名不可为空", ShadowToast.getTextOfLatestToast());
		assertEquals(1, logs("LeduCommplatform").size());
	}

	@Test
	public void mapToDataStopsAtTheFirstMissingValue() {
		HashMap<String, String> noTime = role("Knight");
		noTime.remove("roleCTime");
		UserExtraData partial = platform.mapToData(noTime, 2);
		assertEquals(2, partial.getDataType());
		// Without roleCTime the data keeps its type 2 but is expected to stop filling at the
		// missing key, leaving roleName null.
		assertNull(partial.getRoleName());

		assertEquals("Knight", platform.mapToData(role("Knight"), 2).getRoleName());
	}

	@Test
	public void logoutExitsTheProcess() {
		SecurityManager old = System.getSecurityManager();
		// Throwing from checkExit turns System.exit into a catchable exception. The empty
		// checkPermission lets every other check pass, including restoring the old manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			platform.logout(activity, new Result());
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored even when the test fails; otherwise every later System.exit in the JVM
			// would throw.
			System.setSecurityManager(old);
		}
	}

	@Test
	public void lifecycleReachesLeduAndTeaAgent() {
		platform.onResume();
		platform.onPause();
		platform.onDestroy();
		// Resume, pause and destroy are expected in that order as collectInfo 2, 1 and 3, with
		// hideToolbar after destroy's.
		assertEquals(Arrays.asList("collectInfo 2", "collectInfo 1", "collectInfo 3", "hideToolbar"),
				logs("LeduCommplatform"));
		assertEquals(2, logs("TeaAgent").size());
		assertTrue(logs("TeaAgent").get(0).startsWith("onResume"));
	}

	@Test
	public void loginThatU8CannotVerifyFails() {
		Result login = new Result();
		platform.login(activity, login);
		// There is no ledu_uuid, so U8SDK's parse fails and it reports 5, and the game must see
		// failure 203. The sign-in dialog is left unanswered.
		U8SDK.getInstance().onLoginResult("{\"ssid\":\"s\"}");
		assertEquals(Arrays.asList("203 登录失败"), login.failures);
	}

	@Test
	public void loginFailsWhenTheLoginServerIsAbsentOrRefuses() throws Exception {
		Result login = new Result();
		// No LoginServer is running yet, so the verify request fails and login must report 203.
		platform.login(activity, login);
		signIn("alice");
		await(login);
		assertEquals(Arrays.asList("203 登录失败"), login.failures);

		server = LoginServer.start(activity);
		Result refused = new Result();
		// An empty token sent straight to the running server is expected to be refused with status
		// 401, which MRequestManager reports as "HTTP 401: ...".
		new MRequestManager(activity).verifyTokenRequst("{\"puid\":\"1\",\"puname\":\"alice\"}", "", refused, true);
		await(refused);
		assertTrue(refused.failures.get(0), refused.failures.get(0).startsWith("HTTP 401"));
	}

	@Test
	public void loginAnswerThatIsNotJsonFails() {
		Result login = new Result();
		platform.loginSuccessCallBack("<html>", login);
		assertEquals(Arrays.asList("203 登录失败"), login.failures);
	}
}
