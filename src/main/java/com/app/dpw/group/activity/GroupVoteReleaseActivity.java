/*
 * Builds and publishes a group vote from vote text, at least two filled options with optional
 * pictures, participants picked in an embedded OAAddAvatarFragment, a radio or multiple-choice
 * method, and start and end times. Options live in a SparseArray keyed 0..n-1 that the adapter
 * reads and its shared text watcher writes into. Tapping an empty picture sets
 * pendingImagePosition and runs the photo and crop flow through onActivityResult. VoteCropCallback
 * uploads the crop, and onPicturesUploaded stores the returned URL on that option. The sure button
 * validates every field and passes them to VoteSubmitter, whose success finishes with RESULT_OK.
 */
package com.app.dpw.group.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.common.PhotoChoiceDialog;
import com.app.dpw.oa.activity.DeleteOptionsActivity;
import com.app.dpw.oa.activity.OALargeImageActivity;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.bean.OAPictureBean;
import com.app.dpw.oa.bean.OAVoteOptionsBean;
import com.app.dpw.oa.biz.VoteSubmitter;
import com.app.dpw.oa.biz.VoteUploader;
import com.app.dpw.oa.fragment.OAAddAvatarFragment;
import com.app.dpw.oa.util.DateTimeUtils;
import com.app.dpw.oa.util.ImageLoaderUtils;
import com.app.dpw.oa.widget.time.OATimePickerDialog;
import com.app.dpw.oa.widget.time.config.TimePickerMode;
import com.app.dpw.oa.widget.time.listener.TimePickListener;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.dpw.widget.ApproveDialog;
import com.app.library.utils.DialogUtil;
import com.app.library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupVoteReleaseActivity extends FragmentActivity implements View.OnClickListener,
		VoteUploader.UploadCallback, VoteSubmitter.SubmitCallback, TimePickListener {

	private EditText contentEdit;
	private RecyclerView voteList;
	private TextView methodText;
	private TextView startText;
	private TextView endText;
	private FrameLayout deleteLayout;

	private OAAddAvatarFragment memberFragment;

	private ApproveDialog methodPopup;
	private OATimePickerDialog timePicker;

	/**
	 * Stays null until a method is picked in the popup, then holds "0" for radio or "1" for
	 * multiple choice; it is passed to submit as is, so an unpicked method is sent as null.
	 */
	private String voteType = null;

	PhotoChoiceDialog photoPicker;
	private Dialog loadingDialog;

	/**
	 * Every append uses size() as its key, so keys stay contiguous from 0 and get(position) and
	 * valueAt(i) address the same option.
	 */
	SparseArray<OAVoteOptionsBean> options;
	private VoteOptionsAdapter adapter;
	private VoteSubmitter voteSubmitter;
	VoteUploader voteUploader;

	/**
	 * Index of the option waiting for an uploaded picture, or -1 when none; the picture click sets
	 * it, and upload success or error resets it.
	 */
	int pendingImagePosition = -1;

	// 选取图片回调
	CropPhotoHelper.CropCallback cropCallback = new VoteCropCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_vote_release_activity);

		contentEdit = (EditText) findViewById(R.id.vote_et_content);
		voteList = (RecyclerView) findViewById(R.id.vote_list);
		methodText = (TextView) findViewById(R.id.vote_tv_method);
		startText = (TextView) findViewById(R.id.vote_tv_start);
		endText = (TextView) findViewById(R.id.vote_tv_end);

		findViewById(R.id.vote_btn_add).setOnClickListener(this);
		findViewById(R.id.vote_btn_method).setOnClickListener(this);
		findViewById(R.id.vote_btn_start).setOnClickListener(this);
		findViewById(R.id.vote_btn_end).setOnClickListener(this);

		deleteLayout = (FrameLayout) findViewById(R.id.vote_btn_delete);
		deleteLayout.setOnClickListener(this);

		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.vote_release)
				.setRightText(R.string.sure).setRightClickListener(this).build();

		photoPicker = new PhotoChoiceDialog(this);
		photoPicker.setBackgroundColor(getResources().getColor(R.color.half_transparent));

		// One picker serves both fields; the tag given to show tells onTimeSet which field to
		// fill.
		timePicker = new OATimePickerDialog.Builder().setCallBack(this).setType(TimePickerMode.ALL).build();

		initMemberFragment();
		initMethodPopup();

		// A vote starts with two blank options under keys 0 and 1, the floor that the add and
		// delete paths keep.
		options = new SparseArray<OAVoteOptionsBean>();
		options.append(options.size(), new OAVoteOptionsBean("", ""));
		options.append(options.size(), new OAVoteOptionsBean("", ""));

		voteSubmitter = new VoteSubmitter(this);
		voteUploader = new VoteUploader(this);

		// vertical list
		voteList.setLayoutManager(new VoteLayoutManager(this, this, LinearLayoutManager.VERTICAL, false));

		adapter = new VoteOptionsAdapter();
		voteList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vote_btn_add: {
			// With keys 0..2, for example, the new option gets key 3.
			options.append(options.size(), new OAVoteOptionsBean("", ""));
			adapter.notifyDataSetChanged();

			// Delete is only offered above two options, so this screen keeps two as the floor.
			if (options.size() > 2)
				deleteLayout.setVisibility(View.VISIBLE);
			else
				deleteLayout.setVisibility(View.GONE);
			break;
		}

		case R.id.vote_btn_delete: {
			Intent intent = new Intent(this, DeleteOptionsActivity.class);
			Bundle bundle = new Bundle();
			// The result of DeleteOptionsActivity comes back to onActivityResult under request
			// 0x112.
			bundle.putSparseParcelableArray("extra:list", options);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0x112);
			break;
		}

		case R.id.vote_btn_method: {
			methodPopup.show(v);
			break;
		}
		case R.id.vote_btn_start: {
			timePicker.show(getSupportFragmentManager(), "start");
			break;
		}
		case R.id.vote_btn_end: {
			timePicker.show(getSupportFragmentManager(), "end");
			break;
		}

		case R.id.left_tv: {
			onBackPressed();
			break;
		}
		case R.id.right_tv: {
			// Each check below shows a toast and breaks out of the switch at the first failure, so
			// nothing is submitted until all of them pass.
			String content = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(this, "请输入投票内容");
				break;
			}

			// Only options with non-empty text count, e.g. texts "A", "" and "B" give 2 and pass.
			int count = 0;
			for (int i = 0; i < options.size(); i++) {
				OAVoteOptionsBean option = options.valueAt(i);
				if (option != null && !TextUtils.isEmpty(option.option))
					count++;
			}
			if (count < 2) {
				ToastUtils.show(this, "投票项不能少于两项");
				break;
			}

			// A null selection is treated like an empty one.
			ArrayList<OAMemberListBean> members = memberFragment.getSelectedMembers();
			if (members == null || members.size() < 1) {
				ToastUtils.show(this, "请选择参与者");
				break;
			}

			// Skips empty ids, so none left is no participant, and drops the trailing comma, e.g.
			// "12,34," becomes "12,34".
			StringBuilder sb = new StringBuilder();
			for (OAMemberListBean member : members) {
				if (TextUtils.isEmpty(member.id))
					continue;
				sb.append(member.id).append(",");
			}
			if (sb.length() == 0) {
				ToastUtils.show(this, "请选择参与者");
				break;
			}
			String strIds = sb.toString().trim();
			strIds = strIds.substring(0, sb.length() - 1);

			String start = startText.getText().toString().trim();
			if (TextUtils.isEmpty(start)) {
				ToastUtils.show(this, "请选择开始时间");
				break;
			}
			String end = endText.getText().toString().trim();
			if (TextUtils.isEmpty(end)) {
				ToastUtils.show(this, "请选择结束时间");
				break;
			}

			// 时间的校验
			long startTime = DateTimeUtils.toMillis(start, "yyyy-MM-dd HH:mm");
			// Both fields were written by onTimeSet in this same pattern, so parsing yields the
			// picked minute.
			long endTime = DateTimeUtils.toMillis(end, "yyyy-MM-dd HH:mm");

			// Checks run in this order: start after end, start in the past, end in the past, then
			// equal times. A start one minute ahead with an identical end passes the first three
			// and fails the last.
			if (startTime > endTime) {
				ToastUtils.show(this, "开始时间不能大于结束时间");
				break;
			}
			if (startTime < System.currentTimeMillis()) {
				ToastUtils.show(this, "开始时间不能小于当前时间");
				break;
			}
			if (endTime < System.currentTimeMillis()) {
				ToastUtils.show(this, "结束时间不能小于当前时间");
				break;
			}
			if (startTime == endTime) {
				ToastUtils.show(this, "开始时间不能等于结束时间");
				break;
			}

			// Options go unfiltered, blank rows included; the count above only enforces the
			// minimum.
			voteSubmitter.submit(content, strIds, options, start, end, voteType, null);
			break;
		}

		// The popup's buttons share this listener; each choice records its type code, shows its
		// label and closes the popup.
		case R.id.popup_btn_radio: {
			voteType = "0";
			methodText.setText(R.string.radio);
			methodPopup.dismiss();
			break;
		}

		case R.id.popup_btn_multi: {
			voteType = "1";
			methodText.setText(R.string.multi);
			methodPopup.dismiss();
			break;
		}

		case R.id.popup_btn_cancel: {
			methodPopup.dismiss();
			break;
		}
		}
	}

	/**
	 * Adds a multi-select OAAddAvatarFragment to vote_container; the sure button later reads its
	 * getSelectedMembers.
	 */
	private void initMemberFragment() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		Bundle args = new Bundle();
		args.putString("extra:title", "参与人(发起人默认为参与人)");
		args.putBoolean("extra:radio", false);
		args.putBoolean("extra:is_self", false);
		memberFragment = OAAddAvatarFragment.newInstance(args);

		ft.replace(R.id.vote_container, memberFragment);
		ft.commit();
	}

	/**
	 * Routes the popup's three buttons to this activity's onClick, which tells them apart by id.
	 */
	private void initMethodPopup() {
		View popup = LayoutInflater.from(this).inflate(R.layout.oa_popup_vote_method, null);
		popup.findViewById(R.id.popup_btn_radio).setOnClickListener(this);
		popup.findViewById(R.id.popup_btn_multi).setOnClickListener(this);
		popup.findViewById(R.id.popup_btn_cancel).setOnClickListener(this);

		methodPopup = new ApproveDialog(this, popup);
	}

	/**
	 * Formats the picked time in the pattern that submit parses, then writes it to the start or
	 * end field chosen by the dialog's tag; other tags are ignored.
	 */
	@Override
	public void onTimeSet(OATimePickerDialog timePickerDialog, long millis) {
		String tag = timePickerDialog.getTag();
		String time = DateTimeUtils.format(millis, "yyyy-MM-dd HH:mm");
		if ("start".equals(tag)) {
			startText.setText(time);
		} else if ("end".equals(tag)) {
			endText.setText(time);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onPublishSuccess() {
		ToastUtils.show(this, "发布成功");
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Uses only the first returned picture and stores it on the pending option. With nothing
	 * pending it returns early, before dismissLoading.
	 */
	@Override
	public void onPicturesUploaded(List<OAPictureBean> pictures) {
		if (pendingImagePosition < 0)
			return;

		options.get(pendingImagePosition).image = pictures.get(0).img;
		pendingImagePosition = -1;
		adapter.notifyDataSetChanged();
		dismissLoading();
	}

	/**
	 * Clears any pending index so the next picture tap starts fresh, then shows the message and
	 * hides loading.
	 */
	@Override
	public void onUploadError(String message, int code) {
		if (pendingImagePosition >= 0)
			pendingImagePosition = -1;

		ToastUtils.show(this, message);
		dismissLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each handled request needs RESULT_OK, so a cancelled pick, crop or delete screen changes
		// nothing.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		// 0 returns a content Uri in data, 1 leaves the photo at CropPhotoHelper.cameraPhotoPath; both
		// are cropped to 360x360.
		case 0:
			CropPhotoHelper.startCrop(data.getData(), this, 360, 360);
			break;
		case 1:
			CropPhotoHelper.startCrop(CropPhotoHelper.contentUri(this, new File(CropPhotoHelper.cameraPhotoPath)), this,
					360, 360);
			break;
		// 69 goes to handleCropResult with cropCallback, which reaches VoteCropCallback.onCropped;
		// 96 goes to handleCropError.
		case 69: {
			CropPhotoHelper.handleCropResult(data, this, cropCallback);
			break;
		}
		case 96: {
			CropPhotoHelper.handleCropError(data, this);
			break;
		}

		// Result of OALargeImageActivity: the returned option has its picture cleared, so bind
		// shows the camera icon for it again.
		case 0x101: {
			int position = data.getIntExtra("extra:position", -1);
			options.get(position).image = null;
			adapter.notifyDataSetChanged();
			break;
		}
		// Rebuilds options from the returned list, skipping nulls and re-keying from 0, e.g. [A,
		// null, C] becomes A at key 0 and C at key 1.
		case 0x112: {
			ArrayList<OAVoteOptionsBean> list = data.getParcelableArrayListExtra("extra:list");
			options.clear();
			for (OAVoteOptionsBean option : list) {
				if (option == null)
					continue;
				options.append(options.size(), option);
			}
			// Refills up to the two-option floor and shows delete only above two: keeping 0 adds
			// two blanks, and keeping 1 adds one.
			if (options.size() == 0) {
				deleteLayout.setVisibility(View.GONE);
				options.append(options.size(), new OAVoteOptionsBean("", ""));
				options.append(options.size(), new OAVoteOptionsBean("", ""));
			} else if (options.size() == 1) {
				deleteLayout.setVisibility(View.GONE);
				options.append(options.size(), new OAVoteOptionsBean("", ""));
			} else if (options.size() == 2) {
				deleteLayout.setVisibility(View.GONE);
			} else {
				deleteLayout.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
		}
	}

	/**
	 * Binds each option to a row with an EditText and an image. Typed text returns to options
	 * through one shared watcher attached to the focused row.
	 */
	class VoteOptionsAdapter extends RecyclerView.Adapter<VoteOptionsAdapter.OptionViewHolder> {

		/**
		 * Row last touched or focused; the shared watcher writes typed text into this option.
		 */
		int focusedPosition = RecyclerView.NO_POSITION;
		OptionTextWatcher textWatcher;

		@Override
		public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_item_vote_options, parent,
					false);
			itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.WRAP_CONTENT));
			return new OptionViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(OptionViewHolder holder, int position) {
			holder.bind(position);
		}

		@Override
		public int getItemCount() {
			// Reports the array size once it holds at least two options, and otherwise 2, the
			// floor this screen keeps.
			return (options != null && options.size() > 1) ? options.size() : 2;
		}

		/**
		 * Shared by every row and writes into the option at focusedPosition, so focusedPosition
		 * must be set before this watcher is attached.
		 */
		class OptionTextWatcher implements TextWatcher {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text is stored trimmed, and an emptied field stores null, which the submit count
				// treats as blank.
				if (s.length() > 0) {
					options.get(focusedPosition).option = s.toString().trim();
				} else {
					options.get(focusedPosition).option = null;
				}
			}
		}

		class OptionViewHolder extends RecyclerView.ViewHolder {

			EditText itemText;
			ImageView itemImage;

			public OptionViewHolder(View itemView) {
				super(itemView);
				itemText = (EditText) itemView.findViewById(R.id.item_text);
				itemImage = (ImageView) itemView.findViewById(R.id.item_image);
			}

			public void bind(int position) {
				OAVoteOptionsBean item = options.get(position);

				// Holders are reused across positions, so the tag carries the current position to
				// the touch, focus and image listeners.
				itemText.setTag(position);
				itemText.setOnTouchListener(new OptionTouchListener());
				itemText.setOnFocusChangeListener(new OptionFocusListener());
				// Clearing focus fires the focus listener, which detaches the shared watcher, so
				// setText below cannot write this row's text into another option.
				itemText.clearFocus();

				if (focusedPosition != RecyclerView.NO_POSITION && focusedPosition == position) {
					itemText.requestFocus();
				}

				if (!TextUtils.isEmpty(item.option)) {
					itemText.setText(item.option);
				} else {
					// A blank option shows a numbered hint, e.g. position 0 shows "1." before the
					// prompt.
					itemText.setHint((position + 1) + ".请输入投票项");
					itemText.setText("");
				}

				itemText.setSelection(itemText.getText().length());

				// An image URL shows the uploaded picture; otherwise the camera icon appears.
				if (!TextUtils.isEmpty(item.image)) {
					ImageLoaderUtils.display(item.image, itemImage);
				} else {
					itemImage.setImageResource(R.drawable.oa_icon_camera_dark);
				}

				itemImage.setTag(position);
				itemImage.setOnClickListener(new OptionImageClickListener());
			}

			class OptionTouchListener implements View.OnTouchListener {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Records the touched row on finger-up; returning false lets the EditText
					// still take focus and place the cursor.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						focusedPosition = (Integer) v.getTag();
					}
					return false;
				}
			}

			class OptionFocusListener implements View.OnFocusChangeListener {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText view = (EditText) v;
					if (textWatcher == null) {
						textWatcher = new OptionTextWatcher();
					}

					// Focus sets focusedPosition before attaching the watcher, and losing focus
					// detaches it, so rows without focus do not write into options.
					if (hasFocus) {
						focusedPosition = (Integer) v.getTag();
						view.addTextChangedListener(textWatcher);
					} else {
						view.removeTextChangedListener(textWatcher);
					}
				}
			}

			class OptionImageClickListener implements View.OnClickListener {

				@Override
				public void onClick(View v) {
					// A row with a picture opens it large under request 0x101, whose result clears
					// it. An empty row records pendingImagePosition and opens the photo dialog.
					int position = (Integer) v.getTag();
					String url = options.get(position).image;
					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(GroupVoteReleaseActivity.this, OALargeImageActivity.class);
						intent.putExtra("extra:position", position);
						intent.putExtra("extra:image", url);
						startActivityForResult(intent, 0x101);
					} else {
						pendingImagePosition = position;
						photoPicker.showDialog(false, null);
					}
				}
			}
		}
	}

	/**
	 * Creates the dialog once and shows it only when hidden, so repeated uploads reuse the same
	 * dialog.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = DialogUtil.createLoadingDialog(this, "文件上传中，请稍后...");
		}
		if (!loadingDialog.isShowing())
			loadingDialog.show();
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
}
