package com.app.dpw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.Replay;
import com.app.dpw.manager.AccountManager;
import com.app.library.adapter.BaseListAdapter;

/**
 * The replies under a moment of the list: a tap on the user's own reply asks to delete it, on
 * another's answers it.
 */
public class MomentsItemAdapter extends BaseListAdapter<Replay> {

	/** What the moments list asks its owner to do. */
	public interface MomentsListCallback {
		void onReply(Moments moments, Replay replay);

		void onDeleteReply(Replay replay);

		void onDeleteMoments(String id);
	}

	private final Moments moment;
	private final MomentsListCallback callback;

	public MomentsItemAdapter(Context context, Moments moment, MomentsListCallback callback) {
		super(context);
		this.moment = moment;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.communication_moments_reply_item, parent, false);
		}
		final Replay replay = getItem(position);
		((TextView) convertView.findViewById(R.id.reply_tv)).setText(replyText(replay));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isMine(replay.member_id)) {
					callback.onDeleteReply(replay);
				} else {
					callback.onReply(moment, replay);
				}
			}
		});
		return convertView;
	}

	/** "A: text", or "A回复B: text". */
	static String replyText(Replay replay) {
		String name = TextUtils.isEmpty(replay.nickname) ? "" : replay.nickname;
		if (!TextUtils.isEmpty(replay.reply_nickname)) {
			name += "回复" + replay.reply_nickname;
		}
		return name + ": " + replay.msg;
	}

	static boolean isMine(String memberId) {
		return AccountManager.getInstance().getUserId().equals(memberId);
	}
}
