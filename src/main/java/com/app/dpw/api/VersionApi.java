/*
 * Asks version/list for page 1 with size 1 and takes the first element as the version to report.
 * An empty list is reported as an error. Both failure paths reach onVersionError with a message
 * only, and the server's code is dropped.
 */
package com.app.dpw.api;

import java.util.List;

import com.app.dpw.bean.Version;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads the newest version that the server lists (version/list). */
public class VersionApi extends HttpRequest<Version> {
	private final VersionCallback callback;

	public VersionApi(VersionCallback callback) {
		this.callback = callback;
	}

	public void request() {
		post("version/list", "page", "1", "size", "1");
	}

	@Override
	protected Version parse(JsonElement data) {
		List<Version> versions = parseList(data, Version.class);
		return versions.isEmpty() ? null : versions.get(0);
	}

	@Override
	protected void onResponse(Version version) {
		if (version == null) {
			// An empty list comes back as a successful answer but parses to null, so it is turned
			// into an error here.
			callback.onVersionError("no version");
		} else {
			callback.onVersionLoaded(version);
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onVersionError(msg);
	}

	public interface VersionCallback {
		void onVersionLoaded(Version version);

		void onVersionError(String msg);
	}
}
