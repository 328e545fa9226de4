/*
 * Receives the loaded detail for the company detail screen, keeps it on the fragment and asks the
 * fragment to display it. An error shows the server message as a toast.
 */
package com.app.dpw.city.fragment;

import com.app.dpw.city.biz.StoreDetailApi;
import com.app.dpw.city.bean.StoreDetail;
import com.app.library.utils.ToastUtils;

/**
 * Class: CompanyDetailStoreListener
 * Description: 企业详情  回调
 */
class CompanyDetailStoreListener implements StoreDetailApi.StoreDetailCallback {
    final CityCompanyDetailFragment fragment;
    CompanyDetailStoreListener(CityCompanyDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDetailLoaded(StoreDetail detail) {
        // A null detail leaves the earlier storeDetail and the display unchanged. The field is set
        // before showStoreDetail runs.
        if (detail != null) {
            fragment.storeDetail = detail;
            fragment.showStoreDetail(detail);
        }
    }

    @Override
    public void onError(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
