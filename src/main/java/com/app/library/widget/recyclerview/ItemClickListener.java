package com.app.library.widget.recyclerview;

import android.view.View;

/**
 * A click on a list row: its view, its position in the data and its item.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object item);
}
