package com.app.dpw.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.Contact;

/**
 * The rows of the phone's contacts: name and number, and, over the first row of each letter, the
 * letter. Its filter keeps the contacts whose name, pinyin or number holds the text.
 */
public class PhoneContactAdapter extends BaseAdapter implements Filterable {
	private final Context context;
	private List<Contact> all = new ArrayList<Contact>();
	private List<Contact> shown = new ArrayList<Contact>();
	private boolean showLetters = true;

	public PhoneContactAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Shows the list; all of it is what the filter searches when showLetters is set (the whole
	 * list, grouped by letter), else it is a search's result.
	 */
	public void updateList(List<Contact> list, boolean showLetters) {
		this.showLetters = showLetters;
		shown = new ArrayList<Contact>(list);
		if (showLetters) {
			all = shown;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The first row whose letter is the given one, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < shown.size(); i++) {
			if (shown.get(i).getFirstNamePy().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.phone_contact_item, parent, false);
		}
		Contact contact = shown.get(position);
		TextView catalog = (TextView) convertView.findViewById(R.id.contact_catalog);
		boolean first = position == getPositionForSection(contact.getFirstNamePy().charAt(0));
		catalog.setVisibility(showLetters && first ? View.VISIBLE : View.GONE);
		catalog.setText(contact.getFirstNamePy());
		((TextView) convertView.findViewById(R.id.contact_name)).setText(contact.getName());
		((TextView) convertView.findViewById(R.id.contact_num)).setText(contact.getPhoneNum());
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String text = constraint == null ? "" : constraint.toString().trim().toUpperCase();
				List<Contact> found = new ArrayList<Contact>();
				for (Contact contact : all) {
					if (contact.getName().toUpperCase().contains(text) || contact.getPinyin().contains(text)
							|| contact.getPhoneNum() != null && contact.getPhoneNum().contains(text)) {
						found.add(contact);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				updateList((List<Contact>) results.values, false);
			}
		};
	}
}
