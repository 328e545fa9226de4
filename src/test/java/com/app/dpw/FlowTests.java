package com.app.dpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.app.dpw.api.LoginApi;
import com.app.dpw.app.App;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** The helpers that the flow tests share: the server's stand-in, signing in, the main looper, screens. */
public final class FlowTests {
	private FlowTests() {
	}

	/** Writes the seed to the file and starts the server's stand-in on it. */
	public static AppServer serve(File seed, String json) throws Exception {
		Files.write(seed.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return AppServer.start(seed);
	}

	/** Signs the member in (password "pw") and keeps it in AccountManager. */
	public static UserInfo signIn(String phone) throws Exception {
		return signIn(phone, false);
	}

	public static UserInfo signIn(String phone, boolean idleFirst) throws Exception {
		UserInfo user = login(phone, idleFirst);
		AccountManager.getInstance().saveUser(user);
		return user;
	}

	/** The member that LoginApi signs in with the password "pw"; idleFirst waits as idleUntil does. */
	public static UserInfo login(String phone, boolean idleFirst) throws Exception {
		final UserInfo[] user = { null };
		new LoginApi(new LoginApi.LoginCallback() {
			public void onSuccess(UserInfo info) {
				user[0] = info;
			}

			public void onFailure(String msg, int code) {
				throw new AssertionError(msg);
			}
		}).request(phone, "pw");
		if (idleFirst) {
			idle();
		}
		await(() -> user[0] != null);
		return user[0];
	}

	/** Posts to the server's stand-in as the member of that token would, from another device. */
	public static JsonObject serverPost(String path, String token, String... params) throws Exception {
		StringBuilder form = new StringBuilder("token=" + token);
		for (int i = 0; i + 1 < params.length; i += 2) {
			form.append('&').append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("dpw.server") + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Builds and sets up the screen for the intent, then runs the main looper. */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent.setClass(App.getInstance(), cls)).setup().get();
		idle();
		return activity;
	}

	/** The screen that from started next (taken off its list), built and set up. */
	public static <T extends Activity> T started(Activity from, Class<T> cls) {
		return started(shadowOf(from).getNextStartedActivity(), cls);
	}

	public static <T extends Activity> T started(Intent intent, Class<T> cls) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the server's answer has made the condition true (10 s at most). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			idle();
		}
	}

	/** As await, but runs the main looper once first even when the condition holds already. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		idle();
		await(condition);
	}

	public static void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static void idleUntilToast(String text) throws InterruptedException {
		idle();
		awaitToast(text);
	}

	/** Serves the album's one picture as the media store does. */
	public static class MediaProvider extends ContentProvider {
		final File picture;

		public MediaProvider(File picture) {
			this.picture = picture;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {projection[0].equals(MediaStore.Images.Media._ID) ? (Object) 7L : picture.getPath()});
			return cursor;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
