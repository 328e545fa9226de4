/*
 * Handles the two buttons of a dialog shown while the user shares a live location. Positive leaves
 * the sharing for this conversation and opens the main screen; negative only closes the dialog.
 */
package com.app.dpw.activity;

import android.content.Intent;

import io.rong.imkit.widget.AlterDialogFragment;
import io.rong.imlib.RongIMClient;

/** The leave-while-sharing dialog: confirm ends this user's location sharing and leaves to the main screen; cancel stays. */
class ExitDialogListener implements AlterDialogFragment.AlterDialogBtnListener {
    final ConversationActivity activity;
    final AlterDialogFragment dialog;

    ExitDialogListener(ConversationActivity activity, AlterDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogPositiveClick(AlterDialogFragment dialogFragment) {
        // Sharing is quit for the activity's conversation type and target id before the screen is
        // left.
        RongIMClient.getInstance().quitRealTimeLocation(activity.conversationType, activity.targetId);
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onDialogNegativeClick(AlterDialogFragment dialogFragment) {
        dialog.dismiss();
    }
}
