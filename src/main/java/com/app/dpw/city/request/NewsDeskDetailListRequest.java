package com.app.dpw.city.request;

import com.app.dpw.city.bean.NewsDeskDetailBean;
import com.app.dpw.city.bean.NewsDeskDetailListBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a news home's desks, each with its articles (news_desk/list with article). */
public class NewsDeskDetailListRequest extends HttpRequest<NewsDeskDetailListBean> {
	private final Callback callback;

	public NewsDeskDetailListRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String newsId) {
		post("news_desk/list", "news_id", newsId, "size", "100", "embed", "article:desk_id");
	}

	@Override
	protected NewsDeskDetailListBean parse(JsonElement data) {
		NewsDeskDetailListBean bean = new NewsDeskDetailListBean();
		bean.newsDeskDetailList = parseList(data, NewsDeskDetailBean.class);
		return bean;
	}

	@Override
	protected void onResponse(NewsDeskDetailListBean result) {
		callback.onSuccess(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(NewsDeskDetailListBean result);

		void onFailure(String msg, int code);
	}
}
