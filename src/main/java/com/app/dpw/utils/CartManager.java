package com.app.dpw.utils;

import android.os.Handler;

import com.app.dpw.shop.bean.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart: the goods chosen, each with its goods_num. Tells the registered handler 101 when a
 * goods is added and 102 when one is removed.
 */
public class CartManager {
	public static final int MSG_ADDED = 101;
	public static final int MSG_REMOVED = 102;
	private static final CartManager INSTANCE = new CartManager();
	private final List<Goods> goods = new ArrayList<Goods>();
	private Handler handler;

	public static CartManager getInstance() {
		return INSTANCE;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public List<Goods> getCartGoods() {
		return goods;
	}

	public Goods getGoods(String goodsId) {
		for (Goods item : goods) {
			if (item.goods_id.equals(goodsId)) {
				return item;
			}
		}
		return null;
	}

	public void addGoods(Goods item) {
		goods.add(item);
		notifyChange(MSG_ADDED);
	}

	public void removeGoods(String goodsId) {
		Goods item = getGoods(goodsId);
		if (item != null) {
			goods.remove(item);
			notifyChange(MSG_REMOVED);
		}
	}

	/** Tells the handler that the number of a goods already in the cart changed. */
	public void notifyChange(int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}
}
