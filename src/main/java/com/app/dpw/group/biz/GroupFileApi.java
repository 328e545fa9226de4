/*
 * Lists a group's files or deletes one, through the base class's post, and reports each answer to
 * the Callback on the main thread. Both calls share deletedId: load clears it and delete sets it.
 * onResponse then uses it to pick onFileDeleted or onFilesLoaded, so the callback chosen follows
 * the last call made on this instance before the answer arrives.
 */
package com.app.dpw.group.biz;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.group.entity.MyFileEntity;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/**
 * A group's files (group_file): load them all (type 0) or the signed-in member's (type 1), and
 * delete one.
 */
public class GroupFileApi extends HttpRequest<List<MyFileEntity>> {
	private final Callback callback;
	private final String groupId;
	/**
	 * Set only while the latest request is a delete; null means a list request.
	 */
	private String deletedId;

	public GroupFileApi(String groupId, Callback callback) {
		this.groupId = groupId;
		this.callback = callback;
	}

	public void load(int type) {
		deletedId = null;
		// For type 1 the signed-in member's id narrows the list to their files; for any other type
		// the value is null, and post leaves it out.
		post("group_file/list", "group_id", groupId, "member_id", type == 1 ? AccountManager.getInstance().getUserId() : null,
				"size", "100");
	}

	public void delete(String fileId) {
		deletedId = fileId;
		post("group_file/delete", "id", fileId);
	}

	@Override
	protected List<MyFileEntity> parse(JsonElement data) {
		List<MyFileEntity> files = new ArrayList<MyFileEntity>();
		// A delete answer whose data is not an array parses to an empty list; a row without an id
		// throws, and the base class reports that through onFailed.
		for (JsonElement row : data.isJsonArray() ? data.getAsJsonArray() : new com.google.gson.JsonArray()) {
			MyFileEntity file = GSON.fromJson(row, MyFileEntity.class);
			file.fileId = row.getAsJsonObject().get("id").getAsString();
			files.add(file);
		}
		return files;
	}

	@Override
	protected void onResponse(List<MyFileEntity> files) {
		if (deletedId != null) {
			callback.onFileDeleted(deletedId);
		} else {
			callback.onFilesLoaded(files);
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onFilesLoaded(List<MyFileEntity> files);

		void onFileDeleted(String fileId);

		void onFailure(String msg, int code);
	}
}
