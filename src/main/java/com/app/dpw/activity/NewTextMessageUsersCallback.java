/*
 * Fills the new-message screen's contact list from the server result. A non-empty list replaces
 * activity.userList, the signed-in user's own entry is removed, and the adapter gets the list. An
 * empty result leaves everything as it was, and a failure shows the server message as a toast.
 */
package com.app.dpw.activity;

import com.app.dpw.api.CommunicationUserApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.manager.AccountManager;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 描 述：查询私信联系人结果回调
 */
class NewTextMessageUsersCallback implements CommunicationUserApi.CommunicationUserCallback {

    final NewTextMessageActivity activity;

    NewTextMessageUsersCallback(NewTextMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(List<CommunicationUser> datas) {
        if (!ListUtils.isEmpty(datas)) {
            activity.userList = datas;
            String myId = AccountManager.getInstance().getUserInfo().member_id;
            for (CommunicationUser user : activity.userList) {
                // Only the first entry with the user's own member_id is removed; the break leaves
                // the for-each loop right after remove, before the iterator is used on the changed
                // list.
                if (myId.equals(user.getId())) {
                    activity.userList.remove(user);
                    break;
                }
            }
            activity.userAdapter.setDataSource(activity.userList);
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }

}
