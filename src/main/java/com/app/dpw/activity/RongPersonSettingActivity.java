/*
 * Loads the member's detail with this activity as the callback, then onSuccess fills in the name,
 * sets the three switches from the server's flags and shows the delete button only for a friend.
 * Each switch tap sends the switch's new state at once. Pinning and notices go through
 * ChatSettingBiz, and the blacklist goes through the add or remove call that the new state picks.
 * Results go to separate callback classes. personDetail stays null until the detail arrives, and
 * the profile and delete taps check for that.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.MemberDetail;
import com.app.dpw.biz.AddBlacklistBiz;
import com.app.dpw.biz.ChatSettingBiz;
import com.app.dpw.biz.DeleteFriendBiz;
import com.app.dpw.biz.MemberDetailBiz;
import com.app.dpw.biz.RemoveBlacklistBiz;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * The settings of a private chat with a member (extra:member_id): pin the chat, new-message
 * notices and the blacklist, each saved on the server at a tap; the member's profile, a report,
 * and, for a friend, ending the friendship.
 */
public class RongPersonSettingActivity extends BaseActivity implements View.OnClickListener, MemberDetailBiz.Callback {
    /**
     * Read from the intent in initData; every request and every screen opened from here uses it.
     */
    String memberId;
    /**
     * Null until onSuccess runs; the profile and delete-friend branches of onClick depend on it.
     */
    MemberDetail personDetail;
    CheckBox chatTopSwitch;
    CheckBox msgNoticeSwitch;
    CheckBox blacklistSwitch;
    /**
     * After a pin or notice tap, only the field for that setting holds "1" or "0"; the other is
     * reset to null.
     */
    String chatTopValue;
    String msgNoticeValue;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_person_setting_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.chat_settings);
        chatTopSwitch = (CheckBox) findViewById(R.id.chat_top_cb);
        msgNoticeSwitch = (CheckBox) findViewById(R.id.msg_notice_cb);
        blacklistSwitch = (CheckBox) findViewById(R.id.blacklist_cb);
        // The switches get click listeners as well: a CheckBox toggles before its click listener
        // runs, so isChecked() in onClick already gives the state the user just chose.
        for (int id : new int[] { R.id.chat_top_cb, R.id.msg_notice_cb, R.id.blacklist_cb, R.id.profile_tv,
                R.id.complain_tv, R.id.delete_friend_btn }) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Both outgoing intents and the settings requests reuse this exact key.
        memberId = getIntent().getStringExtra("extra:member_id");
        new MemberDetailBiz(this).request(memberId);
    }

    @Override
    public void onSuccess(MemberDetail memberDetail) {
        personDetail = memberDetail;
        ((TextView) findViewById(R.id.name_tv)).setText(memberDetail.member.nickname);
        // Pinned and blacklisted are on only for "1". Notices are on unless the flag is exactly
        // "0", so a null or "" msg_notice shows as on.
        chatTopSwitch.setChecked("1".equals(memberDetail.chat_top));
        msgNoticeSwitch.setChecked(!"0".equals(memberDetail.msg_notice));
        blacklistSwitch.setChecked("1".equals(memberDetail.black_status));
        // Only is_friend "1" shows the button; any other value, null included, hides it.
        findViewById(R.id.delete_friend_btn).setVisibility("1".equals(memberDetail.is_friend) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(this, errorMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_top_cb:
                // Only the pinned setting gets a value; the notice slot of the request and its
                // field are both null.
                chatTopValue = chatTopSwitch.isChecked() ? "1" : "0";
                msgNoticeValue = null;
                new ChatSettingBiz(new SettingSaveCallback(this)).request(memberId, chatTopValue, null);
                break;
            case R.id.msg_notice_cb:
                chatTopValue = null;
                // Mirror of the pin case: the pinned slot is null and only the notice value is
                // sent.
                msgNoticeValue = msgNoticeSwitch.isChecked() ? "1" : "0";
                new ChatSettingBiz(new SettingSaveCallback(this)).request(memberId, null, msgNoticeValue);
                break;
            case R.id.blacklist_cb:
                // Checked here means the user just turned the switch on, so the member is added;
                // unchecked removes them.
                if (blacklistSwitch.isChecked()) {
                    new AddBlacklistBiz(new BlacklistAddCallback(this)).request(memberId);
                } else {
                    new RemoveBlacklistBiz(new BlacklistRemoveCallback(this)).request(memberId);
                }
                break;
            case R.id.profile_tv:
                // Before the detail has loaded, personDetail is null and the member is treated as
                // a stranger.
                boolean friend = personDetail != null && "1".equals(personDetail.is_friend);
                startActivity(new Intent(this, friend ? RongPersonDetailActivity.class : RongStrangerPersonDetailActivity.class)
                        .putExtra("extra:member_id", memberId));
                break;
            case R.id.complain_tv:
                startActivity(new Intent(this, RongPersonSettingComplainReasonActivity.class).putExtra("extra:member_id", memberId));
                break;
            case R.id.delete_friend_btn:
                // A tap before the detail has arrived does nothing.
                if (personDetail != null) {
                    new DeleteFriendBiz(new DeleteConversationCallback(this)).request(memberId);
                }
                break;
            default:
                break;
        }
    }
}
