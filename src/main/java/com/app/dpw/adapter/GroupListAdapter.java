/*
 * Binds the groups to rows: one ImageLoaderHelper, made with the adapter, loads each group's
 * avatar, and the group name goes beside it.
 */
package com.app.dpw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.Group;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;

/** The member's groups: avatar and name. */
public class GroupListAdapter extends BaseListAdapter<Group> {
	private final ImageLoaderHelper images;

	public GroupListAdapter(Context context) {
		super(context);
		images = new ImageLoaderHelper(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.communication_my_group_item, parent, false);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.group_people_item_avatar_iv);
		// A recycled row still shows the previous group's picture, so the default head is set
		// first and stays until the load for this group replaces it.
		avatar.setImageResource(R.drawable.com_default_head_ic);
		images.display(getItem(position).avatar, avatar, null, false, true);
		((TextView) convertView.findViewById(R.id.group_people_item_nick)).setText(getItem(position).group_name);
		return convertView;
	}
}
