/*
 * Holds an approval detail: the applicant's profile strings, a status and a read flag as ints, and
 * two typed lists of checker and data beans, all packed into a Parcel for passing between
 * components. The writer and the Parcel constructor share one sequence that differs from the field
 * declaration order, so the two must be edited together.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OAApproveDetailsBean implements Parcelable {

    public String member_id;
    public String avatar;
    public String member_name;
    public String phone;
    public String department;
    public int    status;
    public String friend;
    public String notice;
    public String time;
    public int new_read;
    /**
     * Both lists start empty, so a bean built with the no-argument constructor is written as two
     * zero-length lists rather than null markers.
     */
    public ArrayList<OAApproveDetailsCheckerBean> checker = new ArrayList<>();
    public ArrayList<OAApproveDetailsDataBean>  data = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.member_id);
        dest.writeString(this.avatar);
        dest.writeString(this.member_name);
        dest.writeString(this.phone);
        dest.writeString(this.department);
        dest.writeInt(this.status);
        dest.writeString(this.friend);
        dest.writeString(this.notice);
        dest.writeString(this.time);
        dest.writeTypedList(this.checker);
        dest.writeTypedList(this.data);
        // new_read is written after the two lists, not beside status, and the Parcel constructor
        // also reads it last; moving either call alone would read list data as this int.
        dest.writeInt(this.new_read);
    }

    public OAApproveDetailsBean() {
    }

    protected OAApproveDetailsBean(Parcel in) {
        this.member_id = in.readString();
        this.avatar = in.readString();
        this.member_name = in.readString();
        this.phone = in.readString();
        this.department = in.readString();
        this.status = in.readInt();
        this.friend = in.readString();
        this.notice = in.readString();
        this.time = in.readString();
        this.checker = in.createTypedArrayList(OAApproveDetailsCheckerBean.CREATOR);
        this.data = in.createTypedArrayList(OAApproveDetailsDataBean.CREATOR);
        this.new_read = in.readInt();
    }

    public static final Creator<OAApproveDetailsBean> CREATOR = new Creator<OAApproveDetailsBean>() {
        @Override
        public OAApproveDetailsBean createFromParcel(Parcel source) {
            return new OAApproveDetailsBean(source);
        }

        @Override
        public OAApproveDetailsBean[] newArray(int size) {
            return new OAApproveDetailsBean[size];
        }
    };
}
