/*
 * Collects a vote's text, its options and a cover picture, then releases the vote in two steps.
 * release checks the input and starts the cover upload, and onPicturesUploaded turns the uploaded
 * pictures into addresses and submits the vote. onPublishSuccess or onUploadError then ends the
 * loading state. The option fields are the EditText children of optionsLayout, read by position
 * both when checking and when submitting. The cover's files and their kind sit in imageAdapter and
 * go to the uploader as they are.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAPictureBean;
import com.app.dpw.oa.bean.OAVoteOptionsBean;
import com.app.dpw.oa.biz.OARequest;
import com.app.dpw.oa.biz.VoteSubmitter;
import com.app.dpw.oa.biz.VoteUploader;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.dpw.widget.ApproveDialog;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.recyclerview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Releasing a vote: its text, at least two options (more can be added), radio or multi, and a
 * cover picture, taken or picked and cropped square. "发布" uploads the cover, then releases the
 * vote and returns RESULT_OK.
 */
public class VoteReleaseActivity extends BaseActivity implements View.OnClickListener, VoteUploader.UploadCallback,
		VoteSubmitter.SubmitCallback {
	/** The ids of the first options' fields. */
	private static final int[] OPTION_IDS = {R.id.vote_option_1, R.id.vote_option_2, R.id.vote_option_3, R.id.vote_option_4,
			R.id.vote_option_5};
	private EditText contentEdit;
	private LinearLayout optionsLayout;
	private RadioGroup typeGroup;
	/**
	 * Sheet with take-photo, album and cancel buttons; all three report to onClick, which
	 * dismisses it before acting.
	 */
	private ApproveDialog photoPopup;
	ImageAdapter imageAdapter;
	private VoteUploader voteUploader;
	private VoteSubmitter voteSubmitter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_vote_release_activity);
	}

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.vote_et_content);
		optionsLayout = (LinearLayout) findViewById(R.id.vote_options);
		typeGroup = (RadioGroup) findViewById(R.id.vote_type);
		findViewById(R.id.vote_btn_add).setOnClickListener(this);
		findViewById(R.id.vote_btn_cover).setOnClickListener(this);
		RecyclerView images = (RecyclerView) findViewById(R.id.vote_images);
		images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		imageAdapter = new ImageAdapter();
		images.setAdapter(imageAdapter);
	}

	@Override
	protected void initData() {
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_vote_new)
				.setRightText(R.string.publish).setRightClickListener(this);
		// Two empty fields to start with, the least that release accepts.
		addOption();
		addOption();
		View popup = LayoutInflater.from(this).inflate(R.layout.oa_popup_take_photo, null);
		popup.findViewById(R.id.popup_take_phone).setOnClickListener(this);
		popup.findViewById(R.id.popup_local_phone).setOnClickListener(this);
		popup.findViewById(R.id.popup_cancel).setOnClickListener(this);
		photoPopup = new ApproveDialog(this, popup);
		voteUploader = new VoteUploader(this);
		voteSubmitter = new VoteSubmitter(this);
	}

	/**
	 * The id comes from OPTION_IDS while it has entries: the third field (n = 2) gets
	 * vote_option_3, and the sixth (n = 5) gets a generated id. The hint numbers the field n + 1,
	 * since the count is read before the field is added.
	 */
	private void addOption() {
		EditText option = (EditText) getLayoutInflater().inflate(R.layout.oa_vote_option_edit, optionsLayout, false);
		int n = optionsLayout.getChildCount();
		option.setId(n < OPTION_IDS.length ? OPTION_IDS[n] : View.generateViewId());
		option.setHint(getString(R.string.oa_vote_option_hint, optionsLayout.getChildCount() + 1));
		optionsLayout.addView(option);
	}

	/** Shows the cover pictures after they changed. */
	void refreshImages() {
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vote_btn_add:
			addOption();
			break;
		case R.id.vote_btn_cover:
			photoPopup.show(v);
			break;
		case R.id.popup_take_phone:
			photoPopup.dismiss();
			CropPhotoHelper.takePhoto(this);
			break;
		case R.id.popup_local_phone:
			photoPopup.dismiss();
			CropPhotoHelper.pickFromAlbum(this);
			break;
		case R.id.popup_cancel:
			photoPopup.dismiss();
			break;
		case R.id.right_tv:
			release();
			break;
		// Any other click closes the screen without setting a result.
		default:
			finish();
			break;
		}
	}

	/**
	 * Stops with a toast when the trimmed text is empty or fewer than two option fields hold
	 * non-blank text. Otherwise it shows the loading state and hands the cover to the uploader.
	 */
	private void release() {
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			ToastUtils.show(this, "请输入投票内容");
			return;
		}
		// Example: fields "A", "  ", "B" give count 2 and pass; "A", "" give 1 and stop.
		int count = 0;
		for (int i = 0; i < optionsLayout.getChildCount(); i++) {
			if (!TextUtils.isEmpty(((EditText) optionsLayout.getChildAt(i)).getText().toString().trim())) {
				count++;
			}
		}
		if (count < 2) {
			ToastUtils.show(this, "投票项不能少于两项");
			return;
		}
		// The loading state is cleared only by onPublishSuccess or onUploadError.
		showLoading();
		voteUploader.upload(imageAdapter.items, imageAdapter.type);
	}

	@Override
	public void onPicturesUploaded(List<OAPictureBean> pictures) {
		List<String> urls = new ArrayList<String>();
		for (OAPictureBean picture : pictures) {
			urls.add(picture.img);
		}
		// Keys are the fields' positions, 0, 1, 2 and so on, in their order on screen.
		SparseArray<OAVoteOptionsBean> options = new SparseArray<OAVoteOptionsBean>();
		for (int i = 0; i < optionsLayout.getChildCount(); i++) {
			options.append(i, new OAVoteOptionsBean(((EditText) optionsLayout.getChildAt(i)).getText().toString().trim(), null));
		}
		// "1" when the multi button is checked; radio or no choice gives "0".
		String type = typeGroup.getCheckedRadioButtonId() == R.id.vote_type_multi ? "1" : "0";
		voteSubmitter.submit(contentEdit.getText().toString().trim(), null, options, null, null, type, OARequest.join(urls));
	}

	@Override
	public void onPublishSuccess() {
		hideLoading();
		ToastUtils.show(this, "发布成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onUploadError(String message, int code) {
		hideLoading();
		ToastUtils.show(this, message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pickers, camera shots and crops change nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Request 0 crops the returned content's Uri; request 1 crops the camera file at
		// cameraPhotoPath through a content Uri. Both crop to 360 x 360.
		case 0:
			CropPhotoHelper.startCrop(data.getData(), this, 360, 360);
			break;
		case 1:
			CropPhotoHelper.startCrop(CropPhotoHelper.contentUri(this, new File(CropPhotoHelper.cameraPhotoPath)), this, 360, 360);
			break;
		// Request 69 passes the crop result to handleCropResult with a callback bound to this
		// activity.
		case 69:
			CropPhotoHelper.handleCropResult(data, this, new VoteReleaseCropCallback(this));
			break;
		default:
			break;
		}
	}

	/** The cover: the cropped picture's file, shown until it is uploaded with its kind. */
	class ImageAdapter extends RecyclerView.Adapter<ViewHolder> {
		/**
		 * Files of the current cover, read by release for the upload.
		 */
		final List<String> items = new ArrayList<String>();
		/**
		 * Kind stored with the files, passed on to the uploader.
		 */
		String type;

		/** Takes the pictures' files in place of the ones before: a vote has one cover. */
		void addItems(List<String> paths, String type) {
			// Clears before adding, so each call leaves only the latest paths.
			this.type = type;
			items.clear();
			items.addAll(paths);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_details_picture, parent, false));
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			((ImageView) holder.getConvertView()).setImageURI(Uri.fromFile(new File(items.get(position))));
		}
	}
}
