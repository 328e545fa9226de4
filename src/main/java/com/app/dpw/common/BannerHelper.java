/*
 * Static helpers for banner carousels. setBanners turns each Banner into a center-cropped
 * ImageView, loads it through Universal Image Loader with one shared placeholder set, and hands
 * the views to the AdBanner's pager. handleEvent maps a numeric type to an EventType and reads
 * optional id, type and name fields from a JSON value. setListener stores one click callback in a
 * static field shared by all callers.
 */
package com.app.dpw.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.dpw.bean.Banner;
import com.app.dpw.bean.EventType;
import com.app.dpw.widget.AdBanner;
import com.app.library.utils.ListUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerHelper {
	
	/**
	 * Static, so the last setListener call wins process-wide and the callback is kept until it is
	 * replaced.
	 */
	static BannerClickCallback bannerListener = null;
	public interface BannerClickCallback {
		public void onBannerClick(View v, ArrayList<Banner> banners);
	}
	/**
	 * The same banner_exp drawable stands in while loading, for an empty uri and after a failed
	 * load.
	 */
	public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.banner_exp).showImageOnFail(R.drawable.banner_exp).showImageOnLoading(R.drawable.banner_exp).build();
	
	public static final void handleEvent(Context context, int type, String value) {
		handleEvent(context, String.valueOf(type), value);
	}

	public static final void handleEvent(Context context, String type, String value) {
		// type must be a decimal integer string; anything else makes Integer.valueOf throw
		// NumberFormatException before the JSON is read.
		EventType eventType = EventType.getCode(Integer.valueOf(type));
		String id = null;
		int idType = -1;
		String idName = null;
		// A malformed value is swallowed: fields read before the error keep their values, and the
		// rest keep their defaults.
		if (!TextUtils.isEmpty(value)) {
			try {
				JSONObject json = new JSONObject(value);
				if (json.has("id")) {
					id = json.getString("id");
				}
				if (json.has("type")) {
					idType = json.getInt("type");
				}
				if (json.has("name")) {
					idName = json.getString("name");
				}
			} catch (JSONException e) {
			}
		}
		Intent intent = null;
		if (intent != null) {
			context.startActivity(intent);
		}
	}
	
	public static final void setBanners(AdBanner banner, ArrayList<Banner> banners) {
		List<View> views = new ArrayList<View>();
		// displayImage needs an initialised loader, so a default configuration is set up on first
		// use with the application context.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(banner.getContext().getApplicationContext()));
		}
		if (!ListUtils.isEmpty(banners)) {
			for (Banner item : banners) {
				ImageView img = new ImageView(banner.getContext());
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The view's tag carries its Banner; the listener left in place is the
				// BannerListClickListener, because it is set last.
				img.setTag(item);
				img.setOnClickListener(itemClickListener);
				ImageLoader.getInstance().displayImage(item.img, img, displayOptions);
				views.add(img);
				img.setOnClickListener(new BannerListClickListener(banners));
			}
		}
		banner.setViewPagerViews(views);
	}
	
	public static void setListener(BannerClickCallback listener) {
		bannerListener = listener;
	}
	
	public static final View.OnClickListener itemClickListener = new BannerClickListener();
}
