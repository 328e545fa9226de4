package com.app.dpw.oa.biz;

import java.util.List;

import android.text.TextUtils;

import com.app.dpw.bean.UserInfo;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The base of the OA area's requests: the server keeps every field as text, so lists that a row
 * carries are sent as comma-separated text (pictures) or as JSON text (options, attachments) and
 * turned back into arrays here.
 */
public abstract class OARequest<T> extends HttpRequest<T> {

	/** The signed-in member's name as others see it: the nickname, else the phone. */
	public static String myName() {
		UserInfo user = AccountManager.getInstance().getUserInfo();
		if (user == null) {
			return null;
		}
		return TextUtils.isEmpty(user.nickname) ? user.phone : user.nickname;
	}

	/** The texts comma separated; null when there are none. */
	public static String join(List<String> texts) {
		return texts == null || texts.isEmpty() ? null : TextUtils.join(",", texts);
	}

	/** Turns the row's comma-separated field into an array of texts. */
	protected static JsonObject splitField(JsonObject row, String field) {
		JsonArray array = new JsonArray();
		JsonElement value = row.get(field);
		if (value != null && value.isJsonPrimitive()) {
			for (String text : TextUtils.split(value.getAsString(), ",")) {
				array.add(text);
			}
		}
		row.add(field, array);
		return row;
	}

	/** Turns the row's field, JSON text, back into JSON; an absent field becomes an empty array. */
	protected static JsonObject jsonField(JsonObject row, String field) {
		JsonElement value = row.get(field);
		row.add(field, value != null && value.isJsonPrimitive() ? JsonParser.parseString(value.getAsString()) : new JsonArray());
		return row;
	}
}
