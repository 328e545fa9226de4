/*
 * Lists shops by name, each with a radio. The radio is checked from the shop's show_in_moments,
 * and a click passes the row's position to the listener. The adapter changes no data itself; after
 * a click the radio keeps the state the click gave it until new data comes through setItems or
 * refreshItems, which both just call setDataSource.
 */
package com.app.dpw.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.adapter.BaseListAdapter;

/** A member's shops by name; with a listener, each row's radio picks the shop shown in moments. */
public class ShopListAdapter extends BaseListAdapter<MyShopsBean> {
	private final ShopSelectListener listener;

	public ShopListAdapter(Context context, ShopSelectListener listener) {
		super(context);
		this.listener = listener;
	}

	public void setItems(List<MyShopsBean> items) {
		setDataSource(items);
	}

	public void refreshItems(List<MyShopsBean> items) {
		setDataSource(items);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.shop_list_item, parent, false);
		}
		MyShopsBean shop = getItem(position);
		((TextView) view.findViewById(R.id.name_tv)).setText(shop.name);
		RadioButton select = (RadioButton) view.findViewById(R.id.select_rb);
		// Without a listener the radio is hidden, so its click, which would call the null
		// listener, cannot happen.
		select.setVisibility(listener == null ? View.GONE : View.VISIBLE);
		// Only "1" checks the radio; any other value, null included, leaves it unchecked.
		select.setChecked("1".equals(shop.show_in_moments));
		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is the one captured when the row was bound; rebinding a recycled
				// row sets a new listener in place of the old one.
				listener.onShopSelected(position);
			}
		});
		return view;
	}

	public interface ShopSelectListener {
		void onShopSelected(int position);

		void onShopChanged(String id, int type);
	}
}
