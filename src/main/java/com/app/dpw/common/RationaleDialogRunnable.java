/*
 * Builds and shows the permission rationale dialog for a PermissionHelper on the UI thread. It
 * stores the shown dialog back in the helper so the button listeners can dismiss it.
 */
package com.app.dpw.common;

import android.app.AlertDialog;

class RationaleDialogRunnable implements Runnable {
        final PermissionHelper helper;
        RationaleDialogRunnable(PermissionHelper helper) {
            this.helper = helper;
        }
        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(helper.context);
            // A rationale dialog still on screen is dismissed first, so repeated requests leave
            // only one showing.
            if (helper.rationaleDialog != null && helper.rationaleDialog.isShowing()) {
                helper.rationaleDialog.dismiss();
            }
            else {
                helper.rationaleDialog = builder.create();
            }

            builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击两次后退按钮，即可返回。");
            builder.setNegativeButton("取消",new RationaleNegativeListener(this));
            builder.setPositiveButton("设置",new RationalePositiveListener(this));
            helper.rationaleDialog = builder.show();
        }
    }
