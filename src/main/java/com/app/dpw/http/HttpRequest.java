package com.app.dpw.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.app.dpw.R;
import com.app.dpw.app.App;
import com.app.dpw.group.activity.ForceExitActivity;
import com.app.dpw.manager.AccountManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * The base of the app's api, biz, request and presenter classes. post() sends a form, with the
 * signed-in user's token, to the app's server on a background thread, and parses its JSON answer
 * {"code":0,"msg":"...","data":...} there with parse(data); the result comes back on the main
 * thread to onResponse, or the message to onFailed when code is not 0. Code 1001 (the account has
 * signed in on another device) also opens ForceExitActivity.
 * The server's address is the system property dpw.server, else the string resource server_url.
 */
public abstract class HttpRequest<T> {
	public static final int CODE_NETWORK = -1;
	public static final int CODE_SIGNED_IN_ELSEWHERE = 1001;
	protected static final Gson GSON = new Gson();

	/** Turns the answer's data into the result, on the background thread. */
	protected T parse(JsonElement data) {
		return null;
	}

	protected abstract void onResponse(T result);

	protected abstract void onFailed(String msg, int code);

	/** Posts the params, given as name, value pairs (null values are left out), to the path. */
	protected void post(String path, String... params) {
		final StringBuilder form = new StringBuilder();
		String token = AccountManager.getInstance().getToken();
		if (!TextUtils.isEmpty(token)) {
			append(form, "token", token);
		}
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				append(form, params[i], params[i + 1]);
			}
		}
		final String url = serverUrl() + path;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				answer(send(url, form.toString()));
			}
		}, "http " + path);
		thread.setDaemon(true);
		thread.start();
	}

	public static String serverUrl() {
		String url = System.getProperty("dpw.server");
		return url != null ? url : App.getInstance().getString(R.string.server_url);
	}

	protected static <E> List<E> parseList(JsonElement data, Class<E> type) {
		Type listType = TypeToken.getParameterized(List.class, type).getType();
		return GSON.fromJson(data, listType);
	}

	private static void append(StringBuilder form, String name, String value) {
		try {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String send(String url, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("HttpRequest", url, e);
			return null;
		}
	}

	private void answer(String body) {
		int code = CODE_NETWORK;
		String msg = "网络连接失败";
		T result = null;
		if (body != null) {
			try {
				JsonObject json = JsonParser.parseString(body).getAsJsonObject();
				code = json.get("code").getAsInt();
				msg = json.has("msg") ? json.get("msg").getAsString() : "";
				if (code == 0) {
					result = parse(json.get("data"));
				}
			} catch (RuntimeException e) {
				Log.e("HttpRequest", body, e);
				code = CODE_NETWORK;
				msg = "数据解析失败";
			}
		}
		final int answerCode = code;
		final String answerMsg = msg;
		final T answerResult = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answerCode == 0) {
					onResponse(answerResult);
					return;
				}
				if (answerCode == CODE_SIGNED_IN_ELSEWHERE) {
					Intent intent = new Intent(App.getInstance(), ForceExitActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					App.getInstance().startActivity(intent);
				}
				onFailed(answerMsg, answerCode);
			}
		});
	}
}
