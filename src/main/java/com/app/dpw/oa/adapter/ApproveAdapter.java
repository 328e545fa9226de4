/*
 * Fills approval rows with the title, "applicant  time" and the status text. Each row's contact
 * button passes its approval to the callback. statusText also serves the other adapters that show
 * a status.
 */
package com.app.dpw.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.ApproveListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * The approval lists' rows: the title, the applicant and when, the status, and a button that
 * contacts the applicant (callback showPopup).
 */
public class ApproveAdapter extends BaseListAdapter<ApproveListBean> {
	/**
	 * The index is the status code: "0" is the first entry and "3" the last.
	 */
	private static final String[] STATUS = { "待审批", "已通过", "已拒绝", "已转交" };
	private ApproveAdapterCallback callback;

	public ApproveAdapter(Context context) {
		super(context);
	}

	public void setCallback(ApproveAdapterCallback callback) {
		this.callback = callback;
	}

	/** The status code's text; an unknown code shows as it is. */
	public static String statusText(String status) {
		for (int i = 0; i < STATUS.length; i++) {
			if (String.valueOf(i).equals(status)) {
				return STATUS[i];
			}
		}
		return AnnouncementAdapter.text(status);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.approve_list_item, parent, false);
		}
		final ApproveListBean item = getItem(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.item_sub)).setText(AnnouncementAdapter.text(item.member_name) + "  "
				+ AnnouncementAdapter.text(item.time));
		((TextView) convertView.findViewById(R.id.item_status)).setText(statusText(item.status));
		convertView.findViewById(R.id.item_contact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No callback set means the tap does nothing.
				if (callback != null) {
					callback.showPopup(item);
				}
			}
		});
		return convertView;
	}

	public interface ApproveAdapterCallback {
		void showPopup(ApproveListBean bean);
	}
}
