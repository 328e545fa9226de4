/*
 * Shows one member's moments in a paged pull-to-refresh list and handles comments, replies and
 * deletions on them. initData reads extra:member_id, wires the list and its header, creates the
 * request objects and loads a page through GetOtherMomentsBiz, whose results go to
 * OtherMomentsLoadCallback. The adapter callbacks store their target in fields (replyMoment,
 * replyTo, commentId, selectedMoment). The dialog listeners and send callbacks, built with this
 * activity, can read those fields. Header taps on the user's own page lead to PhotoChoiceDialog,
 * whose picture returns through onActivityResult to CropPhotoHelper.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.adapter.MomentsItemAdapter;
import com.app.dpw.adapter.MomentsListAdapter;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.Replay;
import com.app.dpw.biz.GetOtherMomentsBiz;
import com.app.dpw.common.PhotoChoiceDialog;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.request.CommentSendRequest;
import com.app.dpw.request.CoverUploadRequest;
import com.app.dpw.request.LikeRequest;
import com.app.dpw.request.MomentsDeleteRequest;
import com.app.dpw.request.ReplyRequest;
import com.app.dpw.utils.CustomDialog.AlertDialogBuilder;
import com.app.dpw.utils.TextViewUtils;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.dpw.widget.CommunicationMomentsList;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;

/**
 * One member's moments (extra:member_id), paged, with the member in the header, comments, replies
 * and deleting the user's own comments; on the user's own page also deleting moments and changing
 * the cover.
 */
public class CommunicationOtherMomentsActivity extends BaseActivity implements View.OnClickListener,
		MomentsItemAdapter.MomentsListCallback, PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	CommunicationMomentsList momentsListView;
	MomentsListAdapter momentsAdapter;
	List<Moments> momentsList = new ArrayList<Moments>();
	/**
	 * Package-visible; within this class only refreshList writes them, resetting them to 0 and
	 * false.
	 */
	int page;
	boolean isLastPage;
	/**
	 * submitComment clears it before each send, so further taps do nothing until something sets it
	 * true again.
	 */
	boolean canSend = true;
	TextView titleText;
	View commentLayout;
	EditText commentEdit;
	InputMethodManager inputMethodManager;
	String commentId;
	Moments selectedMoment;
	LikeRequest deleteCommentRequest;
	ReplyRequest deleteMomentRequest;
	CoverUploadRequest uploadRequest;
	MomentsDeleteRequest coverRequest;
	private GetOtherMomentsBiz loader;
	private String memberId;
	private Moments replyMoment;
	private Replay replyTo;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.communication_other_moments_activity);
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this);
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.txt_title);
		momentsListView = (CommunicationMomentsList) findViewById(R.id.list_view);
		commentLayout = findViewById(R.id.rl_bottom);
		commentEdit = (EditText) findViewById(R.id.group_discuss);
		findViewById(R.id.group_discuss_submit).setOnClickListener(this);
		commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					submitComment();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		// Read first because isMine and every load depend on it.
		memberId = getIntent().getStringExtra("extra:member_id");
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		momentsAdapter = new MomentsListAdapter(this, this, true);
		momentsListView.setAdapter(momentsAdapter);
		momentsListView.setOnRefreshListener(this);
		momentsListView.setOnLastItemVisibleListener(this);
		momentsListView.getHeadView().setOnClickListener(new OtherMomentsHeaderClickListener(this));
		loader = new GetOtherMomentsBiz(new OtherMomentsLoadCallback(this));
		// On success the list reloads from page 0; on failure the server message is toasted.
		deleteCommentRequest = new LikeRequest(new LikeRequest.Callback() {
			@Override
			public void onSuccess(String result) {
				refreshList(momentsListView);
				ToastUtils.show(CommunicationOtherMomentsActivity.this, "删除成功");
			}

			@Override
			public void onFailure(String msg, int code) {
				ToastUtils.show(CommunicationOtherMomentsActivity.this, msg);
			}
		});
		// Same pattern: success reloads from page 0, failure toasts the server message.
		deleteMomentRequest = new ReplyRequest(new ReplyRequest.Callback() {
			@Override
			public void onSuccess(String result) {
				refreshList(momentsListView);
				ToastUtils.show(CommunicationOtherMomentsActivity.this, "删除朋友圈成功");
			}

			@Override
			public void onFailure(String msg, int code) {
				ToastUtils.show(CommunicationOtherMomentsActivity.this, msg);
			}
		});
		// Cover uploads report to AlbumListCallback, which receives this activity.
		uploadRequest = new CoverUploadRequest(new AlbumListCallback(this));
		coverRequest = new MomentsDeleteRequest(new MomentsDeleteRequest.Callback() {
			@Override
			public void onSuccess(String result) {
				ToastUtils.show(CommunicationOtherMomentsActivity.this, "设置成功");
			}

			@Override
			public void onFailure(String msg, int code) {
				ToastUtils.show(CommunicationOtherMomentsActivity.this, msg);
			}
		});
		// page is still 0 here, so the first load asks for page 0.
		loader.request(memberId, page);
	}

	boolean isMine() {
		// False when memberId is null, because equals is called on the signed-in user's id.
		return AccountManager.getInstance().getUserId().equals(memberId);
	}

	/** Reloads from the first page. */
	void refreshList(View view) {
		// momentsList is emptied before the request, so whatever the load callback adds starts
		// from an empty list; the view argument is not used.
		page = 0;
		isLastPage = false;
		momentsList.clear();
		loader.request(memberId, page);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshList(refreshView);
	}

	@Override
	public void onLastItemVisible() {
		// Once isLastPage is set the request is skipped; otherwise the current page value is
		// requested unchanged.
		if (isLastPage) {
			ToastUtils.show(this, "已加载全部，没有更多数据");
		} else {
			loader.request(memberId, page);
		}
	}

	/** On the user's own page, offers to change the cover. */
	void onHeaderClick() {
		// Only the signed-in member may change the cover; a tap on another member's header does
		// nothing.
		if (!isMine()) {
			return;
		}
		// The photo dialog layout is reused: its title and local-photo row are hidden, and the
		// remaining button is relabelled for the cover.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		View view = getLayoutInflater().inflate(R.layout.person_photo_dialog, null);
		view.findViewById(R.id.title_layout).setVisibility(View.GONE);
		view.findViewById(R.id.local_phone).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.take_phone)).setText("更换相册封面");
		view.findViewById(R.id.take_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new PhotoChoiceDialog(CommunicationOtherMomentsActivity.this).showDialog(false, "");
			}
		});
		view.findViewById(R.id.take_phone_cancel).setOnClickListener(new OtherMomentsDialogDismissClickListener(this, dialog));
		dialog.setContentView(view);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 96 is checked first, whatever the request code, and goes to handleCropError.
		// Request code 0 crops the Uri in data and code 1 the file at
		// CropPhotoHelper.cameraPhotoPath, both to 360 by 360. Request code 69 hands the cropped
		// result to OtherMomentsCoverCropCallback.
		if (resultCode == 96) {
			CropPhotoHelper.handleCropError(data, this);
		} else if (resultCode == RESULT_OK && requestCode == 0) {
			CropPhotoHelper.startCrop(data.getData(), this, 360, 360);
		} else if (resultCode == RESULT_OK && requestCode == 1) {
			CropPhotoHelper.startCrop(CropPhotoHelper.contentUri(this, new java.io.File(CropPhotoHelper.cameraPhotoPath)), this, 360, 360);
		} else if (resultCode == RESULT_OK && requestCode == 69) {
			CropPhotoHelper.handleCropResult(data, this, new OtherMomentsCoverCropCallback(this));
		}
	}

	@Override
	public void onReply(Moments moments, Replay replay) {
		// A null replay means a comment on the moment itself and leaves the hint blank; otherwise
		// the hint names the member being answered.
		replyMoment = moments;
		replyTo = replay;
		commentLayout.setVisibility(View.VISIBLE);
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();
		TextViewUtils.setHint(commentEdit, replay != null ? "回复：" + replay.nickname : "", 14);
	}

	@Override
	public void onDeleteReply(Replay replay) {
		// The id is kept on the activity so the positive-button listener, built with this
		// activity, can reach it.
		commentId = replay.id;
		new AlertDialogBuilder(this).setMessage("确定要删除该条评论吗？")
				.setPositiveButton(R.string.yes, new OtherMomentsCommentDeleteListener(this))
				.setNegativeButton(R.string.cancel, new OtherMomentsCloseListener(this)).create().show();
	}

	@Override
	public void onDeleteMoments(String id) {
		// No break: if several moments share the id the last one wins, and if none matches
		// selectedMoment keeps its earlier value.
		for (Moments moment : momentsList) {
			if (moment.mid.equals(id)) {
				selectedMoment = moment;
			}
		}
		new AlertDialogBuilder(this).setMessage("确定要删除该条朋友圈吗？")
				.setPositiveButton(R.string.yes, new MomentDeleteConfirmListener(this))
				.setNegativeButton(R.string.cancel, new OtherMomentsDismissListener(this)).create().show();
	}

	/** Sends the typed comment, or the reply to the chosen commenter; one at a time. */
	void submitComment() {
		// Uses replyMoment and replyTo from the last onReply. Whitespace-only text is refused with
		// a toast, while the untrimmed text is what gets sent.
		String text = commentEdit.getText().toString();
		if (text.trim().isEmpty()) {
			ToastUtils.show(this, "请输入内容");
		} else if (canSend) {
			canSend = false;
			// A comment sends an empty target member; a reply sends the member id of the chosen
			// reply, each with its own callback class.
			if (replyTo == null) {
				new CommentSendRequest(new OtherMomentsCommentSendCallback(this)).send(replyMoment.mid, text, "");
			} else {
				new CommentSendRequest(new OtherMomentsReplySendCallback(this)).send(replyMoment.mid, text, replyTo.member_id);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.group_discuss_submit:
			submitComment();
			break;
		default:
			break;
		}
	}
}
