package com.app.dpw.city.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one text each (a category, a desk, an article); a checked row is highlighted.
 */
public abstract class TextListAdapter<T> extends BaseListAdapter<T> {

	public TextListAdapter(Context context) {
		super(context);
	}

	/** Shows a copy of the list, so that the caller may go on adding to its own. */
	public void setData(List<T> data) {
		setDataSource(new ArrayList<T>(data));
	}

	protected abstract String getText(T item);

	protected boolean isChecked(T item) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.city_text_item, parent, false));
		T item = getItem(position);
		view.setText(getText(item));
		view.setSelected(isChecked(item));
		view.setBackgroundResource(isChecked(item) ? R.color.white : R.color.app_background);
		return view;
	}
}
