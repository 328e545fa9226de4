/*
 * Handles clicks on the approval list's type tabs by storing the clicked tab's index in
 * selectedType and then selecting that index.
 */
package com.app.dpw.oa.activity;

import android.view.View;

class ApproveListTypeClickListener implements View.OnClickListener {

    final ApproveListActivity activity;

    ApproveListTypeClickListener(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Selects the tab that was clicked.
        activity.selectedType = activity.typeTabs.indexOf(v);
        activity.typeTabs.select(activity.selectedType);
    }
}
