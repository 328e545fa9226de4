/*
 * Handles newly fetched messages for the leave-message screen. With nothing shown yet, it adopts
 * the fetched list and scrolls to its end. If that fetch was empty too, it falls back to
 * loadMessages(null). With messages already shown, it drops fetched items whose id matches a shown
 * one, appends the rest and scrolls to the last. Both paths end the pull refresh.
 */
package com.app.dpw.activity;

import android.util.Log;
import android.view.View;

import com.app.dpw.api.MessageListApi;
import com.app.dpw.bean.Message;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class MessageRefreshCallback implements MessageListApi.MessagesCallback {
    final MessageLeaveActivity activity;

    MessageRefreshCallback(MessageLeaveActivity messageLeaveActivity) {
        activity = messageLeaveActivity;
    }

    @Override
    public void onMessagesLoaded(List<Message> list)
    {
        activity.pullRefreshView.onRefreshComplete();
        if(ListUtils.isEmpty(activity.messages))
        {
            if(ListUtils.isEmpty(list))
            {
                // Returns early after the fallback load, so the empty view is not updated on this
                // path.
                activity.loadMessages(null);
                return;
            }
            // The fetched list itself becomes the activity's message list.
            activity.messages = list;
            activity.messageAdapter.setItems(activity.messages);
            activity.pullRefreshView.getRefreshableView().setSelection(activity.messages.size() - 1);
        } else
        {
            if(ListUtils.isEmpty(list))
                return;
            // drop received messages that are already shown
            for(int i = activity.messages.size() - 1; i >= 0; i--)
            {
                // Both loops run from the end. For each shown message, the inner scan stops at the
                // first fetched message with a later time; until then, fetched items with the same
                // id are removed. Example: shown [a at 10, b at 20] and fetched [b at 20]. For b,
                // the times are equal, so no break, the ids match, and b is removed.
                for(int j = list.size() - 1; j >= 0; j--)
                {
                    if(activity.messages.get(i).getTime() < list.get(j).getTime())
                    {
                        Log.i("tag", "\u65F6\u95F4\u5927\u4E8E");
                        Log.i("tag", list.get(j).getContent());
                        break;
                    }
                    Log.i("tag", "\u6B63\u5E38\u7684\u63A8\u9001");
                    if(activity.messages.get(i).getId().equals(list.get(j).getId()))
                        list.remove(j);
                }
            }
            // After the removals, only leftover fetched messages are appended; an empty leftover
            // list leaves the adapter and scroll position untouched.
            if(!ListUtils.isEmpty(list))
            {
                activity.messages.addAll(list);
                Log.i("tag", "\u6DFB\u52A0\u4E86\u5927\u4E8E1\u6761\u7684\u6570\u636E");
                activity.messageAdapter.setItems(activity.messages);
                activity.pullRefreshView.getRefreshableView().setSelection(activity.messages.size() - 1);
            }
        }
        if(ListUtils.isEmpty(activity.messages))
            activity.emptyView.setVisibility(View.VISIBLE);
        else
            activity.emptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFailed(String msg, int code)
    {
        activity.pullRefreshView.onRefreshComplete();
        ToastUtils.show(activity, msg);
    }
}
