package com.app.dpw.oa.activity;

import android.view.View;

class ApproveListTypeClickListener implements View.OnClickListener {

    final ApproveListActivity activity;

    ApproveListTypeClickListener(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always selects tab 1, whichever view was clicked.
        activity.selectedType = 1;
        activity.typeTabs.select(activity.selectedType);
    }
}
