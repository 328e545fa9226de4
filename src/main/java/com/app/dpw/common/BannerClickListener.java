package com.app.dpw.common;

import android.view.View;

import com.app.dpw.bean.Banner;

import java.util.ArrayList;

/**
 * A tap on one banner picture: hands the tapped banner (the view's tag) to the listener that
 * BannerHelper holds.
 */
class BannerClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (BannerHelper.bannerListener != null) {
			ArrayList<Banner> tapped = new ArrayList<Banner>();
			tapped.add((Banner) v.getTag());
			BannerHelper.bannerListener.onBannerClick(v, tapped);
		}
	}
}
