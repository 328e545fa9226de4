/*
 * Opens a profile screen from the capture result string, passing the activity's memberId as
 * "extra:member_id": "1" opens RongPersonDetailActivity and "0" opens
 * RongStrangerPersonDetailActivity. Failures are ignored.
 */
package com.app.dpw.activity;

import android.content.Intent;

import com.app.dpw.api.CaptureApi;

/**
 * 描 述：扫描二维码结果回调
 */
class CaptureResultCallback implements CaptureApi.CaptureCallback {

    final CaptureActivity activity;

    CaptureResultCallback(CaptureActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String isFriend) {
        if ("1".equals(isFriend)) { // 是好友
            Intent intent = new Intent(activity, RongPersonDetailActivity.class);
            intent.putExtra("extra:member_id", activity.memberId);
            activity.startActivity(intent);
        } else if ("0".equals(isFriend)) { // 非好友
            Intent intent = new Intent(activity, RongStrangerPersonDetailActivity.class);
            intent.putExtra("extra:member_id", activity.memberId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        // DO NOTHING
    }

}
