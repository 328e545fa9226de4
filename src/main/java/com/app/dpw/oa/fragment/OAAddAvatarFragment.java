/*
 * Lets the user pick members for a form and keeps the choice in one list, which MemberGridAdapter
 * shows as a grid. The last cell of the grid calls openPicker(). openPicker() starts the picker
 * with the current choice under request code REQUEST_MEMBERS. onActivityResult then replaces the
 * list with the picker's answer and refreshes the grid. Each remove mark deletes its member from
 * the same list. initData must run before a picker result arrives, because that result refreshes
 * the adapter created there.
 */
package com.app.dpw.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.activity.SelectMemberMultiActivity;
import com.app.dpw.oa.activity.SelectMemberRadioActivity;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.util.OaGridLayoutManager;
import com.app.library.activity.BaseFragment;
import com.app.library.widget.recyclerview.ViewHolder;

import java.util.ArrayList;

/**
 * Chooses members (receivers, participants): a title (extra:title) over the chosen members, each
 * with a mark that removes it, and a cell that opens the member picker, SelectMemberRadioActivity
 * for one member (extra:radio) or SelectMemberMultiActivity for several. The picker is given the
 * chosen members (extra:list) and returns one (extra:bean) or the new choice (extra:list).
 */
public class OAAddAvatarFragment extends BaseFragment {
	/**
	 * onActivityResult keeps only results that come back with this request code.
	 */
	static final int REQUEST_MEMBERS = 0x110;

	/**
	 * Shared by the fragment and MemberGridAdapter: index i of this list is cell i of the grid.
	 */
	private final ArrayList<OAMemberListBean> members = new ArrayList<OAMemberListBean>();
	private boolean radio;
	private View rootView;
	private MemberGridAdapter adapter;

	public static OAAddAvatarFragment newInstance(Bundle args) {
		OAAddAvatarFragment fragment = new OAAddAvatarFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/** The chosen members; null when none is chosen. */
	public ArrayList<OAMemberListBean> getSelectedMembers() {
		// Returns a new list, so a caller that changes it does not change the grid; returns null,
		// not an empty list, when nothing is chosen.
		return members.isEmpty() ? null : new ArrayList<OAMemberListBean>(members);
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
		// The view is inflated once and kept, so a later call returns the same view with its title
		// and grid already set up.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.oa_add_avatar_fragment, container, false);
		}
		return rootView;
	}

	@Override
	protected void initViews() {
		((TextView) rootView.findViewById(R.id.avatar_title)).setText(getArguments().getString("extra:title"));
	}

	@Override
	protected void initData() {
		radio = getArguments().getBoolean("extra:radio");
		RecyclerView grid = (RecyclerView) rootView.findViewById(R.id.avatar_grid);
		grid.setLayoutManager(new OaGridLayoutManager(getActivity(), 6));
		adapter = new MemberGridAdapter();
		grid.setAdapter(adapter);
	}

	void openPicker() {
		Intent intent = new Intent(getActivity(), radio ? SelectMemberRadioActivity.class : SelectMemberMultiActivity.class);
		intent.putParcelableArrayListExtra("extra:list", members);
		startActivityForResult(intent, REQUEST_MEMBERS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, another request code or no result data leaves the current choice
		// unchanged.
		if (requestCode != REQUEST_MEMBERS || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// Clearing first makes the result replace the choice rather than add to it; in radio mode
		// a missing extra:bean leaves no member chosen.
		members.clear();
		if (radio) {
			OAMemberListBean member = data.getParcelableExtra("extra:bean");
			if (member != null) {
				members.add(member);
			}
		} else {
			ArrayList<OAMemberListBean> chosen = data.getParcelableArrayListExtra("extra:list");
			if (chosen != null) {
				members.addAll(chosen);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** The chosen members by name, then the cell that adds. */
	class MemberGridAdapter extends RecyclerView.Adapter<ViewHolder> {
		@Override
		public int getItemCount() {
			// Adds one cell for the add button. For example, 3 members give 4 cells: positions 0
			// to 2 are members and position 3 is the add cell.
			return members.size() + 1;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_picture_item, parent, false));
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			ImageView image = (ImageView) holder.getConvertView().findViewById(R.id.item_image);
			if (position == members.size()) {
				image.setImageResource(R.drawable.oa_icon_add_picture);
				// Name and remove mark are hidden here and shown again for members, because a
				// recycled holder may still show a member's.
				holder.setVisibility(R.id.item_name, View.GONE);
				holder.setVisibility(R.id.item_delete, View.GONE);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openPicker();
					}
				});
				return;
			}
			OAMemberListBean member = members.get(position);
			// Sets the default head first, so a reused cell never keeps the previous member's
			// picture when avatar is null.
			image.setImageResource(R.drawable.com_default_head_ic);
			if (member.avatar != null) {
				holder.setImageUrl(R.id.item_image, member.avatar);
			}
			// Clears the click listener a reused holder may still carry from having been the add
			// cell.
			image.setOnClickListener(null);
			holder.setVisibility(R.id.item_name, View.VISIBLE);
			holder.setText(R.id.item_name, member.name);
			holder.setVisibility(R.id.item_delete, View.VISIBLE);
			holder.getConvertView().findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the position at click time, because earlier removals shift the members
					// after them; the full refresh moves the add cell up by one.
					members.remove(holder.getAdapterPosition());
					notifyDataSetChanged();
				}
			});
		}
	}
}
