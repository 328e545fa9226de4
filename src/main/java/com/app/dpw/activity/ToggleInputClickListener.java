package com.app.dpw.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Toggles the soft keyboard, opens the comment input for the detail and closes the popup.
 */
class ToggleInputClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsNewsDetailActivity activity;

    ToggleInputClickListener(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        activity.onReply(activity.newsDetail, null);
        activity.popupWindow.dismiss();
    }
}
