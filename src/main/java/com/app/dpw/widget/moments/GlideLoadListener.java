/*
 * Hides the fragment's loading bar once Glide finishes a load, whether it succeeds or fails. On
 * failure it also shows the exception message as a short toast.
 */
package com.app.dpw.widget.moments;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GlideLoadListener implements RequestListener<String, GlideDrawable> {
        final ImageDetailFragment fragment;

        GlideLoadListener(ImageDetailFragment imageDetailFragment) {
            fragment = imageDetailFragment;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            fragment.loadingBar.setVisibility(View.GONE);
            // Returning false lets Glide go on with its default handling, so the error drawable
            // set in onActivityCreated is still shown.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            fragment.loadingBar.setVisibility(View.GONE);
            // Returning false leaves Glide to put the loaded drawable into the PhotoView itself.
            return false;
        }
    }
