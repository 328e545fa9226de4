/*
 * Handler bound to the looper of the thread that builds it, turning messages from the
 * picture-saving code into UI work for RongPictureActivity. Code 0 shows the String in obj as a
 * toast, 1 shows the saving dialog and 2 dismisses it. Other codes are ignored.
 */
package com.app.dpw.activity;

import android.os.Handler;
import android.os.Message;

import com.app.library.utils.ToastUtils;

class PictureHandler extends Handler {

    final RongPictureActivity activity;

    PictureHandler(RongPictureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Messages with code 0 must carry a String in obj, since it is cast directly.
                ToastUtils.show(activity, (String) msg.obj);
                break;
            case 1:
                activity.showSavingDialog(activity);
                break;
            case 2:
                activity.dismissSavingDialog(activity);
                break;
        }
    }
}
