/*
 * Shows a list of permissions loaded by PermissionPresenter, or a "no permission" panel when the
 * flag given to newInstance is false. onCreate reads that flag from the arguments, and initViews
 * finds the panel and the list in the kept root view. initData either shows the panel alone, or
 * builds the adapter and presenter and calls load. The presenter answers through showPermissions
 * or onLoadFailed. Tapping a row opens OAPermissionManageActivity, and an OK result for request
 * 256 reloads the list.
 */
package com.app.dpw.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.PermissionListAdapter;
import com.app.dpw.oa.activity.OAPermissionManageActivity;
import com.app.dpw.oa.presenter.PermissionPresenter;
import com.app.dpw.oa.bean.OAPermissionListBean;
import com.app.dpw.oa.comparator.PermissionComparator;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionDetailsFragment extends BaseFragment implements AdapterView.OnItemClickListener
        , PermissionPresenter.PermissionView {
    private View rootView;
    private FrameLayout emptyView;
    private ListView listView;

    private ArrayList<OAPermissionListBean> permissionList;
    private PermissionListAdapter adapter;
    private PermissionPresenter presenter;
    /**
     * Stays false when no arguments were set, so the panel is shown by default.
     */
    private boolean hasPermission = false;

    public PermissionDetailsFragment() {
    }

    public static PermissionDetailsFragment newInstance(boolean permission) {
        PermissionDetailsFragment fragment = new PermissionDetailsFragment();
        Bundle args = new Bundle();
        // onCreate reads it back under the same key.
        args.putBoolean("extra:permission", permission);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            hasPermission = bundle.getBoolean("extra:permission");
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        // The inflated root is kept and returned again if the view is recreated, and initViews
        // looks up its children on it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_permission_list, container, false);
        }
        return rootView;
    }

    @Override
    protected void initViews() {
        emptyView = (FrameLayout) rootView.findViewById(R.id.no_permission);
        listView = (ListView) rootView.findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        // Without permission nothing else is created, so adapter, presenter and permissionList
        // stay null. The methods that use them are reached only through the list and presenter set
        // up in the other branch.
        if (!hasPermission) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setOnItemClickListener(this);

            permissionList = new ArrayList<>();
            adapter = new PermissionListAdapter(getActivity());
            listView.setAdapter(adapter);

            presenter = new PermissionPresenter(this);
            // Rows are made non-selectable before loading; onActivityResult repeats this before
            // each reload.
            adapter.setSelectable(false);
            presenter.load();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        OAPermissionListBean bean = (OAPermissionListBean)parent.getItemAtPosition(position);
        // Only the id and name reach OAPermissionManageActivity, under "extra:id" and
        // "extra:content".
        bundle.putString("extra:id", bean.id);
        bundle.putString("extra:content", bean.name);
        startActivityForResult(OAPermissionManageActivity.class, bundle, 256);
    }

    @Override
    public void showPermissions(List<OAPermissionListBean> list) {
        // Every answer replaces the rows. A null or empty list leaves an empty list, which is
        // still sorted and handed to the adapter.
        if (permissionList != null && permissionList.size() > 0) {
            permissionList.clear();
        }
        if (list != null && list.size() > 0) {
            permissionList.addAll(list);

        }
        // The whole list is re-sorted with PermissionComparator on each load, so server order is
        // not kept.
        Collections.sort(permissionList, new PermissionComparator());
        adapter.setData(permissionList);
    }

    @Override
    public void onLoadFailed(String error, int code) {
        // Concatenating with "" turns a null error into the text "null" rather than passing null.
        ToastUtils.show(getActivity(), "" + error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 matches the request code from onItemClick. Only RESULT_OK reloads; a canceled result
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 256) {
            adapter.setSelectable(false);
            presenter.load();
        }
    }
}
