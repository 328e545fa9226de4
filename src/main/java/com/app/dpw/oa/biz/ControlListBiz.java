/*
 * Asks for up to 100 control kinds in a single page and turns the rows into beans. It sorts them
 * by numeric id before the callback gets them.
 */
package com.app.dpw.oa.biz;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.app.dpw.oa.bean.OAControlListBean;
import com.google.gson.JsonElement;

/**
 * Loads the kinds of control that an approval form can hold (approve_control_type/list), by id.
 */
public class ControlListBiz extends OARequest<List<OAControlListBean>> {
	private final ControlListCallback callback;

	public ControlListBiz(ControlListCallback callback) {
		this.callback = callback;
	}

	public void load() {
		// Only one page of 100 is requested, so any kind past the hundredth is not loaded.
		post("approve_control_type/list", "size", "100");
	}

	@Override
	protected List<OAControlListBean> parse(JsonElement data) {
		List<OAControlListBean> controls = parseList(data, OAControlListBean.class);
		Collections.sort(controls, new Comparator<OAControlListBean>() {
			@Override
			public int compare(OAControlListBean a, OAControlListBean b) {
				// The ids are compared as numbers, so "2" sorts before "10", the reverse of a text
				// compare. An id that is not a number throws NumberFormatException.
				return Integer.valueOf(a.id).compareTo(Integer.valueOf(b.id));
			}
		});
		return controls;
	}

	@Override
	protected void onResponse(List<OAControlListBean> controls) {
		callback.onControlsLoaded(controls);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onControlsError(msg, code);
	}

	public interface ControlListCallback {
		void onControlsLoaded(List<OAControlListBean> list);

		void onControlsError(String result, int flag);
	}
}
