/*
 * Shows the loaded group list on the group screen, or a no-chat placeholder when the list is
 * empty. A failure only toasts the server message.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.bean.Group;
import com.app.dpw.api.GroupListApi;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 描述: 群列表加载回调实现
 */
class GroupListCallback implements GroupListApi.GroupListLoadCallback {
    final CommunicationMyGroupActivity activity;

    GroupListCallback(CommunicationMyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Group> list) {
        // On an empty result the adapter is left untouched, so it keeps whatever it held before
        // while it is hidden.
        if (ListUtils.isEmpty(list)) {
            activity.findViewById(R.id.txt_nochat).setVisibility(View.VISIBLE);
            activity.groupListView.setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.txt_nochat).setVisibility(View.GONE);
            activity.groupListView.setVisibility(View.VISIBLE);
            // The result list itself becomes the adapter's data, and no activity field keeps a
            // copy of it.
            activity.groupAdapter.setDataSource(list);
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }
}
