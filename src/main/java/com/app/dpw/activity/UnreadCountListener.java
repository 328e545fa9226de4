/*
 * Updates the main screen's unread badge from RongIM's unread count. The badge is hidden at zero
 * and visible for any other count.
 */
package com.app.dpw.activity;

import android.view.View;

import io.rong.imkit.RongIM;

class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

    final MainActivity activity;

    UnreadCountListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onMessageIncreased(int count)
    {
        // Counts 1–99 show as digits; 100 or more, and negatives, show a fixed placeholder.
        if(count == 0)
            activity.unreadCountView.setVisibility(View.GONE);
        else
        if(count > 0 && count < 100)
        {
            activity.unreadCountView.setVisibility(View.VISIBLE);
            // A count of 7 shows "7"; a count of 120 shows the placeholder instead.
            activity.unreadCountView.setText(String.valueOf(count));
        } else
        {
            activity.unreadCountView.setVisibility(View.VISIBLE);
            activity.unreadCountView.setText("\267\267\267");
        }
    }
}
