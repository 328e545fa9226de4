/*
 * The constructor inflates the header, finds its views, points the remind bar at the news list
 * screen and adds the header to the inner list. The setters then fill the header: setMemberInfo
 * loads the name, avatar and cover, setRemindIsShow shows or hides the bar by count, and
 * setMomentsList only switches the empty notice. Scroll events run through the base list first and
 * then go on to the listener set with setOnScrollListener.
 */
package com.app.dpw.widget;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.activity.CommunicationMomentsNewsListActivity;
import com.app.dpw.bean.Member;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.RemindMsg;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

/**
 * The moments list: pull to refresh, and a header with the cover (a tap tells the listener), the
 * member's name and avatar, the new-messages bar (a tap opens the messages) and a notice when there
 * are no moments.
 */
public class CommunicationMomentsList extends PullToRefreshListView {

	public interface MomentsListListener {
		void onHeadClick();
	}

	private final View header;
	private final ImageView coverView;
	private final ImageView avatarView;
	private final TextView nameView;
	private final TextView remindView;
	private final TextView emptyView;
	/**
	 * Null until set; while it is null, only the base list's handling runs.
	 */
	private AbsListView.OnScrollListener scrollListener;

	public CommunicationMomentsList(Context context) {
		this(context, null);
	}

	public CommunicationMomentsList(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = View.inflate(context, R.layout.communication_moments_header, null);
		coverView = (ImageView) header.findViewById(R.id.cover_iv);
		avatarView = (ImageView) header.findViewById(R.id.head_iv);
		nameView = (TextView) header.findViewById(R.id.name_tv);
		remindView = (TextView) header.findViewById(R.id.remind_tv);
		emptyView = (TextView) header.findViewById(R.id.empty_tv);
		remindView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.getContext().startActivity(new Intent(v.getContext(), CommunicationMomentsNewsListActivity.class));
			}
		});
		// The header goes on the inner list from getRefreshableView, so it scrolls with the rows
		// and takes position 0, which moves the position of each row by one.
		getRefreshableView().addHeaderView(header);
	}

	/**
	 * Each call replaces the cover's earlier click listener.
	 */
	public void setOnClickHeadView(final MomentsListListener listener) {
		coverView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onHeadClick();
			}
		});
	}

	/** The cover, which the header's click listener hears. */
	public View getHeadView() {
		return coverView;
	}

	/** A scroll listener beside the list's own, which pages at the end. */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// Replaces any earlier listener; passing null stops the forwarding.
		scrollListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The base handling runs first, so its paging at the end of the list happens before the
		// caller's listener hears the same event.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void setMomentsList(List<Moments> moments) {
		// Both a null and an empty list show the notice; a list of 3 moments hides it.
		emptyView.setVisibility(moments == null || moments.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void setMemberInfo(Activity activity, Member member) {
		if (member == null) {
			return;
		}
		// A null or empty nickname clears the name rather than keeping the last one shown.
		nameView.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);
		ImageLoaderHelper images = new ImageLoaderHelper(activity);
		// The avatar is always loaded, but the cover only when the member has one, so a member
		// without a cover keeps whatever cover was shown before, such as one set by setHeadBg.
		images.display(member.avatar, avatarView, null, true, true);
		if (!TextUtils.isEmpty(member.cover)) {
			images.display(member.cover, coverView, null, true, true);
		}
	}

	public void setRemindIsShow(RemindMsg remindMsg) {
		// A null message, or a count of 0 or less, hides the bar.
		if (remindMsg != null && remindMsg.count > 0) {
			// The count fills the string's placeholder; a count of 3 puts 3 into the bar's text.
			remindView.setText(getResources().getString(R.string.moments_new_messages, remindMsg.count));
			remindView.setVisibility(View.VISIBLE);
		} else {
			remindView.setVisibility(View.GONE);
		}
	}

	public void setHeadBg(Bitmap bitmap) {
		// Replaces whatever the image loader put there; a later setMemberInfo for a member with a
		// cover replaces it again.
		coverView.setImageBitmap(bitmap);
	}
}
