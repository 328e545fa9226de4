/*
 * Turns per-section counts into one flat list of rows for a ListView. Each section takes one
 * header row followed by its item rows. The position helpers walk the sections from the start to
 * map a flat row to a section and to a place in it. getView and getItemViewType use those helpers
 * to choose the header or the item callback.
 */
package com.app.dpw.city.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Rows of sections for a PinnedHeadListView: each section is a header row and then its rows.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	/** The section of a row of the list. */
	public int getSectionForPosition(int rawPosition) {
		// start is the flat row of the current section's header. With sections of 2 and 3 items,
		// the headers sit at rows 0 and 3.
		int start = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			// next is the header row of the following section: the current one, plus its items,
			// plus one for its own header.
			int next = start + getCountForSection(section) + 1;
			if (rawPosition < next) {
				return section;
			}
			start = next;
		}
		// A row past the end falls back to the last section, or to 0 when there are no sections.
		return Math.max(0, getSectionCount() - 1);
	}

	/** The row's place in its section, or -1 for the section's header. */
	public int getPositionInSectionForPosition(int rawPosition) {
		int start = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int next = start + getCountForSection(section) + 1;
			if (rawPosition < next) {
				// Subtracting start and 1 for the header gives the place in the section. Row 4,
				// with sections of 2 and 3 items, gives 4 - 3 - 1 = 0, the second section's first
				// item. A header row gives -1.
				return rawPosition - start - 1;
			}
			start = next;
		}
		// A row past the end reads as a header here too.
		return -1;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			// The +1 counts the header, so sections of 2 and 3 items give 7 rows.
			count += getCountForSection(section) + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object, so a listener must map positions with the helpers above.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is for headers and type 1 for items, so the ListView only recycles a header into
		// a header and an item into an item.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getPositionInSectionForPosition(position) == -1 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		int inSection = getPositionInSectionForPosition(position);
		return inSection == -1 ? getSectionHeaderView(section, convertView, parent)
				: getItemView(section, inSection, convertView, parent);
	}
}
