package com.app.dpw.activity;

import io.rong.imkit.RongIM;

class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

    final MainActivity activity;

    UnreadCountListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onMessageIncreased(int count)
    {
        // Visibility 8 is GONE and 0 is VISIBLE. Counts 1–99 show as digits; 100 or more, and
        // negatives, show a fixed placeholder.
        if(count == 0)
            activity.unreadCountView.setVisibility(8);
        else
        if(count > 0 && count < 100)
        {
            activity.unreadCountView.setVisibility(0);
            activity.unreadCountView.setText((new StringBuilder()).append("").append(count).toString());
        } else
        {
            activity.unreadCountView.setVisibility(0);
            activity.unreadCountView.setText("\267\267\267");
        }
    }
}
