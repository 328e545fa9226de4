/*
 * Binds the likers to grid cells, loading the avatar into head_iv and setting the nickname beside
 * it, and rebinds recycled cells in full each time.
 */
package com.app.dpw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;

/** The members who like a moment: avatar and name, in a grid. */
public class MomentsLikeAdapter extends BaseListAdapter<MomentsNewsDetailsBean.LikeBean> {
	/**
	 * One loader helper serves every cell; it is made once with the adapter, not once per row.
	 */
	private final ImageLoaderHelper images;

	public MomentsLikeAdapter(Context context) {
		super(context);
		images = new ImageLoaderHelper(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.communication_moments_like_item, parent, false);
		}
		MomentsNewsDetailsBean.LikeBean like = getItem(position);
		images.display(like.getAvatar(), (ImageView) convertView.findViewById(R.id.head_iv), null, true, true);
		((TextView) convertView.findViewById(R.id.name_tv)).setText(like.getNickname());
		return convertView;
	}
}
