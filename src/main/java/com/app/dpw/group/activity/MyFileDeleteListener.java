/*
 * Dialog button handler for GroupMyFileActivity that closes the dialog first, then asks deleteApi
 * to delete the bound entity's fileId.
 */
package com.app.dpw.group.activity;

import android.content.DialogInterface;

import com.app.dpw.group.entity.MyFileEntity;

class MyFileDeleteListener implements DialogInterface.OnClickListener{
    final GroupMyFileActivity activity;
    final MyFileEntity entity;

    MyFileDeleteListener(GroupMyFileActivity activity,MyFileEntity entity){
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteApi.delete(entity.fileId);
    }
}
