/*
 * Saves a cropped photo for the add-picture fragment as a timestamped PNG in an image folder on
 * external storage, then uploads it. The fragment's path list is cleared first, so each upload
 * sends only the newest path, while its bitmap list keeps every photo.
 */
package com.app.dpw.oa.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.utils.PhotoSaveUtils;

class OAAddPictureCropCallback implements CropPhotoHelper.CropCallback {
    OAAddPictureCropCallback(OAAddPictureFragment fragment) {
        this.fragment = fragment;
    }

    final OAAddPictureFragment fragment;

    @Override
    public void onCropped(Uri crop, Bitmap bitmap) {
        fragment.imagePaths.clear();
        String local = PhotoSaveUtils.saveBitmap(fragment.getActivity(), bitmap, 0,
                        Environment.getExternalStorageDirectory().getPath() + "/image",
                        System.currentTimeMillis() + ".png", false);
        // Only the bitmap count is checked, and the bitmap is saved before the check; at 20
        // bitmaps nothing is uploaded or shown.
        if (fragment.bitmaps.size() < 20) {
            fragment.imagePaths.add(local);
            fragment.bitmaps.add(bitmap);
            fragment.presenter.upload(fragment.imagePaths, "pics");
            fragment.showLoading();
            fragment.imageAdapter.notifyDataChanged();
            if (fragment.bitmaps.size() > 0) {
                fragment.gridView.setVisibility(View.VISIBLE);
            }
        }
    }
}
