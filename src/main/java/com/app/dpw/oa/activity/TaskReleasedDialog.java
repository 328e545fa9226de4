package com.app.dpw.oa.activity;

import android.content.Context;

import com.app.dpw.oa.widget.BaseDialog;

/**
 * The release screen's dialog that tells the task is released; isCancelable always returns
 * false.
 */
class TaskReleasedDialog extends BaseDialog {

    final OATaskReleaseActivity activity;

    TaskReleasedDialog(OATaskReleaseActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
