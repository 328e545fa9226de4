/*
 * Routes clicks on the other member's moments header to the activity, holding only the activity
 * reference and no state of its own.
 */
package com.app.dpw.activity;

import android.view.View;

class OtherMomentsHeaderClickListener implements View.OnClickListener {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsHeaderClickListener(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Header clicks are forwarded to the activity's onHeaderClick.
        this.activity.onHeaderClick();
    }
}
