/*
 * Feeds each touch the RecyclerView offers its item-touch listeners to a gesture detector. The
 * detector finds the row under a tap or long press and passes that row's holder to the subclass.
 * The longPressed flag is cleared on each new press and is what onInterceptTouchEvent returns, so
 * a gesture is intercepted only from its long press onward.
 */
package com.app.library.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on a RecyclerView's rows, with the row's holder. After a long press
 * on a row the rest of that touch is taken from the row, so its own click does not follow.
 */
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector detector;
    private boolean longPressed;

    public RecyclerItemClickListener(final RecyclerView recyclerView) {
        detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (row != null) {
                            onItemClick(recyclerView.getChildViewHolder(row));
                        }
                        // A tap on no row reports nothing, and this return value is not used by
                        // onInterceptTouchEvent.
                        return row != null;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (row != null) {
                            longPressed = true;
                            onItemLongClick(recyclerView.getChildViewHolder(row));
                        }
                    }
                });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared here so that a long press in the previous gesture does not intercept the
            // next one.
            longPressed = false;
        }
        detector.onTouchEvent(event);
        // A tap leaves this false, so the row still gets the touch and any click listener set on
        // the row fires as well.
        return longPressed;
    }

    /**
     * Empty because once the gesture is intercepted, the rest of it is simply dropped.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
