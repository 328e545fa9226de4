/*
 * Applies a loaded goods catalogue to CityCompanyServerFragment: it toggles the empty and goods
 * views, rebuilds the cart total, and fills the categories and the promotion block. Cart entries
 * whose goods_id appears in the new catalogue are replaced by the new goods objects, which keep
 * the quantity already chosen. Failures are shown as a toast.
 */
package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.city.api.GoodsListApi;
import com.app.dpw.city.bean.GoodsClass;
import com.app.dpw.city.bean.GoodsList;
import com.app.dpw.shop.bean.Goods;
import com.app.dpw.utils.CartManager;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：获取本地生活服务商商品列表——成功后回调
 */
class CompanyGoodsLoadCallback implements GoodsListApi.GoodsListCallback {
    final CityCompanyServerFragment fragment;

    CompanyGoodsLoadCallback(CityCompanyServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GoodsList result) {
        if (result == null || result.goodslist == null || result.goodslist.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.goodsContainer.setVisibility(View.GONE);
            fragment.checkoutBar.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.goodsContainer.setVisibility(View.VISIBLE);
            fragment.checkoutBar.setVisibility(View.VISIBLE);
        }

        // The catalogue is stored and the total reset to zero even when the result is empty; the
        // rebuild below runs only when there is at least one class.
        fragment.goodsList = result;
        fragment.totalPrice = new BigDecimal("0");
        if (result != null && !ListUtils.isEmpty(result.goodslist)) {
            for (GoodsClass classItem : result.goodslist) {
                for (Goods goodsItem : classItem.goods) {
                    // For a goods item already in the cart, the cart's quantity is copied onto the
                    // new object, and removing then adding makes the cart hold this object in
                    // place of the old one.
                    Goods addedOne = CartManager.getInstance().getGoods(goodsItem.goods_id);
                    if (addedOne != null) {
                        goodsItem.goods_num = addedOne.goods_num;
                        CartManager.getInstance().removeGoods(goodsItem.goods_id);
                        CartManager.getInstance().addGoods(goodsItem);
                    }

                    // 已购买的商品，累加价钱
                    if ("1".equals(goodsItem.discount) || "1".equals(goodsItem.card)) {
                        fragment.totalPrice = fragment.totalPrice.add(goodsItem.goods_pay_price.multiply(new BigDecimal(goodsItem.goods_num)));
                    } else {
                        fragment.totalPrice = fragment.totalPrice.add(goodsItem.goods_price.multiply(new BigDecimal(goodsItem.goods_num)));
                    }
                }
            }
            // The summary is refreshed only after totalPrice has been rebuilt for every item.
            fragment.updateCartSummary();
            fragment.showCategories(result.goodslist);

            // 设置数据到适配器
            List<GoodsClass> classes = new ArrayList<>();
            // The first class is marked checked, and the adapter receives a new list that holds
            // the same class objects.
            for (int i = 0; i < result.goodslist.size(); i++) {
                if (i == 0) {
                    result.goodslist.get(0).checked = true;
                }
                classes.add(result.goodslist.get(i));
            }
            fragment.categoryAdapter.setData(classes);

            // The promotion block is bound and shown only when it has items; otherwise its
            // container is hidden.
            if (result.activity != null && !ListUtils.isEmpty(result.activity.items)) {
                fragment.bindActivity(fragment.activityView, result.activity);
                fragment.showActivity(result.activity);
            } else {
                fragment.activityContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure(String error, int errorNo) {
        ToastUtils.show(fragment.getActivity(), error);
    }

}
