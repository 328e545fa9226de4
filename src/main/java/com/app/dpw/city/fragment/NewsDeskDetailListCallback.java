/*
 * Hands a loaded list of news-desk sections to CityNewsDeskNewsFragment for display, and toasts
 * the error on failure.
 */
package com.app.dpw.city.fragment;

import com.app.dpw.city.request.NewsDeskDetailListRequest;
import com.app.dpw.city.bean.NewsDeskDetailListBean;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

/**
 * 功能：获取新闻列表—成功后回调
 */
class NewsDeskDetailListCallback implements NewsDeskDetailListRequest.Callback {
    final CityNewsDeskNewsFragment fragment;

    NewsDeskDetailListCallback(CityNewsDeskNewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null or empty result is ignored, so the fragment keeps whatever newsDeskDetails it had
     * before and nothing is redrawn.
     */
    @Override
    public void onSuccess(NewsDeskDetailListBean result) {
        if (result != null && !ListUtils.isEmpty(result.newsDeskDetailList)) {
            fragment.newsDeskDetails = result.newsDeskDetailList;
            fragment.showNewsDeskDetails(fragment.newsDeskDetails);
        }
    }

    @Override
    public void onFailure(String error, int errorNo) {
        ToastUtils.show(fragment.getActivity(), error);
    }

}
