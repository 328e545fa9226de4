/*
 * Carries one system notification entry as six strings and writes them in declaration order. Its
 * CREATOR is a separate package-private class that calls the protected Parcel constructor, which
 * it can reach because both classes share a package.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统通知列表 返回类Bean
 */

public class OASystemAnnouncementListBean implements Parcelable {


    public String id;       //string;//   通知ID
    public String title;    //string;//   标题
    public String source_id;//string;// 源ID
    public String time;     //string;//   时间
    public String read;     //string;//  阅读状态
    public String body;     //string;//   内容


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.source_id);
        dest.writeString(this.time);
        dest.writeString(this.read);
        dest.writeString(this.body);
    }

    public OASystemAnnouncementListBean() {
    }

    /**
     * Reads the six strings in the exact order writeToParcel wrote them; a missing or reordered
     * call would shift every later field.
     */
    protected OASystemAnnouncementListBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.source_id = in.readString();
        this.time = in.readString();
        this.read = in.readString();
        this.body = in.readString();
    }

    public static final Creator<OASystemAnnouncementListBean> CREATOR = new OASystemAnnouncementListBeanCreator();
}
