/*
 * Fills vote rows with the vote's text, "releaser  time", and a time span when the vote has a
 * start time.
 */
package com.app.dpw.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAVoteListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * The vote lists' rows: the vote's text, who released it and when, its time span if it has one.
 */
public class VoteAdapter extends BaseListAdapter<OAVoteListBean> {

	public VoteAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.oa_list_item, parent, false);
		}
		OAVoteListBean item = getItem(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.content);
		((TextView) convertView.findViewById(R.id.item_sub)).setText(AnnouncementAdapter.text(item.nickname) + "  "
				+ AnnouncementAdapter.text(item.time));
		((TextView) convertView.findViewById(R.id.item_content)).setText(item.start_time == null ? null
				: item.start_time + " - " + AnnouncementAdapter.text(item.end_time));
		return convertView;
	}
}
