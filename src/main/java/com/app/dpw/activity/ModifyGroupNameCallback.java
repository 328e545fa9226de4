/*
 * Finishes a group rename: success shows a fixed toast, posts event 55, returns the new name as
 * the result and closes the screen; failure shows the server's message and keeps the screen open.
 */
package com.app.dpw.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.dpw.request.GroupRenameRequest;
import com.app.library.utils.ToastUtils;

class ModifyGroupNameCallback implements GroupRenameRequest.Callback
{
    final CommunicationModifyGroupNameActivity activity;

    ModifyGroupNameCallback(CommunicationModifyGroupNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {
        ToastUtils.show(activity, "\u4FEE\u6539\u6210\u529F");
        activity.sendEvent(55);
        Intent intent = new Intent();
        // The name is read from the edit field when the server answers, not when the request was
        // sent.
        intent.putExtra("extra:group_name", activity.nameEdit.getText().toString());
        // The caller reads the new name from "extra:group_name".
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }
}
