/*
 * Handles a page of older messages for the leave-message screen. It ends the pull refresh and puts
 * the messages in front of those already shown. It then toggles the empty view and keeps the
 * reading position.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.api.MessageListApi;
import com.app.dpw.bean.Message;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class MessageLoadCallback implements MessageListApi.MessagesCallback {
    final MessageLeaveActivity activity;

    MessageLoadCallback(MessageLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(String msg, int code) {
        activity.pullRefreshView.onRefreshComplete();
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onMessagesLoaded(List<Message> list) {
        activity.pullRefreshView.onRefreshComplete();
        int added = 0;
        if (!ListUtils.isEmpty(list)) {
            added = list.size();
        }
        // older messages are prepended to the top of the list
        if (!ListUtils.isEmpty(list)) {
            // Each step moves the list's first element to index 0 of messages, so the page order
            // is reversed. A page [A, B, C] ends up as C, B, A ahead of the existing messages. The
            // loop empties the passed list.
            for (; list.size() > 0; list.remove(0)) {
                activity.messages.add(0, list.get(0));
            }

        }
        if (ListUtils.isEmpty(activity.messages)) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.INVISIBLE);
        }
        activity.messageAdapter.setItems(activity.messages);
        if (added != 0) {
            // Selecting the row whose index equals the count added keeps the former top message in
            // view: with 3 added, row 3 is the old first message.
            activity.pullRefreshView.getRefreshableView().setSelection(added);
        }
    }
}
