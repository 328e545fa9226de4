package com.app.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.dpw.R;
import com.app.library.utils.DialogUtil;

/**
 * The app's page: onCreate runs initContentView, initViews and initData in that order. Also holds
 * the navigation and result helpers, the loading dialog and the event hook.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator.register(this);
        initContentView(savedInstanceState, getIntent().getAction());
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityNavigator.unregister(this);
        hideLoading();
        super.onDestroy();
    }

    /**
     * Sets the content view; the string is the intent's action.
     */
    protected abstract void initContentView(Bundle savedInstanceState, String action);

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Receives the codes that any page sends with {@link #sendEvent(int)}.
     */
    protected void onActionEvent(int code) {
    }

    /**
     * Delivers the code to onActionEvent of every live page, this one included.
     */
    public void sendEvent(int code) {
        ActivityNavigator.dispatchEvent(code);
    }

    public void openPage(Class<?> cls) {
        openPage(cls, null);
    }

    public void openPage(Class<?> cls, Bundle extras) {
        startActivity(pageIntent(cls, extras));
    }

    /**
     * Finishes the live pages of this class.
     */
    public void closePage(Class<?> cls) {
        ActivityNavigator.finishAll(cls);
    }

    public void startForResult(Class<?> cls, int requestCode) {
        startForResult(cls, null, requestCode);
    }

    public void startForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(pageIntent(cls, extras), requestCode);
    }

    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    /**
     * Returns the code to the caller as the result, sends it to the live pages as an event, and
     * finishes.
     */
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        sendEvent(resultCode);
        finish();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this, R.string.loading);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private Intent pageIntent(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
