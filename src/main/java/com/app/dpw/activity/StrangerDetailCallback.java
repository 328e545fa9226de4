/*
 * Fills RongStrangerPersonDetailActivity from a member-detail reply. It stores the detail and its
 * member on the activity, then sets the blacklist banner and the add button text from
 * black_status. Last, it shows the nickname, avatar, real-name badge and VIP badge when a member
 * is present. A null detail or member skips the profile views but still hides the banner.
 */
package com.app.dpw.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.MemberDetail;
import com.app.dpw.biz.MemberDetailBiz;
import com.app.library.utils.ToastUtils;

class StrangerDetailCallback implements MemberDetailBiz.Callback {

    final RongStrangerPersonDetailActivity activity;

    StrangerDetailCallback(RongStrangerPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MemberDetail memberDetail) {
        activity.memberDetail = memberDetail;
        // member becomes null when the detail is null, which skips the whole profile section
        // below.
        activity.member = memberDetail != null ? memberDetail.member : null;
        // Only black_status "1" shows the banner and labels the button for removal. Any other
        // value, an empty value or a null detail hides the banner and labels it for adding.
        if (memberDetail != null && !TextUtils.isEmpty(memberDetail.black_status)) {
            if (memberDetail.black_status.equals("1")) {
                activity.blacklistView.setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.add_btn)).setText("移除黑名单");
            } else {
                activity.blacklistView.setVisibility(View.GONE);
                ((TextView) activity.findViewById(R.id.add_btn)).setText("添加");
            }
        } else {
            activity.blacklistView.setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.add_btn)).setText("添加");
        }


        if (activity.member != null) {
            // With an empty or null nickname, only the label prefix is shown, never the text
            // "null".
            activity.nicknameView.setText(TextUtils.isEmpty(activity.member.nickname) ? "昵称：" : "昵称：" + activity.member.nickname);
            // The default head image is set before imageLoader starts fetching the avatar.
            activity.avatarView.setImageResource(R.drawable.com_default_head_ic);
            activity.imageLoader.display(activity.member.avatar, activity.avatarView, null, false, true);

            // auth 1 gets the real-name badge; every other value, 0 included, gets the other
            // badge.
            if (activity.member.auth == 1) {
                activity.authView.setBackgroundResource(R.drawable.rong_detail_real_bg);
                activity.authView.setText("已真名");
            } else {
                activity.authView.setBackgroundResource(R.drawable.rong_detail_no_vipl_bg);
                activity.authView.setText("未真名");
            }

            // vip 0 shows the ordinary-user badge; any non-zero value shows the VIP badge.
            if (activity.member.vip == 0) {
                activity.vipView.setBackgroundResource(R.drawable.rong_detail_no_vipl_bg);
                activity.vipView.setText("普通用户");
            } else {
                activity.vipView.setBackgroundResource(R.drawable.rong_detail_vipl_bg);
                activity.vipView.setText("VIP会员");
            }
        }
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(activity, errorMessage);
    }
}
