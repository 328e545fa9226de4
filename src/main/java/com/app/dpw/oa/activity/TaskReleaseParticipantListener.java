/*
 * Edits the participant list on the task release screen. Adding opens SelectMemberMultiActivity
 * with the selected ids and request code 291; removing drops that position from participantList
 * and refreshes its adapter.
 */
package com.app.dpw.oa.activity;

import com.app.dpw.oa.adapter.MemberAdapter;

class TaskReleaseParticipantListener implements MemberAdapter.MemberSelectListener {

    final OATaskReleaseActivity activity;

    TaskReleaseParticipantListener(OATaskReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddMember() {
        activity.openActivityWithData(SelectMemberMultiActivity.class, activity.getSelectedIds(), 291);
    }

    @Override
    public void onRemoveMember(int position) {
        activity.participantList.remove(position);
        activity.participantAdapter.setData(activity.participantList);
    }
}
