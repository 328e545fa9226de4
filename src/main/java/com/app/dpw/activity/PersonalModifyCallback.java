/*
 * Runs after the server accepts a profile edit. It saves the edit box's current text through
 * saveModifyContent, returns that text as "extra:modifyContent" with RESULT_OK, and closes the
 * screen. On failure it shows the message and the screen stays open.
 */
package com.app.dpw.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.dpw.api.PersonalModifyApi;
import com.app.library.utils.ToastUtils;

/**
 * 描 述：修改用户信息接口回调
 */
class PersonalModifyCallback implements PersonalModifyApi.PersonalModifyResultCallback {

    final PersonalModifyActivity activity;

    PersonalModifyCallback(PersonalModifyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess() {
        String modifyContent = activity.contentEdit.getText().toString();
        activity.saveModifyContent(modifyContent);
        Intent intent = new Intent();
        // Empty text is still saved and RESULT_OK is still returned, but the extra is left out.
        if (!TextUtils.isEmpty(modifyContent)) {
            intent.putExtra("extra:modifyContent", modifyContent);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }

}
