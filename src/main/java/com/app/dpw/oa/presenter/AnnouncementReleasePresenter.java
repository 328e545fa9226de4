/*
 * Sends one announcement/add request and reports success or the error to the view.
 */
package com.app.dpw.oa.presenter;

import java.util.ArrayList;

import com.app.dpw.oa.bean.OAAnnexBean;
import com.app.dpw.oa.biz.OARequest;

/**
 * Publishes an announcement (announcement/add) with the addresses of its uploaded pictures and
 * attachments, its receivers' ids and the author's name.
 */
public class AnnouncementReleasePresenter extends OARequest<Void> {
	private final AnnouncementReleaseView view;

	public AnnouncementReleasePresenter(AnnouncementReleaseView view) {
		this.view = view;
	}

	public void publish(String title, String content, String type, String receiverIds, ArrayList<String> pictures,
			ArrayList<OAAnnexBean> annexes) {
		// Pictures are joined with join, the attachments are sent as a Gson JSON array, and author
		// comes from myName().
		post("announcement/add", "title", title, "content", content, "type", type, "receiver", receiverIds,
				"pic", join(pictures), "file", GSON.toJson(annexes), "author", myName());
	}

	@Override
	protected void onResponse(Void result) {
		// The body is not read; any success reaches the view as onPublishSuccess.
		view.onPublishSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onError(msg, code);
	}

	public interface AnnouncementReleaseView {
		void onPublishSuccess();

		void onError(String message, int code);
	}
}
