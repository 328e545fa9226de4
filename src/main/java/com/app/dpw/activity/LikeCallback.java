/*
 * Applies a successful like on the news detail screen without reloading it: builds a like entry
 * for the current user from AccountManager, appends it to the detail's likes and shows the likes
 * area. Failure undoes the liked state that LikeToggleClickListener set before the request. Both
 * outcomes set likeEnabled back to true and close the popup if it is showing.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.request.LikeRequest2;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.manager.AccountManager;
import com.app.library.utils.ToastUtils;

class LikeCallback
    implements LikeRequest2.Callback
{
    final LikeToggleClickListener parent;

    LikeCallback(LikeToggleClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
        parent.activity.likeEnabled = true;
        StringBuffer nicknames = new StringBuffer();
        String nickname = AccountManager.getInstance().getUserInfo().nickname;
        int i = 0;
        do
        {
            if(i >= parent.activity.newsDetail.getLikes().size())
                break;
            nicknames.append(parent.activity.newsDetail.getLikes().get(i).getNickname() + "\u3001");
            i++;
        } while(true);
        nicknames.append(nickname);
        MomentsNewsDetailsBean detailsBean = new MomentsNewsDetailsBean();
        // LikeBean is an inner class, so it needs an enclosing MomentsNewsDetailsBean; detailsBean
        // exists only to create it.
        MomentsNewsDetailsBean.LikeBean likeBean = detailsBean. new LikeBean();
        likeBean.setMember_id(AccountManager.getInstance().getUserInfo().member_id);
        // The name field is filled with the nickname too.
        likeBean.setName(nickname);
        likeBean.setNickname(AccountManager.getInstance().getUserInfo().nickname);
        likeBean.setAvatar(AccountManager.getInstance().getUserInfo().avatar);
        parent.activity.newsDetail.getLikes().add(likeBean);
        // The adapter is attached here if the list has none yet; when it already has one, only the
        // data is replaced.
        if(parent.activity.likesList.getAdapter() == null)
            parent.activity.likesList.setAdapter(parent.activity.likesAdapter);
        parent.activity.likesAdapter.setDataSource(parent.activity.newsDetail.getLikes());
        // Both the list and its container are made visible, since either may have been hidden
        // while there were no likes.
        parent.activity.likesList.setVisibility(View.VISIBLE);
        parent.activity.findViewById(R.id.good_like_ll).setVisibility(View.VISIBLE);
        if(parent.activity.popupWindow.isShowing())
            parent.activity.popupWindow.dismiss();
    }

    @Override
    public void onFailure(String msg, int code)
    {
        // Failure re-enables the button, takes back the like that the tap showed, shows the server
        // message and closes the input dialog.
        parent.activity.likeEnabled = true;
        parent.activity.newsDetail.setLiked("0");
        parent.likeView.setText("\u8D5E");
        ToastUtils.show(parent.activity, msg);
        if(parent.activity.popupWindow.isShowing())
            parent.activity.popupWindow.dismiss();
    }
}
