package com.app.dpw.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.adapter.BaseListAdapter;

/** A list adapter of the chat screens that shows each item as a line of text. */
abstract class TextRowAdapter<T> extends BaseListAdapter<T> {

    TextRowAdapter(Context context) {
        super(context);
    }

    abstract String text(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(text(getItem(position)));
        return row;
    }
}
