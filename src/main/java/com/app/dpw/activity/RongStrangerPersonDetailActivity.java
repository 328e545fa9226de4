/*
 * Loads the member's detail through MemberDetailBiz into StrangerDetailCallback. memberDetail and
 * member stay null until it arrives. The add button does two things: it removes a blacklisted
 * member from the blacklist and otherwise opens the greeting screen for a friend request. Leaving
 * a message works at any time. The avatar zooms through a PhotoViewAttacher, and touches on the
 * layout go to StrangerTouchListener.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.Member;
import com.app.dpw.bean.MemberDetail;
import com.app.dpw.biz.MemberDetailBiz;
import com.app.dpw.biz.RemoveBlacklistBiz;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.widget.photoview.PhotoViewAttacher;

/**
 * The profile of a member who is no friend (extra:member_id): name, avatar, real-name and VIP
 * badges; add as a friend, or take off the blacklist when blacklisted; leave a message.
 */
public class RongStrangerPersonDetailActivity extends BaseActivity implements View.OnClickListener {
    String memberId;
    MemberDetail memberDetail;
    /**
     * Must be set together with memberDetail, since the add path reads its nickname.
     */
    Member member;
    View blacklistView;
    TextView nicknameView;
    ImageView avatarView;
    TextView authView;
    TextView vipView;
    ImageLoaderHelper imageLoader;
    PhotoViewAttacher zoomHelper;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_stranger_person_detail_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.person_profile);
        blacklistView = findViewById(R.id.blacklist_tv);
        nicknameView = (TextView) findViewById(R.id.name_tv);
        avatarView = (ImageView) findViewById(R.id.head_iv);
        authView = (TextView) findViewById(R.id.auth_tv);
        vipView = (TextView) findViewById(R.id.vip_tv);
        imageLoader = new ImageLoaderHelper(this);
        // Attached to the avatar so the avatar can be zoomed.
        zoomHelper = new PhotoViewAttacher(avatarView);
        findViewById(R.id.detail_layout).setOnTouchListener(new StrangerTouchListener(this));
        findViewById(R.id.add_btn).setOnClickListener(this);
        findViewById(R.id.leave_message_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        memberId = getIntent().getStringExtra("extra:member_id");
        new MemberDetailBiz(new StrangerDetailCallback(this)).request(memberId);
    }

    @Override
    public void onClick(View v) {
        // Leaving a message needs only the id, so it works before the detail loads.
        if (v.getId() == R.id.leave_message_tv) {
            startActivity(new Intent(this, MessageLeaveActivity.class).putExtra("extra:member_id", memberId));
        } else if (memberDetail != null && "1".equals(memberDetail.black_status)) {
            new RemoveBlacklistBiz(new BlacklistRemoveResultCallback(this)).request(memberId);
        } else if (memberDetail != null) {
            startActivity(new Intent(this, RongAddFriendSayHelloActivity.class).putExtra("extra:member_id", memberId)
                    .putExtra("extra:nickname", member.nickname));
        }
    }
}
