/*
 * Shows a WebView as the whole content view and loads the page numbered by the int extra "Param"
 * under the server's /page/ path, e.g. Param 7 loads serverUrl/page/7; with no extra it loads page
 * 0.
 */
package com.videogo.main;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.videogo.openapi.OpenApiManager;

/**
 * 云端网页: 打开 SDK 服务器上 extra "Param" 所指的页面
 */
public class EzvizWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(OpenApiManager.getInstance().getServerUrl() + "/page/" + getIntent().getIntExtra("Param", 0));
    }
}
