package com.app.dpw.city.fragment;

import com.app.dpw.city.api.ShopDetailApi;
import com.app.dpw.city.bean.StoreDetail;
import com.app.library.utils.ToastUtils;

/**
 * Class: ShopDetailStoreListener
 * Description: 门店详情  回调
 */
class ShopDetailStoreListener implements ShopDetailApi.ShopDetailCallback {
    final CityShopDetailFragment fragment;
    ShopDetailStoreListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }
    /**
     * The detail is stored before display because ShopDetailConfirmListener later reads
     * storeDetail.owner.member_id from it.
     */
    @Override
    public void onSuccess(StoreDetail params) {
        fragment.storeDetail = params;
        fragment.showStoreDetail(params);
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
