/*
 * Uploads files one at a time through a queue. upload resets the queue and results, and next sends
 * the head of the queue. Each successful response adds its attachment and calls next again, until
 * an empty queue hands a copy of the results to showAnnexes. The first failure, in reading or in
 * sending a file, stops the run and reports only the error.
 */
package com.app.dpw.oa.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.app.dpw.oa.bean.OAAnnexBean;
import com.app.dpw.oa.biz.OARequest;
import com.app.dpw.request.Step;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Uploads attachment files one after the other (annex/upload, each with its file name) and hands
 * on the uploaded attachments, with their names and addresses.
 */
public class AnnexUploader extends OARequest<OAAnnexBean> {
	private final AnnexUploadCallback callback;
	private final List<String> waiting = new ArrayList<String>();
	private final List<OAAnnexBean> uploaded = new ArrayList<OAAnnexBean>();
	private String type;

	public AnnexUploader(AnnexUploadCallback callback) {
		this.callback = callback;
	}

	public void upload(List<String> paths, String type) {
		this.type = type;
		waiting.clear();
		waiting.addAll(paths);
		uploaded.clear();
		next();
	}

	/**
	 * For example, 3 paths give three posts in order and then showAnnexes with 3 attachments; an
	 * empty list calls showAnnexes at once with none.
	 */
	private void next() {
		if (waiting.isEmpty()) {
			callback.showAnnexes(new ArrayList<OAAnnexBean>(uploaded));
			return;
		}
		String path = waiting.remove(0);
		String file = Step.contents(Collections.singletonList(path));
		// A file that cannot be read stops the run with CODE_NETWORK, and attachments already
		// uploaded are not reported.
		if (file == null) {
			callback.onUploadError("文件读取失败", CODE_NETWORK);
			return;
		}
		post("annex/upload", "type", type, "name", new File(path).getName(), "file", file);
	}

	@Override
	protected OAAnnexBean parse(JsonElement data) {
		// Only the first row of the returned array is used.
		JsonObject row = data.getAsJsonArray().get(0).getAsJsonObject();
		OAAnnexBean annex = new OAAnnexBean();
		annex.name = row.get("name").getAsString();
		annex.url = row.get("url").getAsString();
		return annex;
	}

	@Override
	protected void onResponse(OAAnnexBean annex) {
		uploaded.add(annex);
		next();
	}

	@Override
	protected void onFailed(String msg, int code) {
		// The run stops here; the files still queued wait until the next upload call clears them.
		callback.onUploadError(msg, code);
	}

	public interface AnnexUploadCallback {
		void showAnnexes(List<OAAnnexBean> annexes);

		void onUploadError(String errorMessage, int errorCode);
	}
}
