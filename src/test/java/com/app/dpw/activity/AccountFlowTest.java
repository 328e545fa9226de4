/*
 * Drives the account screens against a local app server seeded with one member, checking toasts,
 * started intents, the stored account and what the server keeps. Before each test, System.out is
 * swapped for an in-memory log, because the server prints SMS codes there and smsCode reads them
 * back. Checks made on the device are asserted at once, while anything that needs a server answer
 * goes through await or awaitToast, which run the main looper until it lands. Tests that need
 * another seed restart the server through startServer(String).
 */
package com.app.dpw.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.awaitToast;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.api.LoginApi;
import com.app.dpw.api.MainStatusApi;
import com.app.dpw.app.App;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.city.activity.LoginActivity;
import com.app.dpw.group.activity.ForceExitActivity;
import com.app.dpw.manager.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Register, sign in, bind a phone and the forced exit, each through the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends ServerTest {
	static final String PHONE = "13900000000";
	static final String PASSWORD = "secret";

	/**
	 * Created fresh for each test, since JUnit makes a new instance per test method, so smsCode
	 * only sees this test's codes.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void startServer() throws Exception {
		stdout = System.out;
		// Autoflush is on, so each println from the server reaches the log before smsCode searches
		// it.
		System.setOut(new PrintStream(log, true, "UTF-8"));
		startServer("{\"member\":[{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\",\"nickname\":\"老王\"}]}");
	}

	private void startServer(String seedJson) throws Exception {
		// Stops the running server before a replacement starts on a new temporary seed file, so a
		// test can switch seeds part-way.
		if (server != null) {
			server.stop();
		}
		server = serve(folder.newFile(), seedJson);
	}

	/**
	 * This has the same name as ServerTest's method, so it overrides it and JUnit runs only this
	 * one; it therefore stops the server itself and then puts System.out back.
	 */
	@After
	public void stopServer() {
		server.stop();
		System.setOut(stdout);
	}

	@Test
	public void newUserRegistersSignsInAndReachesMain() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.register_tv).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		type(register, R.id.phone_et, "13800000001");
		click(register, R.id.get_code_btn);
		String code = smsCode("13800000001");
		await(() -> !register.countdownFinished);
		assertFalse(register.getCodeButton.isEnabled());

		// Makes a wrong code by flipping the first digit between 0 and 1: 123456 becomes 023456
		// and 012345 becomes 112345, so it never equals the real code.
		type(register, R.id.code_et, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
		click(register, R.id.register_btn);
		// Asserted without waiting, because the missing password is caught on the device before
		// any request is sent.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.password_et, "pw1234");
		click(register, R.id.register_btn);
		awaitToast("验证码错误");
		type(register, R.id.code_et, code);
		click(register, R.id.register_btn);
		// A successful registration finishes the screen with RESULT_OK, which returns control to
		// the login screen that started it.
		await(register::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());

		MainActivity main = signIn(login, "13800000001", "pw1234");
		assertEquals("13800000001", AccountManager.getInstance().getUserInfo().phone);
		assertFalse(AccountManager.getInstance().getToken().isEmpty());
		// The status preference is written after a later server answer, so it is awaited before
		// the badge is checked.
		await(() -> "1".equals(App.getInstance().getSharedPreferences("account", 0).getString("status", null)));
		assertEquals(View.GONE, main.unreadCountView.getVisibility());
	}

	@Test
	public void loginRefusesWhatTheServerDoesNotKnow() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.login_btn);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.phone_et, PHONE);
		type(login, R.id.password_et, "wrong");
		click(login, R.id.login_btn);
		awaitToast("密码错误");
		// Only the phone changes and the wrong password stays typed, yet the unknown-phone toast
		// is shown, so the phone is checked first.
		type(login, R.id.phone_et, "13700000000");
		click(login, R.id.login_btn);
		awaitToast("该手机号未注册");
		assertFalse(login.isFinishing());
	}

	@Test
	public void bindsANewPhone() throws Exception {
		signIn(Robolectric.setupActivity(LoginActivity.class), PHONE, PASSWORD);
		final MyBindPhoneActivity bind = Robolectric.setupActivity(MyBindPhoneActivity.class);
		assertEquals(PHONE, ((TextView) bind.findViewById(R.id.phone_et)).getText().toString());
		click(bind, R.id.get_code_btn);
		// The code field becomes visible only after the code request is answered.
		await(() -> bind.codeLayout.getVisibility() == View.VISIBLE);
		type(bind, R.id.code_et, smsCode(PHONE));
		click(bind, R.id.next_btn);
		await(bind::isFinishing);
		Intent next = shadowOf(bind).getNextStartedActivity();
		final MyBindPhoneNextActivity bindNext = Robolectric.buildActivity(MyBindPhoneNextActivity.class, next).setup().get();
		type(bindNext, R.id.phone_et, "13900000009");
		click(bindNext, R.id.get_code_btn);
		type(bindNext, R.id.code_et, smsCode("13900000009"));
		click(bindNext, R.id.bind_btn);
		await(bindNext::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// The stored user now carries the new phone. The last sign-in proves the server knows the
		// member by that phone with the old password.
		assertEquals("13900000009", AccountManager.getInstance().getUserInfo().phone);
		signIn(Robolectric.setupActivity(LoginActivity.class), "13900000009", PASSWORD);
	}

	@Test
	public void signInElsewhereForcesThisOneBackToLogin() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		MainActivity main = signIn(login, PHONE, PASSWORD);
		// Puts a private message into the local chat store, so that its removal can be checked
		// after the forced exit.
		RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("你好"), null);
		// the same member signs in on another device, which takes a new token
		final boolean[] elsewhere = {false};
		// A second LoginApi sign-in for the same member acts as the other device. Failures are
		// ignored; only success ends the wait.
		new LoginApi(new LoginApi.LoginCallback() {
			@Override
			public void onSuccess(UserInfo user) {
				elsewhere[0] = true;
			}

			@Override
			public void onFailure(String msg, int code) {
			}
		}).request(PHONE, PASSWORD);
		await(() -> elsewhere[0]);

		// The ForceExitActivity intent is looked for on the Application, not on main, because that
		// is where it is started.
		new MainStatusApi(new MainStatusCallback(main)).request();
		await(() -> {
			Intent started = shadowOf(App.getInstance()).peekNextStartedActivity();
			return started != null && started.getComponent().getClassName().equals(ForceExitActivity.class.getName());
		});
		Intent exitIntent = shadowOf(App.getInstance()).getNextStartedActivity();
		assertTrue((exitIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		ForceExitActivity exit = Robolectric.buildActivity(ForceExitActivity.class, exitIntent).setup().get();
		// Confirming the dialog clears the token and the user id to empty strings and starts
		// LoginActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		assertEquals("", AccountManager.getInstance().getToken());
		assertEquals("", AccountManager.getInstance().getUserId());
		assertEquals(LoginActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
		assertTrue(exit.isFinishing());
		// signed in again, his chats are gone
		signIn(Robolectric.setupActivity(LoginActivity.class), PHONE, PASSWORD);
		assertTrue(RongIMClient.getInstance().getConversationList().stream()
				.noneMatch(c -> c.getConversationType() == Conversation.ConversationType.PRIVATE));
	}

	@Test
	public void backTwiceWithinTheCooldownExits() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// Moves the main looper's clock 3 s on, past the cooldown, so the next press counts as a
		// first press and only toasts.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		// This press comes right after the previous one, inside the cooldown, so it finishes the
		// screen.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aNewerVersionOffersItsDownloadAndAForcedOneExits() throws Exception {
		// The dialog shows the notes of versionCode 3, so the higher of the two newer versions is
		// the one offered.
		startServer("{\"version\":[{\"versionCode\":2,\"force\":\"1\"},"
				+ "{\"versionCode\":3,\"url\":\"http://127.0.0.1/dpw.apk\",\"updateContext\":\"修复问题\"}]}");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.topic_tv)).getText().toString());
		dialog.findViewById(R.id.confirm_btn).performClick();
		assertFalse(dialog.isShowing());
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/dpw.apk", download.getDataString());

		// Reset clears the previous dialog, so the await below sees only the new screen's dialog.
		startServer("{\"version\":[{\"versionCode\":2,\"force\":\"1\"}]}");
		ShadowDialog.reset();
		main = Robolectric.setupActivity(MainActivity.class);
		await(() -> ShadowDialog.getLatestDialog() != null);
		dialog = ShadowDialog.getLatestDialog();
		TextView cancel = (TextView) dialog.findViewById(R.id.cancel_btn);
		assertEquals("退出", cancel.getText().toString());
		cancel.performClick();
		assertTrue(main.isFinishing());
	}

	/** Signs in through the login screen and opens the MainActivity that it starts. */
	private static MainActivity signIn(final LoginActivity login, String phone, String password) throws Exception {
		type(login, R.id.phone_et, phone);
		type(login, R.id.password_et, password);
		click(login, R.id.login_btn);
		// Login finishes its screen once the server answers, and the intent it started must be for
		// MainActivity.
		await(login::isFinishing);
		Intent main = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	/** The code that the server's stand-in logged for the phone. */
	private String smsCode(final String phone) throws Exception {
		final Pattern pattern = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
		// Waits for a first match, then keeps the last one, so the newest code wins after a
		// resend: if 111111 and then 222222 are logged for the phone, 222222 is returned.
		await(() -> pattern.matcher(log.toString()).find());
		Matcher m = pattern.matcher(log.toString());
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}
}
