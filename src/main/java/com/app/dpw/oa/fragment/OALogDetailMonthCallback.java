/*
 * Opens the monthly log's reply box when a reply is picked in the list, storing its target in the
 * fragment's replyTo and focusing the input.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

import com.app.dpw.oa.adapter.LogReplyAdapter;

class OALogDetailMonthCallback implements LogReplyAdapter.ReplyListener {
    final OALogDetailMonthFragment fragment;

    OALogDetailMonthCallback(OALogDetailMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReplyTo(String replier) {
        fragment.replyTo = replier;
        fragment.replyBox.setVisibility(View.VISIBLE);
        fragment.replyInput.requestFocus();
    }

}
