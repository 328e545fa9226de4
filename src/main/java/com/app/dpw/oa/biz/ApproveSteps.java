package com.app.dpw.oa.biz;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

/**
 * A change of an approval that takes several posts (the approval, its approvers, its copies, its
 * track): they are posted one after the other, each once the server has answered the last. A
 * value "$id" in a later step stands for the id of the row that the first step answered.
 */
public abstract class ApproveSteps extends OARequest<JsonElement> {
	private final List<String[]> steps = new ArrayList<String[]>();
	private String firstId;

	protected void addStep(String path, String... params) {
		String[] step = new String[params.length + 1];
		step[0] = path;
		System.arraycopy(params, 0, step, 1, params.length);
		steps.add(step);
	}

	protected void start() {
		firstId = null;
		next();
	}

	private void next() {
		String[] step = steps.remove(0);
		String[] params = new String[step.length - 1];
		for (int i = 1; i < step.length; i++) {
			params[i - 1] = "$id".equals(step[i]) ? firstId : step[i];
		}
		post(step[0], params);
	}

	@Override
	protected JsonElement parse(JsonElement data) {
		return data;
	}

	@Override
	protected void onResponse(JsonElement data) {
		if (firstId == null && data != null && data.isJsonObject() && data.getAsJsonObject().has("id")) {
			firstId = data.getAsJsonObject().get("id").getAsString();
		}
		if (steps.isEmpty()) {
			onDone(firstId);
		} else {
			next();
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		steps.clear();
		onError(msg, code);
	}

	/** All steps are done; id is the first step's row. */
	protected abstract void onDone(String id);

	protected abstract void onError(String msg, int code);
}
