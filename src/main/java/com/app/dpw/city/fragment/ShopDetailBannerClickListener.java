/*
 * Opens ImagePagerActivity with the image URLs of all banners when a banner is tapped.
 */
package com.app.dpw.city.fragment;

import android.content.Intent;
import android.view.View;

import com.app.dpw.activity.ImagePagerActivity;
import com.app.dpw.bean.Banner;
import com.app.dpw.common.BannerHelper;

import java.util.ArrayList;

/**
 * Class: ShopDetailBannerClickListener
 * Description: 点击Banner
 */
class ShopDetailBannerClickListener implements BannerHelper.BannerClickCallback {
    final CityShopDetailFragment fragment;
    ShopDetailBannerClickListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onBannerClick(View img, ArrayList<Banner> result) {
        Intent imgDetail=new Intent(fragment.getActivity(), ImagePagerActivity.class);
        // The array keeps the banner order, with entry n set to result.get(n).img, so three
        // banners give a three-element array. The tapped view is not used, so no position goes
        // into the intent.
        String[] urlArr=new String[result.size()];
        int n=0;
        for (Banner banner : result) {
            urlArr[n]=result.get(n).img;
            n++;
        }

        imgDetail.putExtra("image_urls", urlArr);
        // The screen is started through the hosting activity, so getActivity() must be non-null
        // when the tap arrives.
        fragment.getActivity().startActivity(imgDetail);
    }
}
