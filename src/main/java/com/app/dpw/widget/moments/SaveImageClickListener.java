package com.app.dpw.widget.moments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.app.library.utils.PhotoSaveUtils;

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
            // The shown drawable must be a BitmapDrawable; any other type throws
            // ClassCastException here. The dialog closes only after the save call returns.
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

            PhotoSaveUtils.saveImageToGallery(fragment.getActivity(),bitmap);
            dialog.dismiss();
        }
    }
