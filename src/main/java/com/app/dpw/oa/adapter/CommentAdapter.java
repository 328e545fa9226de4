/*
 * Fills each comment row with the writer's nickname, the time and the text, reusing the shared
 * list-item layout.
 */
package com.app.dpw.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OACommentListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * An announcement's comments: who wrote it, when, and the text.
 */
public class CommentAdapter extends BaseListAdapter<OACommentListBean> {

	public CommentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row is refilled in full, so no earlier comment's text stays.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.oa_list_item, parent, false);
		}
		OACommentListBean item = getItem(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.nickname);
		((TextView) convertView.findViewById(R.id.item_sub)).setText(item.time);
		((TextView) convertView.findViewById(R.id.item_content)).setText(item.content);
		return convertView;
	}
}
