package com.app.dpw.oa.bean;

import android.os.Parcel;

/**
 * An approval in the list of those still in progress; the same fields as ApproveListBean.
 */
public class OAApproveListBean extends ApproveListBean {

	public OAApproveListBean() {
	}

	protected OAApproveListBean(Parcel in) {
		super(in);
	}

	public static final Creator<OAApproveListBean> CREATOR = new Creator<OAApproveListBean>() {
		@Override
		public OAApproveListBean createFromParcel(Parcel source) {
			return new OAApproveListBean(source);
		}

		@Override
		public OAApproveListBean[] newArray(int size) {
			return new OAApproveListBean[size];
		}
	};
}
