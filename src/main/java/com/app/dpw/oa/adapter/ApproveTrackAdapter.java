package com.app.dpw.oa.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.oa.bean.ApproveTrackListBean;
import com.app.library.widget.recyclerview.BaseRecyclerAdapter;
import com.app.library.widget.recyclerview.ItemClickListener;
import com.app.library.widget.recyclerview.ViewHolder;

/**
 * The rows of an approval's track: who, what, when. A tap goes to the item click listener.
 */
public class ApproveTrackAdapter extends BaseRecyclerAdapter<ApproveTrackListBean> {
	private final ItemClickListener listener;

	public ApproveTrackAdapter(Context context, List<ApproveTrackListBean> tracks, ItemClickListener listener, int[] layoutIds) {
		super(context, tracks, layoutIds);
		this.listener = listener;
	}

	/** Shows the list, all the rows loaded so far (isRefresh: whether it starts again from page 1). */
	public void setDataList(List<ApproveTrackListBean> list, boolean isRefresh) {
		List<ApproveTrackListBean> rows = getDataList();
		if (list != rows) {
			rows.clear();
			rows.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	protected void bindData(ViewHolder holder, final int position, final ApproveTrackListBean item) {
		holder.setText(R.id.track_name, item.member_name);
		holder.setText(R.id.track_content, item.content);
		holder.setText(R.id.track_time, item.time);
		holder.setItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClick(v, position, item);
			}
		});
	}
}
