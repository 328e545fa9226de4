/*
 * Runs each place query on a new background thread and hands the result to the callback on the
 * main looper. search and around only build the relative path, URL-encoding the keyword as UTF-8,
 * and query appends it to the base address. The whole response is read as UTF-8 and must be a
 * top-level JSON array whose elements are objects.
 */
package com.app.dpw.activity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Asks the place service for places (AMap's search; its address is the system property
 * dpw.places) and answers on the main thread: the places found, or null when the search failed.
 */
class PlaceSearch {

	interface Callback {
		void onPlaces(List<JsonObject> places);
	}

	static void search(String keyword, Callback callback) {
		query("search?keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8), callback);
	}

	static void around(double lat, double lon, String keyword, Callback callback) {
		query("around?lat=" + lat + "&lon=" + lon + "&keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8), callback);
	}

	private static void query(final String path, final Callback callback) {
		// Created before the thread starts and bound to the main looper, so the callback runs on
		// the main thread whatever thread called query.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<JsonObject> places = null;
				try (InputStream in = new URL(System.getProperty("dpw.places") + path).openStream()) {
					// Any exception, including a body that is not an array or an element that is
					// not an object, drops the partly filled list so the callback gets null.
					places = new ArrayList<JsonObject>();
					for (JsonElement place : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
						places.add(place.getAsJsonObject());
					}
				} catch (Exception e) {
					Log.e("PlaceSearch", path, e);
					places = null;
				}
				final List<JsonObject> result = places;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onPlaces(result);
					}
				});
			}
		}).start();
	}
}
