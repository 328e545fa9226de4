package com.app.dpw.widget.moments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.app.library.utils.PhotoSaveUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

class SaveImageClickListener implements View.OnClickListener {
        final ImageDetailFragment fragment;
        final Dialog dialog;

        SaveImageClickListener(ImageDetailFragment imageDetailFragment,Dialog dialog) {
            fragment = imageDetailFragment;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            Drawable d = fragment.photoView.getDrawable();
            // Glide shows the loaded picture as a GlideBitmapDrawable, its error picture as a
            // BitmapDrawable. The dialog closes only after the save call returns.
            Bitmap bitmap = d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : ((BitmapDrawable) d).getBitmap();

            PhotoSaveUtils.saveImageToGallery(fragment.getActivity(),bitmap);
            dialog.dismiss();
        }
    }
