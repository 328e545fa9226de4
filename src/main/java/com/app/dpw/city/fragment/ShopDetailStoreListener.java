/*
 * Stores the loaded detail on the shop detail fragment and displays it. On error it shows the
 * message as a toast.
 */
package com.app.dpw.city.fragment;

import com.app.dpw.city.biz.StoreDetailApi;
import com.app.dpw.city.bean.StoreDetail;
import com.app.library.utils.ToastUtils;

/**
 * Class: ShopDetailStoreListener
 * Description: 门店详情  回调
 */
class ShopDetailStoreListener implements StoreDetailApi.StoreDetailCallback {
    final CityShopDetailFragment fragment;
    ShopDetailStoreListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDetailLoaded(StoreDetail detail) {
        // The field is set before showStoreDetail, so later handlers such as the confirm button
        // read this detail. The detail is stored and shown as received, null included.
        fragment.storeDetail = detail;
        fragment.showStoreDetail(detail);
    }

    @Override
    public void onError(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
