/*
 * Gives every row of the contact detail list a one-pixel bottom offset, which serves as the
 * divider line between rows.
 */
package com.app.dpw.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描 述：手机联系人详情分割线
 */
class PhoneContactDetailItemDecoration extends RecyclerView.ItemDecoration {

    final PhoneContactDetailActivity activity;

    PhoneContactDetailItemDecoration(PhoneContactDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set replaces whatever the superclass call wrote: left, top and right become 0 and bottom
        // becomes 1 pixel.
        outRect.set(0, 0, 0, 1);
    }

}
