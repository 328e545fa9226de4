/*
 * Wraps a plain ListView in the pull-to-refresh base, hands the adapter and click listener
 * straight to it, and listens to its scrolling itself. Each onScroll records whether the last row
 * is on screen. The base's last-item notice goes out only when scrolling stops with that flag set.
 */
package com.app.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. The last-item listener is called when a scroll comes to rest
 * with the last row in view.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements
        AbsListView.OnScrollListener {

    private boolean lastItemVisible;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ListView keeps one scroll listener, so a later setOnScrollListener on the list
        // replaces this one and the last-item notice stops.
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Ends the refresh in progress (the name the search screen uses).
     */
    public void stopRefresh() {
        onRefreshComplete();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // For example, rows 8 to 10 of 11 in view give 8 + 3 >= 11, which is true; an empty list
        // always stays false.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
            notifyLastItemVisible();
        }
    }
}
