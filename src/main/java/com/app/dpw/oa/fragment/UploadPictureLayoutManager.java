/*
 * Grid layout for the picture upload list that never scrolls vertically; the fragment passes a
 * span count of six.
 */
package com.app.dpw.oa.fragment;

import android.content.Context;

import com.app.dpw.oa.util.OaGridLayoutManager;

class UploadPictureLayoutManager extends OaGridLayoutManager {
    final UploadPictureFragment fragment;

    UploadPictureLayoutManager(UploadPictureFragment fragment, Context ctx, int spanCount) {
        super(ctx, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
