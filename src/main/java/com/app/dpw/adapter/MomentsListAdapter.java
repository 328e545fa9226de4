/*
 * Binds each moment to a list row and wires its taps: author and text open other screens by
 * Intent, while delete and comment go back through the callback the owner supplies. Each row
 * builds its own reply adapter, which shares that callback. bindMedia shows either a video or a
 * picture grid, and setFlinging pauses or resumes the global ImageLoader.
 */
package com.app.dpw.adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.activity.CommunicationMomentsNewsDetailActivity;
import com.app.dpw.activity.CommunicationOtherMomentsActivity;
import com.app.dpw.activity.ImagePagerActivity;
import com.app.dpw.activity.RongVedioPlayActivity;
import com.app.dpw.bean.Member;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.widget.CommunicationGridView;
import com.app.dpw.widget.moments.CustomMomentsReplyListView;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The moments of the list: author (a tap on the avatar or name opens the author's moments, unless
 * the list is one member's), text (a tap opens the detail), pictures, video, place, time, likes and
 * replies, with comment and, on the user's own, delete. Pictures stop loading while the list flings.
 */
public class MomentsListAdapter extends BaseListAdapter<Moments> {
	private final MomentsItemAdapter.MomentsListCallback callback;
	/**
	 * When true, the list holds one member's moments, and the avatar and name get no tap to open
	 * the author's moments.
	 */
	private final boolean isOtherMoments;
	private final ImageLoaderHelper images;

	public MomentsListAdapter(Context context, MomentsItemAdapter.MomentsListCallback callback, boolean isOtherMoments) {
		super(context);
		this.callback = callback;
		this.isOtherMoments = isOtherMoments;
		images = new ImageLoaderHelper(context);
	}

	/** Shows a copy of the list: the owner may empty its own for a reload, the rows stay till the new ones come. */
	@Override
	public void setDataSource(List<Moments> moments) {
		// null passes through as null; otherwise the copy keeps later changes to the caller's list
		// from reaching the rows until setDataSource is called again.
		super.setDataSource(moments == null ? null : new ArrayList<Moments>(moments));
	}

	/**
	 * This pauses or resumes the ImageLoader singleton, so every user of that loader is affected,
	 * not only this list.
	 */
	public void setFlinging(boolean flinging) {
		if (flinging) {
			ImageLoader.getInstance().pause();
		} else {
			ImageLoader.getInstance().resume();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.communication_moments_list_item, parent, false);
		}
		final Moments moment = getItem(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.head_iv);
		images.display(moment.avatar, avatar, null, true, true);
		TextView name = text(convertView, R.id.name_tv, moment.nickname);
		// isOtherMoments is fixed for the adapter, so either every row gets these listeners or
		// none does, and recycling cannot mix the two.
		if (!isOtherMoments) {
			// One listener serves both avatar and name; it captures this row's moment, and
			// rebinding a recycled row replaces it.
			View.OnClickListener openAuthor = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, CommunicationOtherMomentsActivity.class)
							.putExtra("extra:member_id", moment.member_id));
				}
			};
			avatar.setOnClickListener(openAuthor);
			name.setOnClickListener(openAuthor);
		}
		// If the content is empty, text() hides the view, so the detail tap only works on moments
		// that have text.
		text(convertView, R.id.content, moment.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, CommunicationMomentsNewsDetailActivity.class)
						.putExtra("extra:moments_detail_id", moment.mid)
						.putExtra("extra:moments_detail_member_id", moment.member_id));
			}
		});
		text(convertView, R.id.location_tv, moment.location);
		text(convertView, R.id.publish_time, moment.time);
		bindMedia(convertView, moment);

		View delete = convertView.findViewById(R.id.dele_tv);
		// Delete shows only when the moment's member_id matches the signed-in user; the listener
		// is set on every row, but a GONE view cannot be tapped.
		delete.setVisibility(MomentsItemAdapter.isMine(moment.member_id) ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onDeleteMoments(moment.mid);
			}
		});
		convertView.findViewById(R.id.comment_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null replay means a comment on the moment itself rather than an answer to a
				// reply.
				callback.onReply(moment, null);
			}
		});

		// Example: likes from Ann and Bo give "♥ Ann、Bo"; the heart goes first while the builder
		// is empty, and the separator comes before each later name. With no likes the text is "",
		// and text() hides the view.
		StringBuilder likes = new StringBuilder();
		for (Member like : moment.likes == null ? Collections.<Member>emptyList() : moment.likes) {
			likes.append(likes.length() > 0 ? "、" : "♥ ").append(like.nickname);
		}
		text(convertView, R.id.like_tv, likes.toString());

		CustomMomentsReplyListView replies = (CustomMomentsReplyListView) convertView.findViewById(R.id.list_view);
		// A fresh reply adapter is made on each bind, so every row's replies carry their own
		// moment to onReply.
		MomentsItemAdapter replyAdapter = new MomentsItemAdapter(context, moment, callback);
		replies.setAdapter(replyAdapter);
		replyAdapter.setDataSource(moment.reply);
		replies.setVisibility(moment.reply == null || moment.reply.isEmpty() ? View.GONE : View.VISIBLE);
		return convertView;
	}

	private void bindMedia(View row, final Moments moment) {
		CommunicationGridView grid = (CommunicationGridView) row.findViewById(R.id.gridView);
		View video = row.findViewById(R.id.vedio_layout);
		// A non-empty movie wins: the grid is hidden and any pictures are not shown.
		if (!TextUtils.isEmpty(moment.movie)) {
			grid.setVisibility(View.GONE);
			video.setVisibility(View.VISIBLE);
			images.display(moment.movie_pic, (ImageView) row.findViewById(R.id.vedio_iv), null, true, true);
			video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, RongVedioPlayActivity.class)
							.putExtra("path", moment.movie).putExtra("extra:thumbnail", moment.movie_pic));
				}
			});
			return;
		}
		video.setVisibility(View.GONE);
		// The list is captured by the click listener, and the URLs are built from it when the tap
		// happens.
		final List<MomentsNewsDetailsBean.ImagesBean> pictures = moment.images;
		if (pictures == null || pictures.isEmpty()) {
			grid.setVisibility(View.GONE);
			return;
		}
		grid.setVisibility(View.VISIBLE);
		MomentsImageAdapter imageAdapter = new MomentsImageAdapter(context);
		grid.setAdapter(imageAdapter);
		imageAdapter.setDataSource(pictures);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// Example: with three pictures, tapping the second sends a three-URL array with
				// image_index 1.
				String[] urls = new String[pictures.size()];
				for (int i = 0; i < urls.length; i++) {
					urls[i] = pictures.get(i).getImg();
				}
				context.startActivity(new Intent(context, ImagePagerActivity.class)
						.putExtra("image_urls", urls).putExtra("image_index", index));
			}
		});
	}

	/**
	 * Sets the text, hides the view when the text is null or empty, and returns the view for
	 * further wiring; a moment with no location, for instance, hides location_tv.
	 */
	private static TextView text(View row, int id, String text) {
		TextView view = (TextView) row.findViewById(id);
		view.setText(text);
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return view;
	}
}
