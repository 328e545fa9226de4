/*
 * Tells the moments adapter whether the list is flinging and closes the comment input when the
 * user starts dragging the list.
 */
package com.app.dpw.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class MomentsScrollListener
    implements AbsListView.OnScrollListener
{
    final CommunicationMomentsActivity activity;

    MomentsScrollListener(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        switch(scrollState)
        {
        // Only a fling sets flinging true; idle and touch scroll both set it false.
        case SCROLL_STATE_IDLE:
            activity.momentsAdapter.setFlinging(false);
            break;

        case SCROLL_STATE_TOUCH_SCROLL:
            activity.momentsAdapter.setFlinging(false);
            // A drag hides the comment bar and its keyboard, so the input does not stay open while
            // the list moves.
            activity.commentLayout.setVisibility(View.GONE);
            activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            break;

        case SCROLL_STATE_FLING:
            activity.momentsAdapter.setFlinging(true);
            break;

        default:
            break;
        }
    }
}
