package com.app.dpw.request;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import android.text.TextUtils;
import android.util.Base64;

import com.app.dpw.bean.UserInfo;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One post of the moments' requests, most of which take several: onResponse gets the answer's
 * data and sends the next post or answers the request's callback; a refusal goes to the callback's
 * onFailure.
 */
public abstract class Step extends HttpRequest<JsonElement> {
	/** The replies and likes that a moment's row carries. */
	public static final String EMBED = "reply:mid,likes:mid";

	public interface Failure {
		void onFailure(String msg, int code);
	}

	private final Failure failure;

	public Step(Failure failure) {
		this.failure = failure;
	}

	@Override
	protected JsonElement parse(JsonElement data) {
		return data;
	}

	@Override
	protected void onFailed(String msg, int code) {
		failure.onFailure(msg, code);
	}

	public final void send(String path, String... params) {
		post(path, params);
	}

	static String me() {
		return AccountManager.getInstance().getUserId();
	}

	static UserInfo user() {
		UserInfo user = AccountManager.getInstance().getUserInfo();
		return user != null ? user : new UserInfo();
	}

	/** The files' contents in Base64, comma separated, as the server's upload takes them; null if one can't be read. */
	public static String contents(List<String> paths) {
		StringBuilder file = new StringBuilder();
		for (String path : paths) {
			try {
				byte[] bytes = Files.readAllBytes(new File(path).toPath());
				file.append(file.length() > 0 ? "," : "").append(Base64.encodeToString(bytes, Base64.NO_WRAP));
			} catch (IOException | RuntimeException e) {
				return null;
			}
		}
		return file.toString();
	}

	/** The urls of uploaded files' rows, comma separated. */
	static String urls(JsonElement uploaded) {
		StringBuilder urls = new StringBuilder();
		for (JsonElement file : uploaded.getAsJsonArray()) {
			urls.append(urls.length() > 0 ? "," : "").append(file.getAsJsonObject().get("url").getAsString());
		}
		return urls.toString();
	}

	/** The row's comma-separated images as [{"img": url}, ...], and mid, when missing, from id. */
	public static JsonObject detail(JsonObject row) {
		JsonArray images = new JsonArray();
		String urls = row.has("images") ? row.get("images").getAsString() : "";
		for (String url : TextUtils.split(urls, ",")) {
			JsonObject image = new JsonObject();
			image.addProperty("img", url);
			images.add(image);
		}
		row.add("images", images);
		if (!row.has("mid")) {
			row.addProperty("mid", row.get("id").getAsString());
		}
		return row;
	}

	/**
	 * Tells the moment's author (unless that is the user) what the user did to it: a row of
	 * moments_news with the moment's text and pictures.
	 */
	static void notifyAuthor(JsonObject moment, String msg, Failure failure, final Runnable done) {
		String author = moment.get("member_id").getAsString();
		if (author.equals(me())) {
			done.run();
			return;
		}
		new Step(failure) {
			@Override
			protected void onResponse(JsonElement news) {
				done.run();
			}
		}.send("moments_news/add", "mid", moment.get("id").getAsString(), "mid_member_id", author,
				"nickname", user().nickname, "avatar", user().avatar, "msg", msg, "type", "1",
				"content", text(moment, "content"), "images", text(moment, "images"),
				"movie", text(moment, "movie"), "movie_pic", text(moment, "movie_pic"));
	}

	static String text(JsonObject row, String name) {
		return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : null;
	}
}
