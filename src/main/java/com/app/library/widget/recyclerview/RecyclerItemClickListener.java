package com.app.library.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on a RecyclerView's rows, with the row's holder.
 */
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector detector;

    public RecyclerItemClickListener(final RecyclerView recyclerView) {
        detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (row != null) {
                            onItemClick(recyclerView.getChildViewHolder(row));
                        }
                        return row != null;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (row != null) {
                            onItemLongClick(recyclerView.getChildViewHolder(row));
                        }
                    }
                });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
