package com.app.library.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: header views first, then one row per item, made from the
 * first of the given layouts and filled by bindData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context context;
    private final List<T> dataList;
    private final int[] layoutIds;
    private final List<View> headerViews = new ArrayList<View>();

    public BaseRecyclerAdapter(Context context, List<T> dataList, int... layoutIds) {
        this.context = context;
        this.dataList = dataList;
        this.layoutIds = layoutIds;
    }

    /**
     * Fills the row of the item at this position of the data list.
     */
    protected abstract void bindData(ViewHolder holder, int position, T item);

    /**
     * Inflates the layout as a new header row above the items and returns its view.
     */
    public View addHeaderView(int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        headerViews.add(view);
        notifyDataSetChanged();
        return view;
    }

    public int getDataCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * The item shown at this adapter position (header rows come first).
     */
    public T getItem(int position) {
        return dataList.get(position - headerViews.size());
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + dataList.size();
    }

    /** Header rows have the types -1, -2, ...; item rows 0. */
    @Override
    public int getItemViewType(int position) {
        return position < headerViews.size() ? -1 - position : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            return new ViewHolder(headerViews.get(-1 - viewType));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutIds[0], parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position - headerViews.size();
        if (index >= 0) {
            bindData(holder, index, dataList.get(index));
        }
    }
}
