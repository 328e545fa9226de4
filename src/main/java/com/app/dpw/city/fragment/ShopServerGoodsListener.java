/*
 * Applies a loaded goods list to the shop service screen. It toggles the empty view, syncs
 * quantities with the shared cart, recomputes the total price, fills the class list and shows or
 * hides the activity section. Cart goods and list goods are matched by goods_id, and updateTotal
 * runs only once the whole sum is built. A failure shows the server message as a toast.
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
 * Class: ShopServerGoodsListener
 * Description: 获取商品列表   回调
 */
class ShopServerGoodsListener implements GoodsListApi.GoodsListCallback {
    final CityShopServerFragment fragment;
    ShopServerGoodsListener(CityShopServerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GoodsList result) {
        // With no classes the list and bottom bar are hidden. goodsList is still replaced and
        // totalPrice reset to zero below, but updateTotal, the class list and the activity section
        // are left untouched.
        if (result.goodslist == null || result.goodslist.size() == 0){
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listLayout.setVisibility(View.GONE);
            fragment.bottomLayout.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listLayout.setVisibility(View.VISIBLE);
            fragment.bottomLayout.setVisibility(View.VISIBLE);
        }
        fragment.goodsList = result;
        fragment.totalPrice = new BigDecimal("0");
        if (result != null && !ListUtils.isEmpty(result.goodslist)) {
            for (GoodsClass goodsClass : result.goodslist) {
                for (Goods bean : goodsClass.goods) {
                    Goods cartGoods = CartManager.getInstance().getGoods(bean.goods_id);
                    // A goods item already in the cart takes the cart's quantity. The cart entry
                    // is then swapped for this loaded bean by removing and re-adding it under the
                    // same goods_id.
                    if (cartGoods != null) {
                        bean.goods_num = cartGoods.goods_num;
                        CartManager.getInstance().removeGoods(bean.goods_id);
                        CartManager.getInstance().addGoods(bean);
                    }
                    // The pay price applies when discount or card is "1", and the list price
                    // otherwise. Either price is multiplied by goods_num. Example: goods_pay_price
                    // 8.5 with goods_num 2 adds 17 to the total.
                    if ("1".equals(bean.discount) || "1".equals(bean.card)) {
                        fragment.totalPrice = fragment.totalPrice.add(bean.goods_pay_price.multiply(new BigDecimal(bean.goods_num)));
                    } else {
                        fragment.totalPrice = fragment.totalPrice.add(bean.goods_price.multiply(new BigDecimal(bean.goods_num)));
                    }
                }
            }
            fragment.updateTotal();
            fragment.showGoodsClasses(result.goodslist);
            // Only the first class starts checked. datas holds the same GoodsClass objects, so the
            // class adapter sees the flag set here.
            List<GoodsClass> datas = new ArrayList<GoodsClass>();
            for (int i = 0; i < result.goodslist.size(); i++) {
                if (i == 0) {
                    result.goodslist.get(0).checked = true;
                }
                datas.add(result.goodslist.get(i));
            }
            fragment.classAdapter.setData(datas);
            // The activity block is bound and shown only when it has items. Otherwise its layout
            // is hidden.
            if (result.activity != null && !ListUtils.isEmpty(result.activity.items)) {
                fragment.bindActivityView(fragment.activityView,result.activity);
                fragment.showActivityInfo(result.activity);
            } else {
                fragment.activityLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
