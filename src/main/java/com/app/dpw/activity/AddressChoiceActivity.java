/*
 * Lists the user's shipping addresses in a pull-to-refresh list and returns the tapped one to the
 * caller. initData builds a two-line row adapter and starts a GetAddressListBiz request, whose
 * results go to AddressListCallback. Pulling the list down repeats that same request. A tap ends
 * the screen with RESULT_OK and the chosen AddressInfo.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.AddressInfo;
import com.app.dpw.biz.GetAddressListBiz;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

/** The shipping addresses to choose from; the chosen one goes back as extra:address. */
public class AddressChoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView addressListView;
	List<AddressInfo> addressList = new ArrayList<AddressInfo>();
	BaseListAdapter<AddressInfo> addressAdapter;
	private GetAddressListBiz addressLoader;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.address_choice_activity);
		setTitle(R.string.main_address);
	}

	@Override
	protected void initViews() {
		addressListView = (PullToRefreshListView) findViewById(R.id.list_view);
		addressListView.setOnRefreshListener(this);
		addressListView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		// Rows reuse the recycled view when there is one; text1 shows name and phone separated by
		// two spaces, text2 the address.
		addressAdapter = new BaseListAdapter<AddressInfo>(this) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
				}
				AddressInfo address = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(address.name + "  " + address.phone);
				((TextView) view.findViewById(android.R.id.text2)).setText(address.address);
				return view;
			}
		};
		addressListView.setAdapter(addressAdapter);
		// initData reads addressListView, so initViews must already have run; the callback gets
		// this activity so it can deliver the loaded list.
		addressLoader = new GetAddressListBiz(new AddressListCallback(this));
		addressLoader.request();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		addressLoader.request();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through parent rather than the adapter, so the position is resolved by
		// whatever adapter the clicked list wraps, including any header rows.
		setResult(RESULT_OK, new Intent().putExtra("extra:address", (AddressInfo) parent.getItemAtPosition(position)));
		finish();
	}
}
