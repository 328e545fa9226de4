/*
 * Robolectric tests that feed synthetic touch streams to PullToRefreshListView and
 * PullToRefreshRecyclerView laid out at 480 by 800, and record each listener call as a string in
 * calls. They check that a short pull does nothing, that a full pull refreshes once and does not
 * again until onRefreshComplete, that pull-up works only after setMode(BOTH), that setRefreshing
 * and a later drag give one call, and that the last-item listener fires only when scrolling
 * settles at the end.
 */
package com.app.library.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A real pull calls the refresh listener once until onRefreshComplete; the end calls the last-item listener. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * calls is shared by every listener a test installs; JUnit makes a new instance per test, so
     * it starts empty each time, and setUp gives each test a fresh activity.
     */
    private Activity activity;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Exact 480 by 800 specs give the widget a real size; without measure and layout it would have
     * none.
     */
    private void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Drags a finger from y=10 by dy in steps, then lifts it. */
    private void drag(View view, int dy) {
        long down = SystemClock.uptimeMillis();
        // Upward drags start at y=700 so a -400 drag ends at 300, still inside the 800-pixel view;
        // a downward 400 drag goes from 10 to 410.
        int from = dy > 0 ? 10 : 700;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 240, from, 0));
        // Four moves 10 ms apart at quarter steps: for dy 400 from 10 the moves land at 110, 210,
        // 310 and 410.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10,
                    MotionEvent.ACTION_MOVE, 240, from + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 240, from + dy, 0));
        // Laying out again after the lift means the next drag starts from a laid-out view.
        layout(view);
    }

    /**
     * Both listener callbacks record into calls, and the list is set as content and laid out
     * before being returned.
     */
    private PullToRefreshListView listWithListener2() {
        PullToRefreshListView list = new PullToRefreshListView(activity);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        activity.setContentView(list);
        layout(list);
        return list;
    }

    @Test
    public void pullDownRefreshesOnceUntilComplete() {
        PullToRefreshListView list = listWithListener2();
        // 40 pixels stays below the pull needed to start a refresh.
        drag(list, 40);
        assertEquals("a short pull does not refresh", "[]", calls.toString());

        drag(list, 400);
        assertEquals("[down]", calls.toString());
        // A second full pull while the first refresh is still running adds no call.
        drag(list, 400);
        assertEquals("no second refresh while one runs", "[down]", calls.toString());

        list.onRefreshComplete();
        drag(list, 400);
        assertEquals("[down, down]", calls.toString());
    }

    @Test
    public void pullUpAtTheEndOnlyInModeBoth() {
        PullToRefreshListView list = listWithListener2();
        // Before setMode(BOTH) a pull-up at the end records nothing.
        drag(list, -400);
        assertEquals("[]", calls.toString());

        list.setMode(PullToRefreshBase.Mode.BOTH);
        drag(list, -400);
        assertEquals("[up]", calls.toString());
    }

    @Test
    public void setRefreshingCallsTheListener() {
        PullToRefreshRecyclerView recycler = new PullToRefreshRecyclerView(activity);
        recycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                calls.add("refresh");
            }
        });
        activity.setContentView(recycler);
        layout(recycler);
        // setRefreshing enters the refreshing state; the drag that follows adds no call, so the
        // list holds exactly one.
        recycler.setRefreshing();
        drag(recycler, 400);
        assertEquals("[refresh]", calls.toString());
        // After onRefreshComplete the next full pull refreshes again.
        recycler.onRefreshComplete();
        drag(recycler, 400);
        assertEquals("[refresh, refresh]", calls.toString());
    }

    @Test
    public void lastItemListenerWhenAScrollStopsAtTheEnd() {
        PullToRefreshListView list = listWithListener2();
        list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                calls.add("last");
            }
        });
        ListView view = list.getRefreshableView();
        // Arguments are first visible item, visible count and total: 0 + 10 of 30 does not reach
        // the end, so settling idle fires nothing.
        list.onScroll(view, 0, 10, 30);
        list.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[]", calls.toString());

        // 20 + 10 reaches item 30, the last; a fling alone does not fire the listener, only the
        // change to idle does.
        list.onScroll(view, 20, 10, 30);
        list.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertEquals("[]", calls.toString());
        list.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[last]", calls.toString());
    }
}
