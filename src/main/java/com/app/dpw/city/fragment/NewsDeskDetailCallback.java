/*
 * Stores a loaded news-desk detail in CityNewsDeskNewsDetailFragment and has it displayed;
 * failures are shown as a toast.
 */
package com.app.dpw.city.fragment;

import com.app.dpw.city.request.NewsDeskDetailRequest;
import com.app.dpw.city.bean.NewsDeskDetailsBean;
import com.app.library.utils.ToastUtils;

/**
 * 功能：获取本地生活服务商新闻详情—成功后回调
 */
class NewsDeskDetailCallback implements NewsDeskDetailRequest.Callback {
    final CityNewsDeskNewsDetailFragment fragment;

    NewsDeskDetailCallback(CityNewsDeskNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null result is dropped, which leaves any earlier details on screen.
     */
    @Override
    public void onSuccess(NewsDeskDetailsBean result) {
        if (result != null) {
            fragment.details = result;
            fragment.showDetails(fragment.details);
        }
    }

    @Override
    public void onFailure(String error, int errorNo) {
        ToastUtils.show(fragment.getActivity(), error);
    }

}
