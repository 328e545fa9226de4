/*
 * Grid layout for the approval avatar fragment with vertical scrolling turned off, so a
 * RecyclerView using it never scrolls up or down.
 */
package com.app.dpw.oa.fragment;

import android.content.Context;

import com.app.dpw.oa.util.OaGridLayoutManager;

class OAApproveAvatarLayoutManager extends OaGridLayoutManager {
    final OAApproveAvatarFragment fragment;

    OAApproveAvatarLayoutManager(OAApproveAvatarFragment fragment, Context ctx, int columns) {
        super(ctx, columns);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
