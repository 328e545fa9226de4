/*
 * Applies an unlike result on the detail screen. Success rebuilds the detail's likes without the
 * current user's entries, passes them to the likes adapter and hides the likes area when none
 * remain. Failure puts back the liked flag and label that LikeToggleClickListener changed before
 * the request. Both outcomes set likeEnabled back to true and close the popup if it is showing.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.request.UnlikeRequest;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.manager.AccountManager;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class UnlikeCallback
    implements UnlikeRequest.Callback
{
    final LikeToggleClickListener parent;

    UnlikeCallback(LikeToggleClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
        parent.activity.likeEnabled = true;
        String memberId = AccountManager.getInstance().getUserInfo().member_id;
        // Entries are copied to a new list before the original is cleared, so they survive; every
        // entry with the user's member id is dropped, repeats included. E.g. likes [A, me, B]
        // leave [A, B].
        List<MomentsNewsDetailsBean.LikeBean> remaining = new ArrayList<>();
        for(MomentsNewsDetailsBean.LikeBean likeBean : parent.activity.newsDetail.getLikes())
        {
            if(!likeBean.getMember_id().equals(memberId))
                remaining.add(likeBean);
        }
        // An empty likes list skips the rebuild and just hides the likes area.
        if(!ListUtils.isEmpty(parent.activity.newsDetail.getLikes()))
        {
            parent.activity.newsDetail.getLikes().clear();
            parent.activity.newsDetail.getLikes().addAll(remaining);
            if(parent.activity.likesList.getAdapter() == null)
                parent.activity.likesList.setAdapter(parent.activity.likesAdapter);
            parent.activity.likesAdapter.setDataSource(parent.activity.newsDetail.getLikes());
            // E.g. likes [me] become [] here, so the area is hidden.
            if(!ListUtils.isEmpty(parent.activity.newsDetail.getLikes()))
            {
                parent.activity.findViewById(R.id.good_like_ll).setVisibility(View.VISIBLE);
                parent.activity.likesList.setVisibility(View.VISIBLE);
            } else
            {
                parent.activity.findViewById(R.id.good_like_ll).setVisibility(View.GONE);
                parent.activity.likesList.setVisibility(View.GONE);
            }
        } else
        {
            parent.activity.likesList.setVisibility(View.GONE);
            parent.activity.findViewById(R.id.good_like_ll).setVisibility(View.GONE);
        }
        // The popup is closed on both outcomes if it is still showing.
        if(parent.activity.popupWindow.isShowing())
            parent.activity.popupWindow.dismiss();
    }

    @Override
    public void onFailure(String msg, int code)
    {
        parent.activity.likeEnabled = true;
        // The server kept the like, so the liked flag and label set before the request are put
        // back.
        parent.activity.newsDetail.setLiked("1");
        parent.likeView.setText("\u53D6\u6D88");
        ToastUtils.show(parent.activity, msg);
        if(parent.activity.popupWindow.isShowing())
            parent.activity.popupWindow.dismiss();
    }
}
