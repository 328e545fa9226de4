/*
 * Cancel button of the rationale dialog: closes it and finishes the helper's context, which must
 * be an Activity for the cast to succeed.
 */
package com.app.dpw.common;

import android.app.Activity;
import android.content.DialogInterface;

class RationaleNegativeListener implements DialogInterface.OnClickListener {

            final RationaleDialogRunnable runnable;

            RationaleNegativeListener(RationaleDialogRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnable.helper.rationaleDialog.dismiss();
                ((Activity) runnable.helper.context).finish();
            }
        }
