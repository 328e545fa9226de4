/*
 * Takes a cropped option picture for GroupVoteReleaseActivity, saves it as pic.png, uploads it
 * with type "image" and shows loading. The upload reports to the activity's onPicturesUploaded or
 * onUploadError.
 */
package com.app.dpw.group.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.utils.PhotoSaveUtils;

import java.util.ArrayList;

class VoteCropCallback implements CropPhotoHelper.CropCallback {
    final GroupVoteReleaseActivity activity;

    VoteCropCallback(GroupVoteReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(Uri uri, Bitmap bitmap) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(PhotoSaveUtils.saveBitmap(activity, bitmap, 0, null, "pic.png", true));
        activity.voteUploader.upload(list, "image");

        activity.showLoading();
    }
}
