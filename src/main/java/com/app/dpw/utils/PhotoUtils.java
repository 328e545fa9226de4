package com.app.dpw.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;

import java.io.File;

/**
 * Crops a picked or a camera photo into temp.jpg in the storage root, returning with request
 * code 2.
 */
public final class PhotoUtils {

	private PhotoUtils() {
	}

	/**
	 * Crops the image that the album returned in data.
	 */
	public static void startCrop(Intent data, Activity activity, int aspectX, int aspectY, int outputX, int outputY) {
		startCrop(data.getData(), activity, aspectX, aspectY, outputX, outputY);
	}

	/**
	 * Crops the camera's photo (CropPhotoHelper.cameraPhotoPath) to a 360 x 360 square.
	 */
	public static void startCropFromCamera(Activity activity) {
		startCrop(CropPhotoHelper.contentUri(activity, new File(CropPhotoHelper.cameraPhotoPath)), activity, 1, 1, 360, 360);
	}

	private static void startCrop(Uri source, Activity activity, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
		activity.startActivityForResult(intent, 2);
	}
}
