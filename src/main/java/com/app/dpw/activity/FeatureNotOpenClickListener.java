/*
 * Click handler on the detail screen whose only effect is a fixed toast message; the click starts
 * no request and changes no state.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.library.utils.ToastUtils;

class FeatureNotOpenClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsNewsDetailActivity activity;

    FeatureNotOpenClickListener(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ToastUtils.show(activity, "\u529F\u80FD\u5C1A\u672A\u5F00\u653E\uFF0C\u656C\u8BF7\u671F\u5F85");
    }
}
