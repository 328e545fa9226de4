/*
 * Takes the cropped cover image, saves it as a local PNG, shows it at once as the list header
 * background and starts its upload, with a loading indicator.
 */
package com.app.dpw.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.utils.PhotoSaveUtils;

import java.util.ArrayList;
import java.util.List;

class CoverCropCallback
    implements CropPhotoHelper.CropCallback
{
    final CommunicationMomentsActivity activity;

    CoverCropCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCropped(Uri uri, Bitmap bitmap)
    {
        // With a null bitmap nothing is saved or uploaded and no loading indicator appears.
        if(bitmap != null)
        {
            List<String> paths = new ArrayList<>();
            // The upload takes a list of paths, so the one saved file is wrapped in a single-item
            // list.
            paths.add(PhotoSaveUtils.saveBitmap(activity, bitmap, 0, null, "moments_bg.png", true));
            activity.momentsListView.setHeadBg(bitmap);
            activity.coverUploadRequest.upload(paths, "moment_cover");
            activity.showLoading();
        }
    }
}
