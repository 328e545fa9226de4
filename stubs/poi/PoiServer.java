package poi;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for AMap's place search, which the map screens ask for places. A small HTTP server on
 * 127.0.0.1 that answers from a places file that a user writes, a JSON array of
 * {"name", "address", "lat", "lon"}; it sets the system property dpw.places to its address.
 * <ul>
 * <li>GET /search?keyword=K: the places whose name or address holds K</li>
 * <li>GET /around?lat=&amp;lon=&amp;radius=M[&amp;keyword=K]: the places within M metres (1000 by
 * default), nearest first, each with its distance in metres</li>
 * </ul>
 * Answers a JSON array of places.
 */
public class PoiServer {
	private final HttpServer server;
	private final List<JsonObject> places = new ArrayList<>();

	public static PoiServer start(File placesOrNull) {
		try {
			PoiServer placeServer = new PoiServer(placesOrNull);
			placeServer.server.start();
			System.setProperty("dpw.places", "http://127.0.0.1:" + placeServer.server.getAddress().getPort() + "/");
			return placeServer;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private PoiServer(File file) throws IOException {
		if (file != null) {
			for (JsonElement place : JsonParser.parseString(Files.readString(file.toPath())).getAsJsonArray()) {
				places.add(place.getAsJsonObject());
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String keyword = q.getOrDefault("keyword", "");
		boolean around = exchange.getRequestURI().getPath().equals("/around");
		List<JsonObject> found = new ArrayList<>();
		int status = 200;
		try {
			for (JsonObject place : places) {
				if (!(text(place, "name") + " " + text(place, "address")).contains(keyword)) {
					continue;
				}
				JsonObject p = place.deepCopy();
				if (around) {
					double d = distance(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")),
							place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
					if (d > Double.parseDouble(q.getOrDefault("radius", "1000"))) {
						continue;
					}
					p.addProperty("distance", Math.round(d));
				}
				found.add(p);
			}
		} catch (RuntimeException e) {
			status = 400;
			found.clear();
		}
		if (around) {
			found.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
		}
		JsonArray answer = new JsonArray();
		found.forEach(answer::add);
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String text(JsonObject place, String key) {
		return place.has(key) ? place.get(key).getAsString() : "";
	}

	/** Metres between two points on the earth (haversine). */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
