package com.app.dpw.manager;

import android.content.Context;
import android.content.SharedPreferences;

/** Data kept on the phone between runs: each member's last moments feed, as its JSON. */
public class DataManager {
	private final SharedPreferences prefs;

	public DataManager(Context context) {
		prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	public String getMomentsCache(String memberId) {
		return prefs.getString("moments_" + memberId, null);
	}

	public void save(String memberId, String momentsJson) {
		prefs.edit().putString("moments_" + memberId, momentsJson).apply();
	}
}
