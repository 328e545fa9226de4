/*
 * Adds a cropped photo to the vote being released. The bitmap is saved as pic.png through
 * PhotoSaveUtils, the saved path is added to the image adapter as an "image" item, and the
 * activity then refreshes its images.
 */
package com.app.dpw.oa.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.utils.PhotoSaveUtils;

import java.util.ArrayList;

class VoteReleaseCropCallback implements CropPhotoHelper.CropCallback {

    final VoteReleaseActivity activity;

    VoteReleaseCropCallback(VoteReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(Uri path, Bitmap bitmap) {
        String imagePath = PhotoSaveUtils.saveBitmap(activity, bitmap, 0, null, "pic.png", true);
        ArrayList<String> items = new ArrayList<String>();
        items.add(imagePath);
        activity.imageAdapter.addItems(items, "image");
        activity.refreshImages();
    }
}
