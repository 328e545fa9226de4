/*
 * Fills the roster's department list when the presenter returns it and hands the list to the
 * roster adapter; an error shows a toast.
 */
package com.app.dpw.oa.activity;

import com.app.dpw.oa.bean.OADepartmentListBean;
import com.app.dpw.oa.presenter.DepartmentListPresenter;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class RosterDepartmentCallback implements DepartmentListPresenter.DepartmentCallback {

    final OARosterActivity activity;

    RosterDepartmentCallback(OARosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDepartmentsLoaded(List<OADepartmentListBean> departments) {
        // The list is created on first use and cleared afterwards, so each load replaces the
        // previous contents instead of appending to them.
        if (null == activity.departments) {
            activity.departments = new ArrayList<OADepartmentListBean>();
        }
        if (activity.departments.size() > 0) {
            activity.departments.clear();
        }
        if (departments != null && departments.size() > 0) {
            activity.departments.addAll(departments);
        }
        // An entry titled 其他 is always added last, so the adapter gets at least one department
        // even when the load is null or empty.
        OADepartmentListBean department = new OADepartmentListBean();
        department.title = "其他";
        activity.departments.add(department);
        activity.rosterAdapter.setDepartments(activity.departments);
    }

    @Override
    public void onError(String msg, int code) {
        // Appending "" turns a null message into the text null.
        ToastUtils.show(activity, msg + "");
    }
}
