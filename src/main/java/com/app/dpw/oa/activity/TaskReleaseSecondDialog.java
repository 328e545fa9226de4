package com.app.dpw.oa.activity;

import android.content.Context;

import com.app.dpw.oa.widget.BaseDialog;

/**
 * Release screen dialog whose isCancelable always returns false.
 */
class TaskReleaseSecondDialog extends BaseDialog {

    final OATaskReleaseActivity activity;

    TaskReleaseSecondDialog(OATaskReleaseActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
