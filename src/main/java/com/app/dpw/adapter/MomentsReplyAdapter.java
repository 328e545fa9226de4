package com.app.dpw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.bean.Replay;
import com.app.library.adapter.BaseListAdapter;

/**
 * The replies of a moment's detail: a tap on the user's own reply asks to delete it, on another's
 * answers it.
 */
public class MomentsReplyAdapter extends BaseListAdapter<Replay> {

	/** What the detail's replies ask their owner to do. */
	public interface NewsDetailCallback {
		void onReply(MomentsNewsDetailsBean details, Replay replay);

		void onDeleteReply(Replay replay);
	}

	private final NewsDetailCallback callback;
	private final MomentsNewsDetailsBean details;

	public MomentsReplyAdapter(Context context, NewsDetailCallback callback, MomentsNewsDetailsBean details) {
		super(context);
		this.callback = callback;
		this.details = details;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.communication_moments_reply_item, parent, false);
		}
		final Replay replay = getItem(position);
		((TextView) convertView.findViewById(R.id.reply_tv)).setText(MomentsItemAdapter.replyText(replay));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MomentsItemAdapter.isMine(replay.member_id)) {
					callback.onDeleteReply(replay);
				} else {
					callback.onReply(details, replay);
				}
			}
		});
		return convertView;
	}
}
