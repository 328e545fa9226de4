/*
 * Shows the more control under the content text only when the text lays out to 4 or more lines,
 * rechecked on every global layout pass.
 */
package com.app.dpw.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class LineCountLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    final CommunicationMomentsNewsDetailActivity activity;

    LineCountLayoutListener(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        // E.g. 3 lines hides the control and 4 shows it.
        if(activity.mContent.getLineCount() >= 4)
            activity.mMoreContent.setVisibility(View.VISIBLE);
        else
            activity.mMoreContent.setVisibility(View.GONE);
    }
}
