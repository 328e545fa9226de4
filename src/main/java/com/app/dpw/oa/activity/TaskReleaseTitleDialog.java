package com.app.dpw.oa.activity;

import android.content.Context;

import com.app.dpw.oa.widget.BaseDialog;

/**
 * The release screen's dialog that asks for a title; isCancelable always returns false.
 */
class TaskReleaseTitleDialog extends BaseDialog {

    final OATaskReleaseActivity activity;

    TaskReleaseTitleDialog(OATaskReleaseActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
