package com.app.dpw.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Toggles the soft keyboard (hide flag 2 is HIDE_NOT_ALWAYS), opens the comment input for the
 * detail and closes the popup.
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
        ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, 2);
        activity.onReply(activity.newsDetail, null);
        activity.popupWindow.dismiss();
    }
}
