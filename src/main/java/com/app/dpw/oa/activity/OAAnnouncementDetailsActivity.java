/*
 * Shows one announcement as the header of a pull-to-refresh comment list and lets the user post a
 * comment. initData starts two requests together: the details through AnnouncementDetailsBiz, with
 * this activity as callback, and the first comment page through CommentListBiz. The header and the
 * list may therefore fill in either order. onDetailsLoaded writes the header text and appends one
 * view per picture and per attachment. The comment callbacks and the refresh listener are separate
 * objects that are given this activity, and posting goes through CommentSubmitBiz.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.CommentAdapter;
import com.app.dpw.oa.bean.OAAnnexBean;
import com.app.dpw.oa.bean.OAAnnouncementDetailsBean;
import com.app.dpw.oa.bean.OACommentListBean;
import com.app.dpw.oa.biz.AnnouncementDetailsBiz;
import com.app.dpw.oa.biz.CommentListBiz;
import com.app.dpw.oa.biz.CommentSubmitBiz;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An announcement (extra:id): its text, pictures (a tap shows one large) and attachments (a tap
 * opens one), then its comments, paged both ways; the bar at the bottom adds a comment.
 */
public class OAAnnouncementDetailsActivity extends BaseActivity implements View.OnClickListener,
		AnnouncementDetailsBiz.DetailsCallback {
	PullToRefreshListView refreshListView;
	/**
	 * Comment page number, sent as a string together with pageSize, so the first request asks for
	 * page "1" with "20" per page.
	 */
	int page = 1;
	int pageSize = 20;
	String announcementId;
	List<OACommentListBean> commentList = new ArrayList<OACommentListBean>();
	CommentAdapter commentAdapter;
	CommentListBiz commentListBiz;
	private CommentSubmitBiz commentSubmitBiz;
	/**
	 * The comment total parsed from the details; the header shows it as, for example, 评论( 3 ).
	 */
	int commentCount;
	TextView commentCountTv;
	EditText commentEt;
	private View header;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_announcement_details_activity);
	}

	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.details_list);
		commentEt = (EditText) findViewById(R.id.comment_et);
		findViewById(R.id.comment_send_btn).setOnClickListener(this);
		// The inner ListView is passed only as parent for layout params (attach false).
		// addHeaderView then places the header, and its last argument false makes the header
		// unselectable, so taps on it are not list item clicks.
		header = LayoutInflater.from(this).inflate(R.layout.oa_announcement_details_header, refreshListView.getRefreshableView(), false);
		refreshListView.getRefreshableView().addHeaderView(header, null, false);
		commentCountTv = (TextView) header.findViewById(R.id.details_comment_count);
	}

	@Override
	protected void initData() {
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.announcement_details);
		// Every request here uses this id: the details, each comment page and each posted comment.
		announcementId = getIntent().getStringExtra("extra:id");
		commentAdapter = new CommentAdapter(this);
		refreshListView.setAdapter(commentAdapter);
		// BOTH lets the list be pulled down from the top and up from the bottom; the listener
		// object decides what each pull loads.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new OAAnnouncementDetailsRefreshListener(this));
		commentListBiz = new CommentListBiz(new OAAnnouncementDetailsCallback(this));
		commentSubmitBiz = new CommentSubmitBiz(new OAAnnouncementCommentCallback(this));
		new AnnouncementDetailsBiz(this).request(announcementId);
		// With the starting fields this asks for page 1 of 20 comments. It runs after initViews
		// has set refreshListView and the header, which the callbacks write into.
		commentListBiz.request(announcementId, "" + pageSize, "" + page);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.comment_send_btn:
			// The text is trimmed, so a comment of only spaces counts as empty and shows the
			// prompt instead of being sent.
			String content = commentEt.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(this, "请输入评论内容");
				return;
			}
			// The field is not cleared here.
			commentSubmitBiz.submit(announcementId, content);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDetailsLoaded(OAAnnouncementDetailsBean details) {
		((TextView) header.findViewById(R.id.details_title)).setText(details.title);
		((TextView) header.findViewById(R.id.details_author)).setText(details.author + "  " + details.time);
		((TextView) header.findViewById(R.id.details_content)).setText(details.content);
		// comment_count arrives as a string and is parsed to an int for the header text.
		commentCount = Integer.parseInt(details.comment_count);
		commentCountTv.setText("评论( " + commentCount + " )");
		LinearLayout pictures = (LinearLayout) header.findViewById(R.id.details_pictures);
		ImageLoaderHelper images = new ImageLoaderHelper(this);
		// One ImageView per picture URL, inflated from oa_details_picture and appended in order.
		// The final url lets each click listener open that picture in OALargeImageActivity.
		for (final String url : details.pic) {
			ImageView image = (ImageView) LayoutInflater.from(this).inflate(R.layout.oa_details_picture, pictures, false);
			images.display(url, image, null, true, true);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(OAAnnouncementDetailsActivity.this, OALargeImageActivity.class).putExtra("extra:image", url));
				}
			});
			pictures.addView(image);
		}
		LinearLayout files = (LinearLayout) header.findViewById(R.id.details_files);
		// Each attachment becomes a name row. A tap hands its URL to whichever app handles
		// ACTION_VIEW for that URI.
		for (final OAAnnexBean annex : details.file) {
			TextView name = (TextView) LayoutInflater.from(this).inflate(R.layout.oa_details_file, files, false);
			name.setText(annex.name);
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(annex.url)));
				}
			});
			files.addView(name);
		}
	}

	@Override
	public void onDetailsError(String msg, int code) {
		// Only a toast is shown; the header stays unfilled.
		ToastUtils.show(this, msg);
	}
}
