/*
 * Lists a shop's goods by category in a sectioned list, one header per GoodsClass and one row per
 * Goods. Plus and minus change the count held on the Goods object itself and keep CartManager in
 * step: the first plus adds the goods to the cart, later ones only notify MSG_ADDED, and a minus
 * down to zero removes them. Each change redraws the list from those counts.
 */
package com.app.dpw.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.city.bean.GoodsClass;
import com.app.dpw.shop.bean.Goods;
import com.app.dpw.utils.CartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's goods under their categories, each with its price and its number in the cart, which
 * plus and minus change.
 */
public class CompanyGoodsAdapter extends SectionedBaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Starts empty so the counts work before setData; setData keeps the caller's list rather than
	 * a copy.
	 */
	private List<GoodsClass> classes = new ArrayList<GoodsClass>();

	public CompanyGoodsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<GoodsClass> classes) {
		this.classes = classes;
		notifyDataSetChanged();
	}

	@Override
	public int getSectionCount() {
		return classes.size();
	}

	@Override
	public int getCountForSection(int section) {
		List<Goods> goods = classes.get(section).goods;
		// A category whose goods are null has no rows.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.city_text_item, parent, false));
		view.setText(classes.get(section).name);
		return view;
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.city_goods_item, parent, false);
		final Goods goods = classes.get(section).goods.get(position);
		// A discount or card item shows goods_pay_price, any other goods_price; e.g. discount "1",
		// pay price 8 and price 10 shows ¥8.
		boolean payPrice = "1".equals(goods.discount) || "1".equals(goods.card);
		((TextView) view.findViewById(R.id.goods_name_tv)).setText(goods.goods_name);
		((TextView) view.findViewById(R.id.goods_price_tv)).setText("¥" + (payPrice ? goods.goods_pay_price : goods.goods_price));
		((TextView) view.findViewById(R.id.goods_num_tv)).setText(String.valueOf(goods.goods_num));
		// At count 0 minus is invisible rather than gone, so the row keeps its layout and the
		// hidden button takes no taps, which keeps the count from going below zero.
		view.findViewById(R.id.goods_minus_tv).setVisibility(goods.goods_num > 0 ? View.VISIBLE : View.INVISIBLE);
		view.findViewById(R.id.goods_plus_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goods.goods_num++;
				// The cart is looked up by goods_id; the count was raised first, so goods added
				// here already hold 1.
				if (CartManager.getInstance().getGoods(goods.goods_id) == null) {
					CartManager.getInstance().addGoods(goods);
				} else {
					CartManager.getInstance().notifyChange(CartManager.MSG_ADDED);
				}
				notifyDataSetChanged();
			}
		});
		view.findViewById(R.id.goods_minus_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goods.goods_num--;
				// At 0 the goods leave the cart by goods_id; above 0 the cart's listeners are only
				// told of the change.
				if (goods.goods_num == 0) {
					CartManager.getInstance().removeGoods(goods.goods_id);
				} else {
					CartManager.getInstance().notifyChange(CartManager.MSG_REMOVED);
				}
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
