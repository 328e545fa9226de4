package com.app.dpw.oa.activity;

import android.view.View;

class RosterCancelListener implements View.OnClickListener {

    final RosterActivity activity;

    RosterCancelListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click on this view closes the add dialog.
        activity.addDialog.hide();
    }
}
