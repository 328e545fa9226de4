/*
 * Stores the members loaded for one department in the activity's memberMap, under the department
 * position given at construction, then refreshes the roster adapter with the whole map.
 */
package com.app.dpw.oa.activity;

import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.presenter.MemberListPresenter;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class RosterMemberCallback implements MemberListPresenter.MemberCallback {

    final OARosterActivity activity;
    final int position;

    RosterMemberCallback(OARosterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onMembersLoaded(List<OAMemberListBean> members) {
        // The members are copied into a new list, so the map entry is not the presenter's own list
        // object.
        ArrayList<OAMemberListBean> beans = new ArrayList<OAMemberListBean>();
        beans.addAll(members);
        activity.memberMap.append(position, beans);
        activity.rosterAdapter.setMembers(activity.memberMap);
    }

    @Override
    public void onError(String msg, int code) {
        ToastUtils.show(activity, msg + "");
    }
}
