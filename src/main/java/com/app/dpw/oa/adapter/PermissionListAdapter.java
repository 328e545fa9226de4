/*
 * Lists permissions by name in check-mark rows. The loading flag and the data decide whether a
 * single placeholder row shows. The check mark appears only when selectable is on.
 */
package com.app.dpw.oa.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAPermissionListBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * The permissions by name; selectable rows carry a check mark. While loading, and until data
 * comes, one row says so.
 */
public class PermissionListAdapter extends BaseListAdapter<OAPermissionListBean> {
	private boolean selectable;
	private boolean loading;

	public PermissionListAdapter(Context context) {
		super(context);
	}

	public void setData(List<OAPermissionListBean> data) {
		// Data arriving ends the loading state.
		loading = false;
		setDataSource(data);
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		notifyDataSetChanged();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Loading with no data yet gives one placeholder row. Once data exists, the real count is
		// used whatever the flag says.
		return loading && super.getCount() == 0 ? 1 : super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_checked, parent, false));
		// With no data the only row drawn is the placeholder, so getItem is not reached.
		boolean loadingRow = super.getCount() == 0;
		row.setText(loadingRow ? context.getString(R.string.loading) : getItem(position).name);
		// Resource 0 removes the check mark, so placeholder rows and rows that cannot be selected
		// show none.
		row.setCheckMarkDrawable(selectable && !loadingRow ? android.R.drawable.checkbox_off_background : 0);
		return row;
	}
}
