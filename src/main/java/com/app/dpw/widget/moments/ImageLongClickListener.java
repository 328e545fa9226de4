/*
 * Opens the save-or-share dialog on a long press of the photo, except when the fragment was
 * created with the isFromOA flag set.
 */
package com.app.dpw.widget.moments;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
        final ImageDetailFragment fragment;

        ImageLongClickListener(ImageDetailFragment imageDetailFragment) {
            fragment = imageDetailFragment;
        }

        @Override
        public boolean onLongClick(View view) {
            if(!fragment.fromOA) fragment.showSaveDialog();

            return false;
        }
    }
