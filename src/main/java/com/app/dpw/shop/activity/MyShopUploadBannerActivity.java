/*
 * Two clicks drive it. add_tv opens the system picker, and the picked image's path goes to
 * ImageUploader with type "banner" while a loading view shows; each answer's albums are appended
 * to banners and the count is redrawn. sure_tv returns the whole list, but only after at least one
 * upload has succeeded.
 */
package com.app.dpw.shop.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.shop.api.ImageUploader;
import com.app.dpw.widget.release_moment.ImageUtils;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Banner pictures: each picture chosen from the gallery is uploaded; sure returns the uploaded
 * ones as extra:img_list.
 */
public class MyShopUploadBannerActivity extends BaseActivity implements View.OnClickListener,
		ImageUploader.ImageUploadCallback {
	/**
	 * Grows only through successful uploads and never shrinks here; picking the same picture twice
	 * adds it twice.
	 */
	private final ArrayList<AlbumInfo> banners = new ArrayList<AlbumInfo>();
	private TextView countText;
	private ImageUploader uploader;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.upload_banner_activity);
	}

	@Override
	protected void initViews() {
		countText = (TextView) findViewById(R.id.count_tv);
		findViewById(R.id.add_tv).setOnClickListener(this);
		findViewById(R.id.sure_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		uploader = new ImageUploader(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than add_tv is handled as sure.
		if (v.getId() == R.id.add_tv) {
			startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
		} else if (banners.isEmpty()) {
			ToastUtils.show(this, getString(R.string.choose_banner));
		} else {
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra:img_list", banners));
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one without a uri, is ignored. requestCode is not checked, so any
		// RESULT_OK with data starts an upload.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			List<String> paths = new ArrayList<String>();
			// Each pick yields one picture, so each upload sends a one-element list.
			paths.add(ImageUtils.getPath(data.getData(), this));
			showLoading();
			uploader.upload(paths, "banner");
		}
	}

	@Override
	public void onSuccess(List<AlbumInfo> albums) {
		hideLoading();
		banners.addAll(albums);
		countText.setText(getString(R.string.banner_count, banners.size()));
	}

	@Override
	public void onFailure(String msg, int code) {
		// Calling hideLoading on both paths pairs it with the showLoading before the upload; a
		// failure leaves banners unchanged.
		hideLoading();
		ToastUtils.show(this, msg);
	}
}
