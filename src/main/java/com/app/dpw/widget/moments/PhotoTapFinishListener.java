/*
 * Any tap on the photo closes the image screen: the attacher's cleanup runs first, then the
 * hosting activity is finished.
 */
package com.app.dpw.widget.moments;

import android.view.View;

class PhotoTapFinishListener implements com.app.library.widget.photoview.PhotoViewAttacher.OnPhotoTapListener {
        final ImageDetailFragment fragment;

        PhotoTapFinishListener(ImageDetailFragment imageDetailFragment) {
            fragment = imageDetailFragment;
        }

        @Override
        public void onPhotoTap(View view, float x, float y) {
            fragment.photoAttacher.cleanup();
            fragment.getActivity().finish();
        }
    }
