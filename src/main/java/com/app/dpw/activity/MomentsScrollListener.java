package com.app.dpw.activity;

import android.widget.AbsListView;

/**
 * Tells the adapter when the list is flinging and closes the comment input once the user drags.
 */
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
        // 0 is SCROLL_STATE_IDLE, 1 is SCROLL_STATE_TOUCH_SCROLL, 2 is SCROLL_STATE_FLING.
        case 0:
            activity.momentsAdapter.setFlinging(false);
            break;

        case 1:
            activity.momentsAdapter.setFlinging(false);
            activity.commentLayout.setVisibility(8);
            activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 2);
            break;

        case 2:
            activity.momentsAdapter.setFlinging(true);
            break;

        default:
            break;
        }
    }
}
