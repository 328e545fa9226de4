/*
 * Shows a translucent full-window dialog with three buttons, inflating a new dialog from the
 * person_photo_dialog layout on each showDialog call. It refuses to open when an SD card is
 * available and getSdcardFreeSize() returns less than 30, and shows a toast instead. The
 * fragment's activity hosts the dialog when a fragment is set; otherwise the constructor's
 * activity does. Each button gets a listener holding this object and the new dialog, so a tap can
 * reach the host and that same dialog instance.
 */
package com.app.dpw.city.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.StorageUtils;
import com.app.library.utils.ToastUtils;

public class CityPhotoDialog {

	Activity activity;
	BaseFragment fragment;

	private int bgColor;
	private TextView titleView;
	private LinearLayout titleLayout;

	public CityPhotoDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 显示选照片的dialog
	 * 
	 * @param title 标题
	 * @param isHaveTitle
	 *            (是否有标题 true:有 false:无)
	 */
	public void showDialog(boolean isHaveTitle, String title) {
		if (StorageUtils.isSdcardAvailable() && StorageUtils.getSdcardFreeSize() < 30) {
			ToastUtils.show(activity,
					R.string.sdcard_out_free_size);
			return;
		}
		Dialog photo_dialog = null;
		View view = null;
		if (fragment != null) {// 针对fragment中调用dialog
			photo_dialog = new Dialog(fragment.getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar);
			view = fragment.getActivity().getLayoutInflater().inflate(
					R.layout.person_photo_dialog, null);
		} else {
			photo_dialog = new Dialog(activity,
					android.R.style.Theme_Translucent_NoTitleBar);
			view = activity.getLayoutInflater().inflate(
					R.layout.person_photo_dialog, null);
		}

		// Only a positive bgColor replaces the layout's own background; at the default 0 the
		// inflated background stays.
		if (bgColor > 0) {
			view.setBackgroundColor(bgColor);
		}
		titleView = (TextView) view.findViewById(R.id.title_tv);
		titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
		if (isHaveTitle) {
			titleView.setText(title);
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}

		view.findViewById(R.id.local_phone).setOnClickListener(
				new CityLocalPhotoClickListener(this, photo_dialog));
		view.findViewById(R.id.take_phone).setOnClickListener(
				new CityTakePhotoClickListener(this, photo_dialog));
		view.findViewById(R.id.take_phone_cancel).setOnClickListener(
				new CityCancelPhotoClickListener(this, photo_dialog));
		photo_dialog.setContentView(view);
		photo_dialog.show();
	}

}
