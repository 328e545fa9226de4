/*
 * Takes a cropped photo, saves it as "pic.png" through PhotoSaveUtils and logs its size. It then
 * uploads its path if the fragment holds fewer than 20 pictures. newPictures is cleared first, so
 * the upload sends only this one path.
 */
package com.app.dpw.oa.fragment;

import android.graphics.Bitmap;
import android.net.Uri;

import com.app.dpw.common.compress.ImageCompressor;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.utils.LogUtils;
import com.app.library.utils.PhotoSaveUtils;

class UploadPictureCropCallback implements CropPhotoHelper.CropCallback {
    final UploadPictureFragment fragment;

    UploadPictureCropCallback(UploadPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCropped(Uri crop, Bitmap bitmap) {
        fragment.newPictures.clear();
        String local = PhotoSaveUtils.saveBitmap(fragment.getActivity(), bitmap, 0, null, "pic.png", true);

        // getImageSize is read at index 0 for the logged width and index 1 for the height, one
        // call for each.
        int w = ImageCompressor.getInstance(fragment.getContext()).getImageSize(local)[0];
        int h = ImageCompressor.getInstance(fragment.getContext()).getImageSize(local)[1];

        LogUtils.log(fragment.getActivity().getClass(), w + " * " + h);

        if (fragment.pictures.size() < 20) {
            fragment.newPictures.add(local);
            fragment.presenter.upload(fragment.newPictures, "pic");
            fragment.showLoading();
        }
    }
}
