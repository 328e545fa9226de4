/*
 * Shows each reply as one line of text. A tap on a reply hands its writer's name to the listener,
 * so the screen can answer that person.
 */
package com.app.dpw.oa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.oa.bean.OAReportListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * A work log's replies ("who 回复 whom: text"); a tap on one answers its writer through the
 * listener.
 */
public class LogReplyAdapter extends BaseListAdapter<OAReportListBean.Reply> {
	private final ReplyListener listener;

	public LogReplyAdapter(Context context, ReplyListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		final OAReportListBean.Reply reply = getItem(position);
		// Example: writer A with no reply_to gives "A: text", and with reply_to B gives "A 回复 B:
		// text".
		row.setText(reply.member_name + (TextUtils.isEmpty(reply.reply_to) ? "" : " 回复 " + reply.reply_to) + ": "
				+ reply.content);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onReplyTo(reply.member_name);
			}
		});
		return row;
	}

	public interface ReplyListener {
		void onReplyTo(String replier);
	}
}
