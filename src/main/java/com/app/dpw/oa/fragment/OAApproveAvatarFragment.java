/*
 * Lets the user choose the members of an approval from a dialog, and keeps the choice in one list
 * that MemberGridAdapter shows. The grid's last cell calls openPicker. openPicker sends a
 * MemberListRequest. Its response opens a multi-choice dialog with the members already chosen
 * ticked. Confirming the dialog replaces the list with the ticked members and refreshes the grid.
 * The remove marks delete from the same list.
 */
package com.app.dpw.oa.fragment;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.biz.OARequest;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.recyclerview.ViewHolder;
import com.google.gson.JsonElement;

/**
 * Chooses the members of an approval (its approvers, or those it is copied to): a title
 * (extra:title) over the chosen members, each with a mark that removes it, and a cell that lists
 * the members (member/list) to choose from.
 */
public class OAApproveAvatarFragment extends BaseFragment {
	/**
	 * Shared by showPicker and MemberGridAdapter; index i is cell i of the grid.
	 */
	private final ArrayList<OAMemberListBean> members = new ArrayList<OAMemberListBean>();
	private MemberGridAdapter adapter;

	public static OAApproveAvatarFragment newInstance(String title) {
		OAApproveAvatarFragment fragment = new OAApproveAvatarFragment();
		Bundle args = new Bundle();
		args.putString("extra:title", title);
		fragment.setArguments(args);
		return fragment;
	}

	/** The chosen members. */
	public ArrayList<OAMemberListBean> getSelectedMembers() {
		// Always a new list: empty, never null, when nothing is chosen.
		return new ArrayList<OAMemberListBean>(members);
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
		return inflater.inflate(R.layout.oa_add_avatar_fragment, container, false);
	}

	@Override
	protected void initViews() {
		((TextView) findViewById(R.id.avatar_title)).setText(getArguments().getString("extra:title"));
		RecyclerView grid = (RecyclerView) findViewById(R.id.avatar_grid);
		// Five columns; the layout manager is also given this fragment.
		grid.setLayoutManager(new OAApproveAvatarLayoutManager(this, getActivity(), 5));
		adapter = new MemberGridAdapter();
		grid.setAdapter(adapter);
	}

	/**
	 * Left empty, because initViews already builds the grid.
	 */
	@Override
	protected void initData() {
	}

	/** Loads the members, then lets the user tick those to choose. */
	void openPicker() {
		// Each tap sends a new request, so the dialog lists the members as the server returns them
		// at that moment.
		new MemberListRequest().load();
	}

	private void showPicker(final List<OAMemberListBean> all) {
		String[] names = new String[all.size()];
		// Holds both the starting ticks and the dialog's live state: the listener writes each
		// change into it, and confirm reads the final ticks from it.
		final boolean[] checked = new boolean[all.size()];
		for (int i = 0; i < all.size(); i++) {
			names[i] = all.get(i).name;
			for (OAMemberListBean member : members) {
				// Ticks an entry when a chosen member has the same id. For example, chosen ids {7}
				// and loaded ids [5, 7, 9] give [false, true, false].
				checked[i] |= member.id.equals(all.get(i).id);
			}
		}
		new AlertDialog.Builder(getActivity()).setTitle(R.string.approve_choose_members)
				.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is rebuilt in the loaded list's order, so a chosen member
						// missing from the loaded list is dropped on confirm.
						members.clear();
						for (int i = 0; i < checked.length; i++) {
							if (checked[i]) {
								members.add(all.get(i));
							}
						}
						adapter.notifyDataSetChanged();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** The app's members, by nickname or else phone. */
	class MemberListRequest extends OARequest<List<OAMemberListBean>> {

		void load() {
			// Asks for at most 100 members per request.
			post("member/list", "size", "100");
		}

		@Override
		protected List<OAMemberListBean> parse(JsonElement data) {
			List<OAMemberListBean> list = new ArrayList<OAMemberListBean>();
			for (JsonElement element : data.getAsJsonArray()) {
				OAMemberListBean member = GSON.fromJson(element, OAMemberListBean.class);
				// Uses the nickname when the field exists, else null.
				String nickname = element.getAsJsonObject().has("nickname") ? element.getAsJsonObject().get("nickname")
						.getAsString() : null;
				// A missing or empty nickname falls back to the phone; for example, a nickname of
				// "" gives the phone as the name.
				member.name = TextUtils.isEmpty(nickname) ? element.getAsJsonObject().get("phone").getAsString() : nickname;
				list.add(member);
			}
			return list;
		}

		@Override
		protected void onResponse(List<OAMemberListBean> list) {
			// The response can arrive after the fragment has been removed; the dialog needs the
			// activity, so nothing is shown then.
			if (isAdded()) {
				showPicker(list);
			}
		}

		@Override
		protected void onFailed(String msg, int code) {
			ToastUtils.show(getActivity(), msg);
		}
	}

	/** The chosen members by name, then the cell that adds. */
	class MemberGridAdapter extends RecyclerView.Adapter<ViewHolder> {
		@Override
		public int getItemCount() {
			// Adds one cell for the add button after the members.
			return members.size() + 1;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_picture_item, parent, false));
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			ImageView image = (ImageView) holder.getConvertView().findViewById(R.id.item_image);
			boolean add = position == members.size();
			// Both views are set on every bind, because a holder reused from the add cell must
			// show them again.
			holder.setVisibility(R.id.item_name, add ? View.GONE : View.VISIBLE);
			holder.setVisibility(R.id.item_delete, add ? View.GONE : View.VISIBLE);
			if (add) {
				image.setImageResource(R.drawable.oa_icon_add_picture);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openPicker();
					}
				});
				return;
			}
			// Members always show the default head; no avatar is loaded here.
			image.setImageResource(R.drawable.com_default_head_ic);
			image.setOnClickListener(null);
			holder.setText(R.id.item_name, members.get(position).name);
			holder.getConvertView().findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the position at click time, because earlier removals shift the members
					// after them.
					members.remove(holder.getAdapterPosition());
					notifyDataSetChanged();
				}
			});
		}
	}
}
