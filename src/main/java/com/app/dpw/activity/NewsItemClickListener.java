/*
 * Forwards a tap on a news row to the adapter's item click listener. It passes along the row's
 * convert view, the row's position and its bean.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.library.widget.recyclerview.ViewHolder;

class NewsItemClickListener implements View.OnClickListener {
    final CommunicationMomentsNewsListActivity.MomentsNewsAdapter adapter;
    final ViewHolder holder;
    final int position;
    final MomentsNewsDetailsBean bean;

    /**
     * Position and bean are fixed when the row is bound, so a rebound row needs a new listener to
     * report its new item.
     */
    NewsItemClickListener(CommunicationMomentsNewsListActivity.MomentsNewsAdapter adapter, ViewHolder holder, int position, MomentsNewsDetailsBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onItemClick(this.holder.getConvertView(), this.position, this.bean);
    }
}
