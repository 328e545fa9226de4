package com.app.dpw.activity;

import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;

/** A tap on the location-sharing bar joins the sharing that others have started in this conversation. */
class LocationClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    LocationClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RongIMClient client = RongIMClient.getInstance();
        if (client.getRealTimeLocationCurrentState(activity.conversationType, activity.targetId)
                == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING) {
            client.joinRealTimeLocation(activity.conversationType, activity.targetId);
        }
    }
}
