package com.app.dpw.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.app.dpw.http.HttpRequest;
import com.app.library.activity.BaseActivity;

/** An agreement page of the server: extra:url is its path there, extra:title the title. */
public class ShopServiceAgreementActivity extends BaseActivity {
	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		WebView webView = new WebView(this);
		setContentView(webView);
		setTitle(getIntent().getStringExtra("extra:title"));
		webView.loadUrl(HttpRequest.serverUrl() + getIntent().getStringExtra("extra:url"));
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}
}
