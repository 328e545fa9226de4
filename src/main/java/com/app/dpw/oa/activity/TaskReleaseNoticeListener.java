/*
 * Edits the notice list on the task release screen. Adding opens SelectMemberRadioActivity with
 * the selected ids and request code 292; removing drops that position from noticeList and
 * refreshes its adapter.
 */
package com.app.dpw.oa.activity;

import com.app.dpw.oa.adapter.MemberAdapter;

class TaskReleaseNoticeListener implements MemberAdapter.MemberSelectListener {

    final OATaskReleaseActivity activity;

    TaskReleaseNoticeListener(OATaskReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddMember() {
        activity.openActivityWithData(SelectMemberRadioActivity.class, activity.getSelectedIds(), 292);
    }

    @Override
    public void onRemoveMember(int position) {
        activity.noticeList.remove(position);
        activity.noticeAdapter.setData(activity.noticeList);
    }
}
