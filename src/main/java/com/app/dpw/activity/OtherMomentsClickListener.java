package com.app.dpw.activity;

import android.view.View;

class OtherMomentsClickListener implements View.OnClickListener {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsClickListener(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Header clicks are forwarded to the activity's onHeaderClick.
        this.activity.onHeaderClick();
    }
}
