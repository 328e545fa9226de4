package com.app.dpw.oa.presenter;

import java.util.List;

import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads the company's members (department_member, all or of one department, "0" for the ones of
 * none) or the holders of a permission (permission_member), and grants or revokes a permission.
 * A member's id is its user's id (member_id).
 */
public class MemberListPresenter extends OARequest<List<OAMemberListBean>> {
	private final MemberCallback callback;

	public MemberListPresenter(MemberCallback callback) {
		this.callback = callback;
	}

	/** The members of the department; all of them when the id is null. */
	public void load(String departmentId) {
		post("department_member/list", "department_id", departmentId, "size", "1000");
	}

	public void loadHolders(String permissionId) {
		post("permission_member/list", "permission_id", permissionId, "size", "1000");
	}

	/** Grants the permission to the member, then loads its holders again. */
	public void grant(final String permissionId, OAMemberListBean member) {
		write(permissionId, "permission_member/add", "permission_id", permissionId, "member_id", member.id, "name",
				member.name);
	}

	public void revoke(final String permissionId, String memberId) {
		write(permissionId, "permission_member/delete", "permission_id", permissionId, "member_id", memberId);
	}

	private void write(final String permissionId, final String path, final String... params) {
		new OARequest<JsonElement>() {
			{
				post(path, params);
			}

			@Override
			protected void onResponse(JsonElement result) {
				loadHolders(permissionId);
			}

			@Override
			protected void onFailed(String msg, int code) {
				callback.onError(msg, code);
			}
		};
	}

	@Override
	protected List<OAMemberListBean> parse(JsonElement data) {
		for (JsonElement row : data.getAsJsonArray()) {
			JsonObject member = row.getAsJsonObject();
			member.add("id", member.get("member_id"));
		}
		return parseList(data, OAMemberListBean.class);
	}

	@Override
	protected void onResponse(List<OAMemberListBean> members) {
		callback.onMembersLoaded(members);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface MemberCallback {
		void onMembersLoaded(List<OAMemberListBean> members);

		void onError(String msg, int code);
	}
}
