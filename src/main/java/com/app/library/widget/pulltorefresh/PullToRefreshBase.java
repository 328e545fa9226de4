/*
 * Pull-to-refresh layout that opens its header and footer by setting their layout height.
 * onInterceptTouchEvent watches each gesture and takes it over once the finger passes the touch
 * slop toward an edge the child can no longer scroll past. onTouchEvent then opens the header or
 * footer at half the finger's travel, and on release either starts a refresh or closes. While a
 * refresh runs, both touch methods pass every event on until onRefreshComplete clears the flag.
 */
package com.app.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;

/**
 * A vertical layout of a loading header, the refreshable view and a loading footer. Pulling down
 * at the top of the refreshable view (and, in {@link Mode#BOTH}, pulling up at its end) past the
 * loading view's height starts a refresh, which calls the refresh listener; the owner calls
 * {@link #onRefreshComplete()} when its load is done.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * PULL_FROM_START allows only the header; BOTH also lets a pull up at the end open the footer.
     */
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Used only when no OnRefreshListener is set; it learns which edge was pulled.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The finger travels this many times the distance the loading view opens. */
    private static final float FRICTION = 2.0f;

    /**
     * Laid out with weight 1 between the header and footer, which start at height 0, so it takes
     * all the height they do not.
     */
    private final T refreshableView;
    private final LoadingView header;
    private final LoadingView footer;
    /**
     * Pixels the finger must move before a drag starts, so taps and small moves still reach the
     * child.
     */
    private final int touchSlop;
    /**
     * Open height at which a release starts a refresh, and the height the loading view keeps while
     * refreshing.
     */
    private final int refreshHeight;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnLastItemVisibleListener onLastItemVisibleListener;

    /**
     * True from startRefresh until onRefreshComplete; no new pull starts meanwhile.
     */
    private boolean refreshing;
    private boolean dragging;
    /**
     * Which loading view the current drag or refresh uses: true for the header, false for the
     * footer.
     */
    private boolean fromStart;
    /**
     * Y of the last down event; the pull distance is measured from it.
     */
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = getResources().getDimensionPixelSize(R.dimen.ptr_loading_height);
        header = new LoadingView(context, R.string.ptr_pull_down, R.string.ptr_release,
                R.string.ptr_refreshing);
        footer = new LoadingView(context, R.string.ptr_pull_up, R.string.ptr_release,
                R.string.ptr_loading_more);
        refreshableView = createRefreshableView(context, attrs);
        addView(header.view, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer.view, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    /**
     * Labels of the header for the pull, refreshing and release states; a null keeps the default.
     */
    public void setHeaderLabels(String pull, String refreshing, String release) {
        header.setLabels(pull, refreshing, release);
    }

    /**
     * Labels of the footer for the pull, refreshing and release states; a null keeps the default.
     */
    public void setFooterLabels(String pull, String refreshing, String release) {
        footer.setLabels(pull, refreshing, release);
    }

    /**
     * Opens the header and refreshes as a pull down would.
     */
    public void setRefreshing() {
        // Does nothing while a refresh runs; otherwise marks the header as the edge, so the header
        // opens and OnRefreshListener2 gets onPullDownToRefresh.
        if (!refreshing) {
            fromStart = true;
            startRefresh();
        }
    }

    /**
     * Ends the refresh: closes the loading view and lets a new pull start.
     */
    public void onRefreshComplete() {
        // Also runs when a pull ends short of refreshHeight, so both views close whichever one was
        // open.
        refreshing = false;
        dragging = false;
        header.reset();
        footer.reset();
    }

    /**
     * Subclasses call this when their last row has come into view.
     */
    protected void notifyLastItemVisible() {
        if (onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
    }

    private boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the child is at its top, so a pull down may start.
        return !refreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        // A pull up counts only in BOTH mode and only when the child cannot scroll further down.
        return mode == Mode.BOTH && !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Leaves every touch to the child during a refresh.
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is seen here first, since the child usually takes it; its start point
                // is kept for the move checks.
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY() - initialY);
                break;
            default:
                break;
        }
        // Once dragging is true, returning it takes over the rest of the gesture: the child gets a
        // cancel and later events come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                // Claims the gesture only when a pull could start from here; otherwise later
                // events are not sent to this view.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // A move can start the drag here when the down came straight to this view rather
                // than through interception.
                if (!dragging) {
                    startDragIfPulled(dy);
                }
                if (dragging) {
                    // Example: a 120-pixel pull opens 120 / 2.0 = 60 pixels; with a refreshHeight
                    // of 100 the label turns to release once the pull reaches 200 pixels.
                    int open = (int) (Math.abs(dy) / FRICTION);
                    // If the finger goes back past the start point, against the edge being pulled,
                    // the view closes to 0 instead of opening the other one.
                    if ((dy > 0) != fromStart) {
                        open = 0;
                    }
                    (fromStart ? header : footer).pull(open, open >= refreshHeight);
                }
                // Moves are consumed even before a drag starts, keeping the gesture with this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The choice uses the height set by the last move, not the final finger
                    // position.
                    if ((fromStart ? header : footer).height() >= refreshHeight) {
                        startRefresh();
                    } else {
                        // A short pull closes both views and calls no listener.
                        onRefreshComplete();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void startDragIfPulled(float dy) {
        // The header check comes first, so it wins when both edges are ready; a move within the
        // slop leaves dragging false.
        if (dy > touchSlop && isReadyForPullStart()) {
            dragging = true;
            fromStart = true;
        } else if (dy < -touchSlop && isReadyForPullEnd()) {
            dragging = true;
            fromStart = false;
        }
    }

    private void startRefresh() {
        // Set before any listener runs, so a listener that calls onRefreshComplete at once leaves
        // the view closed.
        refreshing = true;
        (fromStart ? header : footer).refreshing(refreshHeight);
        // Only one listener is called: an OnRefreshListener takes precedence over an
        // OnRefreshListener2.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** The header or footer: a label and a progress bar, opened to the pulled height. */
    private static final class LoadingView {
        /**
         * Added to the layout by the outer class with its layout params, which height and
         * setHeight need.
         */
        final View view;
        private final TextView label;
        private final View progress;
        /**
         * Each label starts from its string resource and can be replaced through setLabels.
         */
        private String pullLabel;
        private String releaseLabel;
        private String refreshingLabel;

        LoadingView(Context context, int pull, int release, int refreshing) {
            view = View.inflate(context, R.layout.pull_to_refresh_loading, null);
            label = (TextView) view.findViewById(R.id.ptr_label);
            progress = view.findViewById(R.id.ptr_progress);
            pullLabel = context.getString(pull);
            releaseLabel = context.getString(release);
            refreshingLabel = context.getString(refreshing);
        }

        void setLabels(String pull, String refreshing, String release) {
            if (pull != null) {
                pullLabel = pull;
            }
            if (refreshing != null) {
                refreshingLabel = refreshing;
            }
            if (release != null) {
                releaseLabel = release;
            }
        }

        int height() {
            // The layout height, which setHeight keeps as an exact pixel count.
            return view.getLayoutParams().height;
        }

        void pull(int height, boolean willRefresh) {
            progress.setVisibility(View.GONE);
            // Shows the release label once the open height reaches refreshHeight, else the pull
            // label; the progress bar stays hidden while dragging.
            label.setText(willRefresh ? releaseLabel : pullLabel);
            setHeight(height);
        }

        void refreshing(int height) {
            progress.setVisibility(View.VISIBLE);
            label.setText(refreshingLabel);
            setHeight(height);
        }

        void reset() {
            progress.setVisibility(View.GONE);
            label.setText(pullLabel);
            setHeight(0);
        }

        /**
         * Writing the params back with setLayoutParams requests a new layout, so the new height
         * shows.
         */
        private void setHeight(int height) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
