package com.app.dpw.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAApproveListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * The rows of the approvals in progress: the title, when, and the status; in pending mode the
 * status reads as waiting for the approvers.
 */
public class UnapproveAdapter extends BaseListAdapter<OAApproveListBean> {
	private boolean pendingMode;

	public UnapproveAdapter(Context context) {
		super(context);
	}

	public void setPendingMode(boolean pendingMode) {
		this.pendingMode = pendingMode;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.oa_list_item, parent, false);
		}
		OAApproveListBean item = getItem(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.item_sub)).setText(AnnouncementAdapter.text(item.time));
		((TextView) convertView.findViewById(R.id.item_content)).setText(pendingMode ? "审批中" : ApproveAdapter
				.statusText(item.status));
		return convertView;
	}
}
