/*
 * Keeps a reference to the caller's list, not a copy, and reports its size and items to the
 * adapter view; each item's id is its position.
 */
package com.app.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a data source list; subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public final Context context;
    protected final LayoutInflater inflater;
    /**
     * getCount gives 0 while this is null, so the view asks for no rows.
     */
    private List<T> dataSource;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    /**
     * Shows this list; null shows none.
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
        // Changes made later to the same list show only after another notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public T getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
