package com.app.dpw.widget.release_moment;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The file of a picture's uri: a file uri's path, or the file that the media store keeps for a content uri. */
public final class ImageUtils {

	private ImageUtils() {
	}

	public static String getPathFromUri(Uri uri, Activity activity) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = activity.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public static String getPath(Uri uri, Activity activity) {
		return getPathFromUri(uri, activity);
	}
}
