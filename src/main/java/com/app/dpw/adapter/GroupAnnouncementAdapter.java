/*
 * Binds announcements to rows of group_announcement_item, reusing recycled rows; setData hands the
 * list to the base adapter, which getView reads by position.
 */
package com.app.dpw.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.library.adapter.BaseListAdapter;

/** A group's announcements: author and time, then the content. */
public class GroupAnnouncementAdapter extends BaseListAdapter<GroupAnnouncementBean> {

	public GroupAnnouncementAdapter(Context context) {
		super(context);
	}

	public void setData(List<GroupAnnouncementBean> list) {
		setDataSource(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated against the parent but not attached, so the list view can size
			// it and add it itself.
			convertView = inflater.inflate(R.layout.group_announcement_item, parent, false);
		}
		// Author and time share one line with two spaces between them, as "nickname  time", and
		// the content goes on its own line.
		GroupAnnouncementBean item = getItem(position);
		((TextView) convertView.findViewById(R.id.name_tv)).setText(item.nickname + "  " + item.time);
		((TextView) convertView.findViewById(R.id.content)).setText(item.content);
		return convertView;
	}
}
