/*
 * Handles a cropped photo for CreateGroupActivity according to the activity's pickTarget. Target 0
 * is saved and uploaded as the business licence image, and target 1 as the logo. Either target
 * keeps the bitmap in activity.bitmaps under its pickTarget key and shows progress while the
 * upload runs.
 */
package com.app.dpw.group.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.utils.PhotoSaveUtils;

import java.util.ArrayList;
import java.util.List;

class CreateGroupCropCallback implements CropPhotoHelper.CropCallback {
	
	final CreateGroupActivity activity;
	
	CreateGroupCropCallback(CreateGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCropped(Uri uri, Bitmap bitmap) {
		List<String> list = new ArrayList<String>();
		// Any pickTarget other than 0 or 1 drops the bitmap without saving, uploading or showing
		// progress.
		if (activity.pickTarget == 0) {
			activity.bitmaps.append(activity.pickTarget, bitmap);
			list.add(PhotoSaveUtils.saveBitmap(activity, bitmap, 0, null, "business_license.png", true));
			activity.imageUploader.upload(list, "business_license");
			activity.showProgress();
		} else if (activity.pickTarget == 1) {
			activity.bitmaps.append(activity.pickTarget, bitmap);
			list.add(PhotoSaveUtils.saveBitmap(activity, bitmap, 0, null, "shoplogo.png", true));
			activity.imageUploader.upload(list, "logo");
			activity.showProgress();
		}
	}
	
	
}
