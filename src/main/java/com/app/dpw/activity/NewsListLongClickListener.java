/*
 * Attaches to the news list's RecyclerView. A long press opens a non-cancelable dialog whose
 * confirm button deletes the pressed item and whose cancel button only closes the dialog.
 */
package com.app.dpw.activity;

import android.support.v7.widget.RecyclerView;

import com.app.dpw.utils.CustomDialog;
import com.app.library.widget.recyclerview.RecyclerItemClickListener;

class NewsListLongClickListener extends RecyclerItemClickListener {
    final CommunicationMomentsNewsListActivity activity;

    NewsListLongClickListener(CommunicationMomentsNewsListActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    /**
     * Plain taps are ignored by this listener.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    // Long press asks for confirmation before deleting the item
    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
        new CustomDialog.AlertDialogBuilder(this.activity).setCancelable(false).setMessage("是否删除").setPositiveButton("确定", new NewsDeleteConfirmListener(this, viewHolder)).setNegativeButton("取消", new NewsDeleteCancelListener(this)).create().show();
    }
}
