/*
 * Puts a moment's pictures into grid cells, loading each image URL through one helper made with
 * the adapter.
 */
package com.app.dpw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;

/** The pictures of a moment, in a grid. */
public class MomentsImageAdapter extends BaseListAdapter<MomentsNewsDetailsBean.ImagesBean> {
	private final ImageLoaderHelper images;

	public MomentsImageAdapter(Context context) {
		super(context);
		images = new ImageLoaderHelper(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.communication_moments_image_item, parent, false);
		}
		// Only the image is set here; taps go to the grid's item listener, which
		// MomentsListAdapter.bindMedia sets to open the pager at the tapped index.
		images.display(getItem(position).getImg(), (ImageView) convertView.findViewById(R.id.image_iv), null, true, true);
		return convertView;
	}
}
