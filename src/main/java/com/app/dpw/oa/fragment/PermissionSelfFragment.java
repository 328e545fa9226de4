/*
 * Fetches permission entries through PermissionPresenter and lists them, keeping only the first
 * entry with id "1" when one exists. initData builds the adapter and presenter and starts the
 * fetch, and only then creates emptyView, which both result callbacks use. showPermissions fills
 * the list or the empty message. onLoadFailed shows an error with a button that calls
 * loadPermissions again through PermissionSelfRetryListener.
 */
package com.app.dpw.oa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.PermissionListAdapter;
import com.app.dpw.oa.presenter.PermissionPresenter;
import com.app.dpw.oa.bean.OAPermissionListBean;
import com.app.dpw.oa.comparator.PermissionComparator;
import com.app.dpw.oa.widget.EmptyView;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：我的权限
 */
public class PermissionSelfFragment extends BaseFragment implements PermissionPresenter.PermissionView {
    private View rootView;
    private PermissionPresenter presenter;
    private PermissionListAdapter adapter;
    private ArrayList<OAPermissionListBean> permissions;

    private ListView listView;
    private EmptyView emptyView;

    public static PermissionSelfFragment newInstance() {
        return new PermissionSelfFragment();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        // The inflated view is cached in rootView and returned again on later calls, so initViews
        // always finds the same list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_permission_list, container, false);
        }
        return rootView;
    }

    @Override
    protected void initViews() {
        listView = (ListView) rootView.findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        permissions = new ArrayList<>();
        adapter = new PermissionListAdapter(getActivity());
        listView.setAdapter(adapter);

        presenter = new PermissionPresenter(this);

        loadPermissions();

        emptyView = new EmptyView(rootView);
    }

    /**
     * Marks the adapter as loading and requests with fixed arguments; it is package-private so the
     * retry listener can call it.
     */
    final void loadPermissions() {
        adapter.setLoading(true);
        presenter.fetchPermissions("1000", "1");
    }

    @Override
    public void showPermissions(List<OAPermissionListBean> list) {
        // Clears earlier results so a new response replaces the list instead of appending to it.
        if (permissions != null && permissions.size() > 0) {
            permissions.clear();
        }

        if (list != null && list.size() > 0) {
            // 只保留第一个 id 为 "1" 的权限；没有时显示全部并排序
            boolean isSelf = false;
            // For ids [3, 1, 1] only the first "1" entry is kept; for ids [3, 2] nothing matches,
            // so both are added below and then ordered by PermissionComparator.
            for (OAPermissionListBean permissionListBean : list) {
                if ("1".equals(permissionListBean.id) && !isSelf) {
                    permissions.add(permissionListBean);
                    isSelf = true;
                }
            }

            if (!isSelf) {
                permissions.addAll(list);
                Collections.sort(permissions, new PermissionComparator());
            }

            emptyView.setVisible(false);
        } else {
            // With a null or empty response the adapter still receives the cleared list, so old
            // rows go away while the message shows.
            emptyView.setVisible(true).setFirstText("没有更多数据...");
        }

        adapter.setData(permissions);
    }

    @Override
    public void onLoadFailed(String errorMessage, int errorCode) {
        ToastUtils.show(getActivity(), errorMessage);
        // The error text and retry button go on the empty view; rows already in the adapter are
        // left as they are.
        emptyView.setVisible(true)
                .setFirstText("数据异常,请重新获取")
                .setOnButtonClickListener(new PermissionSelfRetryListener(this));
    }
}
