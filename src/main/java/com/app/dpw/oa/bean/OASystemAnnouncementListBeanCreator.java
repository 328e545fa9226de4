/*
 * Rebuilds system notification entries from a Parcel by calling the bean's protected constructor,
 * which it can reach because this class is in the same package.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final class OASystemAnnouncementListBeanCreator implements Parcelable.Creator<OASystemAnnouncementListBean> {
    @Override
    public OASystemAnnouncementListBean createFromParcel(Parcel source) {
        return new OASystemAnnouncementListBean(source);
    }

    @Override
    public OASystemAnnouncementListBean[] newArray(int size) {
        return new OASystemAnnouncementListBean[size];
    }
}
