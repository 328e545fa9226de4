/*
 * Expands the detail's content text on click: removes the ellipsis, raises the line cap to 30 and
 * requests a layout so the new size takes effect.
 */
package com.app.dpw.activity;

import android.view.View;

class ExpandTextClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsNewsDetailActivity activity;

    ExpandTextClickListener(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.mContent.setEllipsize(null);
        activity.mContent.setMaxLines(30);
        activity.mContent.requestLayout();
    }
}
