package com.app.dpw.activity;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.app.dpw.bean.MomentsNewsDetailsBean;

class NewsMoreDeleteConfirmListener implements DialogInterface.OnClickListener {
    final NewsMoreDeleteHolder holder;
    final RecyclerView.ViewHolder viewHolder;

    NewsMoreDeleteConfirmListener(NewsMoreDeleteHolder holder, RecyclerView.ViewHolder target) {
        this.holder = holder;
        this.viewHolder = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is read from the adapter when the user confirms, not when the dialog opened.
        // Its id is what deleteRequest receives.
        this.holder.activity.deleteRequest.deleteNews(((MomentsNewsDetailsBean) this.holder.activity.adapter.getItem(this.viewHolder.getAdapterPosition())).getId());
        dialog.dismiss();
    }
}
