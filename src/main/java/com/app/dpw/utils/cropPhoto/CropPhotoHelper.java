package com.app.dpw.utils.cropPhoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.app.dpw.R;
import com.app.library.utils.ToastUtils;

import java.io.File;

/**
 * Takes a photo (request code 1, into cameraPhotoPath) or picks one from the album (request code
 * 0), crops it (request code 69), and hands the cropped image to a {@link CropCallback}.
 */
public final class CropPhotoHelper {

	public interface CropCallback {
		void onCropped(Uri uri, Bitmap bitmap);
	}

	/** Where the camera writes the photo that takePhoto asks for. */
	public static String cameraPhotoPath = Environment.getExternalStorageDirectory() + "/camera.jpg";
	private static final String CROP_PATH = Environment.getExternalStorageDirectory() + "/crop.jpg";

	private CropPhotoHelper() {
	}

	public static void takePhoto(Activity activity) {
		activity.startActivityForResult(cameraIntent(activity), 1);
	}

	public static void takePhoto(Fragment fragment) {
		fragment.startActivityForResult(cameraIntent(fragment.getActivity()), 1);
	}

	/** The app's own file as a content uri (FileProvider, res/xml/file_paths) that another app may open. */
	public static Uri contentUri(Context context, File file) {
		return FileProvider.getUriForFile(context, "com.app.dpw.fileprovider", file);
	}

	public static void pickFromAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Crops the image to a width x height picture of that aspect.
	 */
	public static void startCrop(Uri source, Activity activity, int width, int height) {
		activity.startActivityForResult(cropIntent(source, width, height), 69);
	}

	public static void startCrop(Uri source, Fragment fragment, int width, int height) {
		fragment.startActivityForResult(cropIntent(source, width, height), 69);
	}

	/**
	 * Reads the cropped picture and hands it to the callback; the bitmap is null when none was
	 * written.
	 */
	public static void handleCropResult(Intent data, Activity activity, CropCallback callback) {
		callback.onCropped(Uri.fromFile(new File(CROP_PATH)), BitmapFactory.decodeFile(CROP_PATH));
	}

	public static void handleCropError(Intent data, Activity activity) {
		ToastUtils.show(activity, R.string.crop_failed);
	}

	private static Intent cameraIntent(Context context) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri(context, new File(cameraPhotoPath)));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return intent;
	}

	private static Intent cropIntent(Uri source, int width, int height) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CROP_PATH)));
		return intent;
	}
}
