/*
 * Lays a news home's desks out as sections for SectionedBaseAdapter. Each desk's name becomes a
 * header row, and each of its articles' titles becomes an item row under it. Both kinds of row are
 * built or reused by text() from the same layout. setData swaps in a new list and asks the list to
 * redraw.
 */
package com.app.dpw.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.city.bean.NewsDeskDetailBean;

import java.util.ArrayList;
import java.util.List;

/** A news home's articles under their desks. */
public class NewsDeskAdapter extends SectionedBaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Starts empty so that the section counts work before any data arrives.
	 */
	private List<NewsDeskDetailBean> desks = new ArrayList<NewsDeskDetailBean>();

	public NewsDeskAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The caller's list is kept by reference, not copied, so later changes to it show on the next
	 * redraw.
	 */
	public void setData(List<NewsDeskDetailBean> desks) {
		this.desks = desks;
		notifyDataSetChanged();
	}

	@Override
	public int getSectionCount() {
		return desks.size();
	}

	@Override
	public int getCountForSection(int section) {
		// A desk whose article list is null counts as empty, so it shows only its header.
		return desks.get(section).article == null ? 0 : desks.get(section).article.size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		return text(convertView, parent, desks.get(section).name);
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		// SectionedBaseAdapter only asks for positions below getCountForSection, so a null article
		// list never reaches here.
		return text(convertView, parent, desks.get(section).article.get(position).title);
	}

	/**
	 * The recycled view is cast without a check because headers and items both come from
	 * city_text_item.
	 */
	private View text(View convertView, ViewGroup parent, String text) {
		TextView view = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.city_text_item, parent, false));
		view.setText(text);
		return view;
	}
}
