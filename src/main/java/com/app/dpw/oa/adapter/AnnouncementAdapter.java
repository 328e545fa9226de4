/*
 * Fills each announcement row with its title, a line of "author  time", and its content, reusing
 * rows that are handed back.
 */
package com.app.dpw.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAAnnouncementListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * The announcement list's rows: title, author and time, content.
 */
public class AnnouncementAdapter extends BaseListAdapter<OAAnnouncementListBean.Data> {

	public AnnouncementAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.oa_list_item, parent, false);
		}
		OAAnnouncementListBean.Data item = getItem(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.item_sub)).setText(text(item.author) + "  " + text(item.time));
		((TextView) convertView.findViewById(R.id.item_content)).setText(item.content);
		return convertView;
	}

	/**
	 * Maps null to "", so joined lines never show the text "null".
	 */
	static String text(String value) {
		return value == null ? "" : value;
	}
}
