/*
 * Takes, crops and uploads up to 20 photos and keeps two parallel lists. bitmaps holds what the
 * grid shows; pictures holds the addresses the uploads return. A click on the add button starts
 * the camera (result case 1), which starts a 360 by 360 crop (result case 69).
 * OAAddPictureCropCallback receives the crop result. VoteUploader reports back through
 * onPicturesUploaded or onUploadError. Opening a picture large (request 0x101) can send back its
 * position, which is then removed from both lists at the same index.
 */
package com.app.dpw.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.dpw.oa.activity.OALargeImageActivity;
import com.app.dpw.oa.bean.OAPictureBean;
import com.app.dpw.oa.biz.VoteUploader;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of up to 20 pictures, each taken with the camera, cropped square and uploaded ("pics");
 * a tap on one shows it large, from where it can be removed. getPictures() gives their addresses.
 */
public class OAAddPictureFragment extends BaseFragment implements View.OnClickListener, VoteUploader.UploadCallback,
		AdapterView.OnItemClickListener {
	List<String> imagePaths = new ArrayList<String>();
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Upload addresses in upload order; onItemClick and the removal case use its indices as those
	 * of bitmaps.
	 */
	private final ArrayList<String> pictures = new ArrayList<String>();
	VoteUploader presenter;
	ImageAdapter imageAdapter;
	GridView gridView;
	private View rootView;

	/**
	 * Returns the list itself, not a copy, so the caller sees later uploads and removals.
	 */
	public ArrayList<String> getPictures() {
		return pictures;
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.oa_add_picture_fragment, container, false);
		}
		return rootView;
	}

	@Override
	protected void initViews() {
		gridView = (GridView) rootView.findViewById(R.id.picture_grid);
		gridView.setOnItemClickListener(this);
		rootView.findViewById(R.id.picture_add_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		imageAdapter = new ImageAdapter();
		gridView.setAdapter(imageAdapter);
		presenter = new VoteUploader(this);
	}

	@Override
	public void onClick(View v) {
		// Counts the bitmaps shown, not the uploaded addresses.
		if (bitmaps.size() >= 20) {
			ToastUtils.show(getActivity(), "图片最多只能是20张");
		} else {
			CropPhotoHelper.takePhoto(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only positions that already have an address open the large view; a bitmap without an
		// address yet does nothing on a tap.
		if (position < pictures.size()) {
			Intent intent = new Intent(getActivity(), OALargeImageActivity.class);
			intent.putExtra("extra:image", pictures.get(position));
			intent.putExtra("extra:position", position);
			// The same code selects the removal case in onActivityResult.
			startActivityForResult(intent, 0x101);
		}
	}

	@Override
	public void onPicturesUploaded(List<OAPictureBean> uploaded) {
		hideLoading();
		// Only appends addresses; the grid is not refreshed here because it shows bitmaps.
		for (OAPictureBean picture : uploaded) {
			pictures.add(picture.img);
		}
	}

	@Override
	public void onUploadError(String message, int code) {
		hideLoading();
		// Drops the last entry of bitmaps and refreshes the grid.
		bitmaps.remove(bitmaps.size() - 1);
		imageAdapter.notifyDataChanged();
		ToastUtils.show(getActivity(), message);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera, crop or large view leaves both lists unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			// Case 1 is the camera's result: the photo saved at cameraPhotoPath is cropped to 360
			// by 360.
			CropPhotoHelper.startCrop(CropPhotoHelper.contentUri(getActivity(), new File(CropPhotoHelper.cameraPhotoPath)), this, 360, 360);
			break;
		case 69:
			// Case 69 is the crop's result, handed with this fragment to OAAddPictureCropCallback.
			CropPhotoHelper.handleCropResult(data, getActivity(), new OAAddPictureCropCallback(this));
			break;
		case 0x101:
			// The large view sends back the position it was given, and that index is removed from
			// both lists to keep them parallel.
			int position = data.getIntExtra("extra:position", -1);
			pictures.remove(position);
			bitmaps.remove(position);
			imageAdapter.notifyDataChanged();
			break;
		default:
			break;
		}
	}

	/** The pictures taken, as bitmaps. */
	class ImageAdapter extends BaseAdapter {
		/**
		 * Also hides the grid while there are no bitmaps and shows it again once there is one.
		 */
		void notifyDataChanged() {
			notifyDataSetChanged();
			gridView.setVisibility(bitmaps.isEmpty() ? View.GONE : View.VISIBLE);
		}

		@Override
		public int getCount() {
			return bitmaps.size();
		}

		@Override
		public Bitmap getItem(int position) {
			return bitmaps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_details_picture, parent, false);
			}
			((ImageView) convertView).setImageBitmap(bitmaps.get(position));
			return convertView;
		}
	}
}
