/*
 * Toggles the current user's like on the detail being viewed. The tap changes the label and the
 * liked flag at once, before the server answers, then sends an unlike or like request;
 * UnlikeCallback and LikeCallback put both back if that request fails.
 */
package com.app.dpw.activity;

import android.view.View;
import android.widget.TextView;

import com.app.dpw.request.LikeRequest2;
import com.app.dpw.request.UnlikeRequest;

class LikeToggleClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsNewsDetailActivity activity;
    final TextView likeView;

    LikeToggleClickListener(CommunicationMomentsNewsDetailActivity activity, TextView likeView)
    {
        this.activity = activity;
        this.likeView = likeView;
    }

    @Override
    public void onClick(View view)
    {
        // likeEnabled stays false until the pending request's callback resets it, so taps made
        // meanwhile are ignored and one request runs at a time.
        if(activity.likeEnabled)
        {
            activity.likeEnabled = false;
            // A liked value of "1" takes the unlike branch; any other value, "0" included, takes
            // the like branch.
            if(activity.newsDetail.getLiked().equals("1"))
            {
                likeView.setText("\u8D5E");
                activity.newsDetail.setLiked("0");
                (new UnlikeRequest(new UnlikeCallback(this))).request(activity.newsDetail.getMid());
                return;
            } else
            {
                likeView.setText("\u53D6\u6D88");
                activity.newsDetail.setLiked("1");
                (new LikeRequest2(new LikeCallback(this))).request(activity.newsDetail.getMid());
                return;
            }
        } else
        {
            return;
        }
    }
}
