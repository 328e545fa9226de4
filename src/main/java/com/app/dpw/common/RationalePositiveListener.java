/*
 * Settings button of the rationale dialog: opens this app's details page in system settings, then
 * closes the rationale dialog.
 */
package com.app.dpw.common;

import android.content.DialogInterface;

class RationalePositiveListener implements DialogInterface.OnClickListener {

            final RationaleDialogRunnable runnable;

            RationalePositiveListener(RationaleDialogRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnable.helper.openAppSettings();
                runnable.helper.rationaleDialog.dismiss();
            }
        }
