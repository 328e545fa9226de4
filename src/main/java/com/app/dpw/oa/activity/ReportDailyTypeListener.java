/*
 * Click listener for the report screen's daily tab: it sets reportType to 1 and refreshes the
 * marks, as ReportActivity.onClick does for types 2 and 3.
 */
package com.app.dpw.oa.activity;

import android.view.View;

class ReportDailyTypeListener implements View.OnClickListener {

    final ReportActivity activity;

    ReportDailyTypeListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always selects type 1, whichever view was clicked.
        activity.reportType = 1;
        activity.updateType(activity.reportType);
    }
}
