/*
 * Takes a cropped cover photo, saves it to a file, shows it as the moments header at once, uploads
 * it and shows the loading indicator.
 */
package com.app.dpw.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.utils.PhotoSaveUtils;

import java.util.ArrayList;
import java.util.List;

class OtherMomentsCoverCropCallback implements CropPhotoHelper.CropCallback {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsCoverCropCallback(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(Uri uri, Bitmap bitmap) {
        // A null bitmap does nothing: nothing is saved, shown or uploaded.
        if (bitmap != null) {
            List<String> filePaths = new ArrayList<>();
            // The saved file's path is the only entry in the upload list, which is sent with the
            // "moment_cover" tag.
            filePaths.add(PhotoSaveUtils.saveBitmap(this.activity, bitmap, 0, null, "moments_bg.png", true));
            this.activity.momentsListView.setHeadBg(bitmap);
            this.activity.uploadRequest.upload(filePaths, "moment_cover");
            this.activity.showLoading();
        }
    }
}
