/*
 * Loads the member in extra:member_id through MemberDetailBiz, which answers
 * onSuccess(MemberDetail) or onFailure, and keeps the result in personDetail to show the nickname.
 * Clicks on six views share one onClick: chat and call are handled in place, and the other four
 * open a screen with the same member id. The call goes through CallPhoneApi with this activity as
 * callback; a reply titled ok opens CallTempActivity, and any other reply becomes a dialog whose
 * confirm listener gets the reply.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.bean.MemberDetail;
import com.app.dpw.biz.MemberDetailBiz;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;

/**
 * A friend's profile (extra:member_id): write to the friend, call through the platform (or learn
 * from its dialog the step that comes first), the friend's albums and shops, leave a message, and
 * the chat settings.
 */
public class RongPersonDetailActivity extends BaseActivity implements View.OnClickListener, MemberDetailBiz.Callback,
        CallPhoneApi.CallPhoneCallback {
    /**
     * Read in initData and passed unchanged to the chat and to every screen opened from here.
     */
    String memberId;
    /**
     * null until MemberDetailBiz answers; meanwhile the chat falls back to memberId and the call
     * does nothing.
     */
    MemberDetail personDetail;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_person_detail_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.person_profile);
        for (int id : new int[] { R.id.send_message_btn, R.id.call_tv, R.id.album_tv, R.id.work_tv, R.id.leave_message_tv,
                R.id.setting_tv }) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        memberId = getIntent().getStringExtra("extra:member_id");
        new MemberDetailBiz(this).request(memberId);
    }

    @Override
    public void onSuccess(MemberDetail memberDetail) {
        personDetail = memberDetail;
        ((TextView) findViewById(R.id.name_tv)).setText(memberDetail.member.nickname);
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(this, errorMessage);
    }

    @Override
    public void onSuccess(CallPhoneBean bean) {
        // Comparing from the constant keeps a null title off the ok path; such a reply goes to the
        // dialog.
        if ("ok".equals(bean.title)) {
            startActivity(new Intent(this, CallTempActivity.class));
            return;
        }
        new CustomDialog.AlertDialogBuilder(this).setTitle(bean.title).setMessage(bean.content)
                .setPositiveButton(R.string.confirm, new MemberTypeClickListener(this, bean))
                .setNegativeButton(R.string.cancel, new DetailDialogDismissListener(this)).create().show();
    }

    @Override
    public void onClick(View v) {
        Class<?> page;
        switch (v.getId()) {
            case R.id.send_message_btn:
                // Before the detail arrives the chat is titled with the member id.
                String name = personDetail == null ? memberId : personDetail.member.nickname;
                RongIM.getInstance().startPrivateChat(this, memberId, name);
                return;
            case R.id.call_tv:
                if (personDetail != null) {
                    // Skipped until the detail has loaded, because the phone number comes from it.
                    new CallPhoneApi(this).callPhone(AccountManager.getInstance().getToken(), personDetail.member.phone);
                }
                return;
            case R.id.album_tv:
                page = RongAlbumActivity.class;
                break;
            case R.id.work_tv:
                page = RongPersonWorkActivity.class;
                break;
            case R.id.leave_message_tv:
                page = MessageLeaveActivity.class;
                break;
            // default covers setting_tv, the only registered view left.
            default:
                page = RongPersonSettingActivity.class;
                break;
        }
        startActivity(new Intent(this, page).putExtra("extra:member_id", memberId));
    }
}
