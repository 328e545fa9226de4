/*
 * Shows the member's promotion in three tabs, each a fragment put into one container. The level
 * bean comes from the intent or, when absent, from MyIndexApi, and the first tab is shown only
 * once the bean is known or its load failed. The QR code fragment reports its url through
 * Callback, which stores it in shareUrl for the share button to send as plain text.
 */
package com.app.dpw.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.api.MyIndexApi;
import com.app.dpw.bean.MyIndexBean;
import com.app.dpw.city.fragment.CityPromotionIncomeRecordFragment;
import com.app.dpw.city.fragment.CityPromotionQRCodeFragment;
import com.app.dpw.city.fragment.CityPromotionRecordFragment;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The member's promotion: its QR code (with its level, from extra:bean or else loaded), the
 * members it brought in and its income, a tab each; the QR code's url is what share sends.
 */
public class CItyPromotionActivity extends BaseActivity implements View.OnClickListener,
		MyIndexApi.MyIndexCallback {
	/**
	 * The position of an id here is its tab index: 0 the QR code, 1 the members brought in, 2 the
	 * income, as showTab reads it.
	 */
	private static final int[] TABS = { R.id.promotion_tab_qr, R.id.promotion_tab_record, R.id.promotion_tab_income };
	MyIndexBean indexBean;
	String shareUrl;

	/** Told the QR code's url once it is loaded. */
	public interface Callback {
		void onQRCodeLoaded(String shareUrl);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.city_promotion_activity);
	}

	@Override
	protected void initViews() {
		for (int tab : TABS) {
			findViewById(tab).setOnClickListener(this);
		}
		findViewById(R.id.promotion_share_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		// Without the bean, the first tab waits for MyIndexApi, whose answer arrives in onSuccess
		// or onFailure.
		indexBean = getIntent().getParcelableExtra("extra:bean");
		if (indexBean == null) {
			new MyIndexApi(this).request();
		} else {
			showTab(0);
		}
	}

	@Override
	public void onSuccess(MyIndexBean bean) {
		indexBean = bean;
		showTab(0);
	}

	/**
	 * Even when the load fails the QR tab is shown, with indexBean still null.
	 */
	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(this, msg);
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.promotion_share_tv) {
			// Until the QR fragment reports its url, shareUrl is null and the share button does
			// nothing.
			if (shareUrl != null) {
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, shareUrl), getString(R.string.city_promotion_share)));
			}
			return;
		}
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == v.getId()) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		// The API's answer can arrive while the activity is finishing; no fragment is committed
		// then.
		if (isFinishing()) {
			return;
		}
		for (int i = 0; i < TABS.length; i++) {
			findViewById(TABS[i]).setSelected(i == index);
		}
		// A new fragment is made on every tap, even for the tab already shown, so its data loads
		// again; leaving the QR tab keeps the last shareUrl.
		Fragment page = index == 0 ? CityPromotionQRCodeFragment.newInstance(indexBean, new Callback() {
			@Override
			public void onQRCodeLoaded(String url) {
				shareUrl = url;
			}
		}) : index == 1 ? new CityPromotionRecordFragment() : new CityPromotionIncomeRecordFragment();
		// commitNow replaces the container at once instead of queuing the change.
		getSupportFragmentManager().beginTransaction().replace(R.id.promotion_container, page).commitNow();
	}
}
