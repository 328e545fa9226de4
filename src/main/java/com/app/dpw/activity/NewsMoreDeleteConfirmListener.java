/*
 * Confirm button of the delete dialog on the more-news screen. It looks up the long-pressed item
 * in the adapter and asks for it to be deleted by its id.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

class NewsMoreDeleteConfirmListener implements DialogInterface.OnClickListener {
    final NewsMoreLongClickListener listener;
    final RecyclerView.ViewHolder viewHolder;

    NewsMoreDeleteConfirmListener(NewsMoreLongClickListener listener, RecyclerView.ViewHolder viewHolder) {
        this.listener = listener;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is read when the button is pressed, not at long-press time, so it follows
        // the row if the adapter has shifted meanwhile.
        this.listener.activity.deleteRequest.deleteNews(this.listener.activity.adapter.getItem(this.viewHolder.getAdapterPosition()).getId());
        dialog.dismiss();
    }
}
