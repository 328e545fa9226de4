/*
 * Shows a translucent photo-choice dialog with an album pick, a camera capture and a cancel
 * button, inflating a new dialog on each showDialog call. It refuses to open, showing a toast,
 * when an SD card is available and getSdcardFreeSize() returns under 30. A fragment's activity
 * hosts the dialog when a fragment is set; otherwise the constructor's activity does. Each
 * button's listener gets this object, for its activity, and the new dialog, which the listener
 * dismisses after acting.
 */
package com.app.dpw.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;

public class PhotoChoiceDialog {

	Activity activity;
	private BaseFragment fragment;
	
	/**
	 * Takes effect on the next showDialog call; 0, the default, keeps the layout's background.
	 */
	public void setBackgroundColor(int color) {
		this.bgColor = color;
	}
	private int bgColor;
	private TextView titleView;
	private LinearLayout titleLayout;
	public PhotoChoiceDialog(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 显示选照片的dialog
	 * 
	 * @param title 标题
	 * @param isHaveTitle (是否有标题 true:有 false:无)
	 */
	public void showDialog(boolean isHaveTitle, String title) {
		// With no SD card available the space check is skipped and the dialog still opens.
		if (com.app.library.utils.StorageUtils.isSdcardAvailable() && com.app.library.utils.StorageUtils.getSdcardFreeSize() < 30) {
			ToastUtils.show(activity, R.string.sdcard_out_free_size);
			return;
		}
		Dialog dialog = null;
		View view = null;
		if (fragment != null) {// 针对fragment中调用dialog
			dialog = new Dialog(fragment.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
			view = fragment.getActivity().getLayoutInflater().inflate(
					R.layout.person_photo_dialog, null);
		} else {
			dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
			view = activity.getLayoutInflater().inflate(R.layout.person_photo_dialog, null);
		}
		
		if (bgColor != 0) {
			view.setBackgroundColor(bgColor);
		}
		// These fields are overwritten on each call and point at the views of the latest dialog.
		titleView = (TextView) view.findViewById(R.id.title_tv);
		titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
		if (isHaveTitle) {
			titleView.setText(title);
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}

		view.findViewById(R.id.local_phone).setOnClickListener(
				new LocalPhotoClickListener(this, dialog));
		view.findViewById(R.id.take_phone).setOnClickListener(
				new TakePhotoClickListener(this, dialog));
		view.findViewById(R.id.take_phone_cancel).setOnClickListener(
				new CancelPhotoClickListener(this, dialog));
		dialog.setContentView(view);
		dialog.show();
	}
	
}
