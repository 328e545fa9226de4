package com.app.dpw.oa.activity;

import android.content.Context;

import com.app.dpw.oa.widget.BaseDialog;

/**
 * The release screen's dialog that asks for an executor; isCancelable always returns false.
 */
class TaskReleaseExecutorDialog extends BaseDialog {

    final OATaskReleaseActivity activity;

    TaskReleaseExecutorDialog(OATaskReleaseActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
