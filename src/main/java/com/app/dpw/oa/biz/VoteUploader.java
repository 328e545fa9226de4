/*
 * Reads the picture files into one upload text through Step.contents and posts it with the given
 * type. It turns each answered row into a picture bean holding its url. An empty path list
 * succeeds at once, and an unreadable file fails at once; neither makes a request.
 */
package com.app.dpw.oa.biz;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.oa.bean.OAPictureBean;
import com.app.dpw.request.Step;
import com.google.gson.JsonElement;

/**
 * Uploads pictures (picture/upload, with the kind of picture as type) and hands on their
 * addresses.
 */
public class VoteUploader extends OARequest<List<OAPictureBean>> {
	private final UploadCallback callback;

	public VoteUploader(UploadCallback callback) {
		this.callback = callback;
	}

	public void upload(List<String> paths, String type) {
		// With zero paths the callback still hears onPicturesUploaded, with an empty list.
		if (paths.isEmpty()) {
			callback.onPicturesUploaded(new ArrayList<OAPictureBean>());
			return;
		}
		String file = Step.contents(paths);
		if (file == null) {
			// A null from Step.contents is reported with CODE_NETWORK before anything is posted.
			callback.onUploadError("图片读取失败", CODE_NETWORK);
			return;
		}
		post("picture/upload", "type", type, "file", file);
	}

	@Override
	protected List<OAPictureBean> parse(JsonElement data) {
		List<OAPictureBean> pictures = new ArrayList<OAPictureBean>();
		for (JsonElement row : data.getAsJsonArray()) {
			OAPictureBean picture = new OAPictureBean();
			// Only each row's url is kept, in img, and the list keeps the answer's order.
			picture.img = row.getAsJsonObject().get("url").getAsString();
			pictures.add(picture);
		}
		return pictures;
	}

	@Override
	protected void onResponse(List<OAPictureBean> pictures) {
		callback.onPicturesUploaded(pictures);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onUploadError(msg, code);
	}

	public interface UploadCallback {
		void onPicturesUploaded(List<OAPictureBean> pictures);

		void onUploadError(String message, int code);
	}
}
