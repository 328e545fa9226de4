/*
 * Shows members as single text cells followed by one "+" cell. Taps go to MemberSelectListener:
 * the "+" cell asks to add members, and a member cell asks to remove that position.
 */
package com.app.dpw.oa.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * The chosen members by name, then a "+" cell: a tap on a member removes it, on the cell adds
 * members, both through the listener.
 */
public class MemberAdapter extends BaseListAdapter<OAMemberListBean> {
	private final MemberSelectListener listener;

	public MemberAdapter(Context context, MemberSelectListener listener) {
		super(context);
		this.listener = listener;
	}

	public void setData(List<OAMemberListBean> members) {
		setDataSource(members);
	}

	@Override
	public int getCount() {
		// One extra cell for "+" after the members.
		return super.getCount() + 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) (convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		// With three members, positions 0 to 2 are members and position 3 is "+".
		final boolean add = position == super.getCount();
		cell.setText(add ? "+" : getItem(position).name);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (add) {
					listener.onAddMember();
				} else {
					// The position is the one captured when the cell was bound.
					listener.onRemoveMember(position);
				}
			}
		});
		return cell;
	}

	public interface MemberSelectListener {
		void onAddMember();

		void onRemoveMember(int position);
	}
}
