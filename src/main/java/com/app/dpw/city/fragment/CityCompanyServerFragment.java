/*
 * Shows a company's goods by category beside a category list, with a cart total at the bottom.
 * initViews wires the category adapter and the sectioned goods adapter, and it hands the same
 * classList to the click listener and the scroll listener. A category tap jumps the goods list,
 * and scrolling the goods moves the highlight; scrollEnabled stops the jump's own scroll from
 * fighting back. initData registers CartIconHandler with CartManager, then loads the categories
 * through GoodsListApi into CompanyGoodsLoadCallback. showCategories refills classList in place.
 * updateCartSummary adds up the cart total.
 */
package com.app.dpw.city.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.city.adapter.CompanyGoodsAdapter;
import com.app.dpw.city.adapter.TextListAdapter;
import com.app.dpw.city.api.GoodsListApi;
import com.app.dpw.city.bean.GoodsClass;
import com.app.dpw.city.bean.GoodsList;
import com.app.dpw.city.widget.PinnedHeadListView;
import com.app.dpw.shop.bean.Goods;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.utils.CartManager;
import com.app.library.activity.BaseFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A company's goods and services (extra:shop_item) by category, the categories beside them following
 * and jumping the list, and the cart with its total.
 */
public class CityCompanyServerFragment extends BaseFragment {
	ImageView cartIcon;
	View emptyView, goodsContainer, checkoutBar, activityContainer, activityView;
	ListView categoryListView;
	PinnedHeadListView goodsListView;
	GoodsList goodsList;
	/**
	 * BigDecimal keeps money sums exact. The total starts at zero before any goods load.
	 */
	BigDecimal totalPrice = BigDecimal.ZERO;
	TextListAdapter<GoodsClass> categoryAdapter;
	CompanyGoodsAdapter sectionAdapter;
	/** False for the one scroll that a category tap causes, which must not move the highlight. */
	boolean scrollEnabled = true;
	/**
	 * A single list object is shared with the adapters' listeners. It is refilled in place, never
	 * replaced, so every holder sees the same categories.
	 */
	private final List<GoodsClass> classList = new ArrayList<GoodsClass>();

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
			String tag) {
		return inflater.inflate(R.layout.city_shop_server_fragment, container, false);
	}

	@Override
	protected void initViews() {
		cartIcon = (ImageView) findViewById(R.id.cart_iv);
		emptyView = findViewById(R.id.empty_tv);
		goodsContainer = findViewById(R.id.list_layout);
		checkoutBar = findViewById(R.id.bottom_layout);
		activityContainer = findViewById(R.id.activity_layout);
		activityView = findViewById(R.id.activity_tv);
		categoryListView = (ListView) findViewById(R.id.class_list);
		goodsListView = (PinnedHeadListView) findViewById(R.id.goods_list);
		categoryAdapter = new TextListAdapter<GoodsClass>(getActivity()) {
			@Override
			protected String getText(GoodsClass item) {
				return item.name;
			}

			@Override
			protected boolean isChecked(GoodsClass item) {
				return item.checked;
			}
		};
		sectionAdapter = new CompanyGoodsAdapter(getActivity());
		categoryListView.setAdapter(categoryAdapter);
		goodsListView.setAdapter(sectionAdapter);
		// The click listener gets classList and the goods adapter, so it can find a category's
		// first row in the sectioned list.
		categoryListView.setOnItemClickListener(new CompanyServerClassClickListener(this, classList, sectionAdapter));
		// The scroll listener gets the same list and adapter, so it can map the top visible row
		// back to a category.
		goodsListView.setOnScrollListener(new CompanyGoodsScrollListener(this, classList, sectionAdapter));
	}

	@Override
	protected void initData() {
		MyShopsBean shop = (MyShopsBean) getArguments().getSerializable("extra:shop_item");
		// The handler is set before notifyChange, so the MSG_ADDED notice sent next can reach
		// CartIconHandler.
		CartManager.getInstance().setHandler(new CartIconHandler(this));
		CartManager.getInstance().notifyChange(CartManager.MSG_ADDED);
		// The company_id is preferred, and an empty one falls back to the shop item's id.
		new GoodsListApi(new CompanyGoodsLoadCallback(this)).request(TextUtils.isEmpty(shop.company_id) ? shop.id
				: shop.company_id);
	}

	void showCategories(List<GoodsClass> classes) {
		// Clearing and refilling keeps the same list object that the listeners hold.
		classList.clear();
		classList.addAll(classes);
		sectionAdapter.setData(classList);
	}

	void bindActivity(View view, GoodsList.Activity activity) {
		// A null title becomes an empty start, so no "null" text shows.
		StringBuilder text = new StringBuilder(activity.title == null ? "" : activity.title);
		for (String item : activity.items) {
			// A newline goes in only when text is already there. A null title with items "A" and
			// "B" gives "A\nB"; a title "T" gives "T\nA\nB".
			text.append(text.length() > 0 ? "\n" : "").append(item);
		}
		((TextView) view).setText(text);
	}

	void showActivity(GoodsList.Activity activity) {
		activityContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * The total of this list's goods in the cart: each one's price (its pay price for discount or
	 * card goods) times its number.
	 */
	void updateCartSummary() {
		// Reset first, so each call sums again from scratch instead of adding to the last total.
		totalPrice = BigDecimal.ZERO;
		// With no goodsList yet, the loop does not run and the total shows 0.
		for (int i = 0; goodsList != null && i < goodsList.goodslist.size(); i++) {
			for (Goods goods : goodsList.goodslist.get(i).goods) {
				// The pay price applies when either discount or card is "1". With a pay price of
				// 8, a price of 10 and 3 items, discount "1" gives 24 and no flag gives 30.
				boolean payPrice = "1".equals(goods.discount) || "1".equals(goods.card);
				totalPrice = totalPrice.add((payPrice ? goods.goods_pay_price : goods.goods_price)
						.multiply(new BigDecimal(goods.goods_num)));
			}
		}
		((TextView) findViewById(R.id.total_tv)).setText("合计：¥" + totalPrice.stripTrailingZeros().toPlainString());
	}
}
