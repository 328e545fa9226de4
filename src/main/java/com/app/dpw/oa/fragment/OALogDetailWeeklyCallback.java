/*
 * Opens the weekly log's reply box when a reply is picked in the list, storing its target in the
 * fragment's replyTo and focusing the input.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

import com.app.dpw.oa.adapter.LogReplyAdapter;

class OALogDetailWeeklyCallback implements LogReplyAdapter.ReplyListener {
    final OALogDetailWeeklyFragment fragment;

    OALogDetailWeeklyCallback(OALogDetailWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReplyTo(String replier) {
        fragment.replyTo = replier;
        fragment.replyBox.setVisibility(View.VISIBLE);
        fragment.replyInput.requestFocus();
    }

}
