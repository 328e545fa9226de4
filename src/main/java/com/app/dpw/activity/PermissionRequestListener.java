package com.app.dpw.activity;

import android.annotation.TargetApi;

import io.rong.imkit.RongIM;

/** Asks Android, for the conversation screen, the permissions that the chat kit needs. */
class PermissionRequestListener implements RongIM.RequestPermissionListener {
    final ConversationActivity activity;

    PermissionRequestListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @TargetApi(23)
    @Override
    public void onPermissionRequest(String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
