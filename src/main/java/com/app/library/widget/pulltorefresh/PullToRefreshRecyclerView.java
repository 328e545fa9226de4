/*
 * Wraps a RecyclerView in the pull-to-refresh base and adds a scroll listener. Each time scrolling
 * stops, the listener checks whether the list can still move further down.
 */
package com.app.library.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView. The last-item listener is called when a scroll comes to
 * rest at the end of a non-empty list.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added beside any other scroll listeners rather than replacing them.
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null
                        && adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1)) {
                    notifyLastItemVisible();
                }
            }
        });
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }
}
