/*
 * Confirm button of a delete-comment dialog. It deletes the comment whose id the activity holds in
 * commentId, so that field must be set before the dialog shows.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class OtherMomentsCommentDeleteListener implements DialogInterface.OnClickListener {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsCommentDeleteListener(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteCommentRequest.request(this.activity.commentId);
        dialog.dismiss();
    }
}
