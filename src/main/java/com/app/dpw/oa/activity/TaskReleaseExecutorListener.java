/*
 * Edits the executor list on the task release screen. Adding opens SelectMemberRadioActivity with
 * the selected ids and request code 290; removing drops that position and passes the list to its
 * adapter again.
 */
package com.app.dpw.oa.activity;

import com.app.dpw.oa.adapter.MemberAdapter;

class TaskReleaseExecutorListener implements MemberAdapter.MemberSelectListener {

    final OATaskReleaseActivity activity;

    TaskReleaseExecutorListener(OATaskReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddMember() {
        activity.openActivityWithData(SelectMemberRadioActivity.class, activity.getSelectedIds(), 290);
    }

    @Override
    public void onRemoveMember(int position) {
        activity.executorList.remove(position);
        activity.executorAdapter.setData(activity.executorList);
    }
}
