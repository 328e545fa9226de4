package com.app.dpw.widget.moments;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.g.b.j;

/**
 * Hides the loading bar however the load ends. Both methods return false.
 */
class GlideLoadListener implements com.bumptech.glide.g.d<String, com.bumptech.glide.d.d.b.b_2> {
        final ImageDetailFragment fragment;

        GlideLoadListener(ImageDetailFragment imageDetailFragment) {
            fragment = imageDetailFragment;
        }

        @Override
        public boolean a(Exception e, String model, j<com.bumptech.glide.d.d.b.b_2> target, boolean isFirstResource) {
            // Shows the exception message as a short toast, then hides the bar.
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            fragment.loadingBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean a(com.bumptech.glide.d.d.b.b_2 resource, String model, j<com.bumptech.glide.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // The success path only hides the bar.
            fragment.loadingBar.setVisibility(View.GONE);
            return false;
        }
    }
