package com.app.dpw.city.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.city.adapter.SectionedBaseAdapter;

/**
 * A list of sections, each a header row followed by its rows (a SectionedBaseAdapter). A
 * ChildClickListener learns a tap as a section and a row in it.
 */
public class PinnedHeadListView extends ListView {

	public PinnedHeadListView(Context context) {
		super(context);
	}

	public PinnedHeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract static class ChildClickListener implements AdapterView.OnItemClickListener {

		@Override
		public final void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
			SectionedBaseAdapter adapter = (SectionedBaseAdapter) adapterView.getAdapter();
			int section = adapter.getSectionForPosition(rawPosition);
			int position = adapter.getPositionInSectionForPosition(rawPosition);
			if (position == -1) {
				onGroupClick(adapterView, view, section, id);
			} else {
				onChildClick(adapterView, view, section, position, id);
			}
		}

		public abstract void onChildClick(AdapterView<?> adapterView, View view, int section, int position, long id);

		public abstract void onGroupClick(AdapterView<?> adapterView, View view, int section, long id);
	}
}
