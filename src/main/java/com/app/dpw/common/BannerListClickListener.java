package com.app.dpw.common;

import android.view.View;

import com.app.dpw.bean.Banner;

import java.util.ArrayList;

/** A tap on a banner picture: hands all the banners to the listener that BannerHelper holds. */
class BannerListClickListener implements View.OnClickListener {
	final ArrayList<Banner> banners;

	BannerListClickListener(ArrayList<Banner> banners) {
		this.banners = banners;
	}

	@Override
	public void onClick(View v) {
		if (BannerHelper.bannerListener != null) {
			BannerHelper.bannerListener.onBannerClick(v, banners);
		}
	}
}
