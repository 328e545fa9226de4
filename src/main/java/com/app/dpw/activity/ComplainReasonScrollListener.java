/*
 * Holds the complaint-reason RecyclerView at one place: after each scroll event it asks the list
 * to scroll to the index equal to the activity's reasons count.
 */
package com.app.dpw.activity;

import android.support.v7.widget.RecyclerView;

class ComplainReasonScrollListener extends RecyclerView.OnScrollListener {

    final RongPersonSettingComplainReasonActivity activity;

    ComplainReasonScrollListener(RongPersonSettingComplainReasonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // With three reasons, this requests position 3 on every scroll callback.
        recyclerView.scrollToPosition(
                activity.reasons.size());
    }
}
