/*
 * add, get and search share one parse, so each answer reaches onReportsLoaded as an
 * OAReportListBean. Failures reach onError with the message and code.
 */
package com.app.dpw.oa.presenter;

import com.app.dpw.oa.bean.OAReportListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Work logs (report): write one, read one with its replies (report_reply), or search a page of
 * them. Each answers the log(s) to onReportsLoaded.
 */
public class ReportListPresenter extends OARequest<OAReportListBean> {
	private final ReportCallback callback;

	public ReportListPresenter(ReportCallback callback) {
		this.callback = callback;
	}

	public void add(int type, String content) {
		post("report/add", "type", String.valueOf(type), "content", content, "member_name", myName());
	}

	public void get(String logId) {
		// embed names the log's report_reply rows, joined on report_id, so the replies come back
		// with the log.
		post("report/get", "id", logId, "embed", "report_reply:report_id");
	}

	public void search(String keyword, int page) {
		post("report/list", "keyword", keyword, "page", String.valueOf(page), "size", "20");
	}

	@Override
	protected OAReportListBean parse(JsonElement data) {
		JsonObject bean = new JsonObject();
		// A single object is wrapped in a one-element array, so the bean's data field is always a
		// list. An array passes through unchanged.
		if (data.isJsonObject()) {
			JsonArray one = new JsonArray();
			one.add(data);
			data = one;
		}
		// The rows go under a data key to match the shape OAReportListBean is read from. For
		// example, [{...}] becomes {"data":[{...}]}.
		bean.add("data", data);
		return GSON.fromJson(bean, OAReportListBean.class);
	}

	@Override
	protected void onResponse(OAReportListBean bean) {
		callback.onReportsLoaded(bean);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface ReportCallback {
		void onReportsLoaded(OAReportListBean bean);

		void onError(String errorMsg, int errorCode);
	}
}
