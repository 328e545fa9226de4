/*
 * Registers each fragment with ActivityNavigator from onCreate to onDestroy, so events that pages
 * send reach its onActionEvent. The subclass's onCreateContentView supplies the view, which is
 * kept for this class's findViewById. initViews and then initData run in onViewCreated, after that
 * view exists, so both can look up views. The intent helpers build their intents against the host
 * activity.
 */
package com.app.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dpw.R;
import com.app.library.utils.DialogUtil;

/**
 * The app's fragment: onCreateContentView makes the view, then initViews and initData run once it
 * is in place. Also holds the page helpers, the loading dialog and the event hook.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView; until then findViewById returns null.
     */
    private View contentView;
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events reach the fragment even while it
        // has no view.
        ActivityNavigator.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = onCreateContentView(inflater, container, savedInstanceState, getTag());
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is created, so a fragment whose view is made again runs both
        // again.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops dispatchEvent from reaching a destroyed fragment.
        ActivityNavigator.unregister(this);
        hideLoading();
        super.onDestroy();
    }

    /**
     * Makes the content view; the string is the fragment's tag.
     */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, String tag);

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Receives the codes that pages send with {@link BaseActivity#sendEvent(int)}.
     */
    protected void onActionEvent(int code) {
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startActivity(pageIntent(cls, extras));
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(pageIntent(cls, extras), requestCode);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Built on first use with the host activity, so the fragment must be attached at that
            // point.
            loadingDialog = DialogUtil.createLoadingDialog(getActivity(), R.string.loading);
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
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
