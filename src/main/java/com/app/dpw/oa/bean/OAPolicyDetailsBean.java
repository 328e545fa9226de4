/*
 * Represents a policy detail with its text fields, the lists of members who have and have not read
 * it, pictures and attachments, and packs it into a Parcel for passing between components. The
 * nested Parcelable MemberBean is used for both member lists, so each list is written with
 * writeTypedList and read back through MemberBean.CREATOR. The outer class declares no no-argument
 * constructor; its only constructor takes a Parcel.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 制度详情Bean
 */
public class OAPolicyDetailsBean implements Parcelable {

    public String title;           //string;// 制度标题
    public String content;         //string;// 内容
    public String read;            //string;// 阅读数量
    public String time;            //string;// 发布时间
    public String agreement;       //string;// 同意确认状态
    public String company;         //string;// 企业
    public ArrayList<MemberBean> unread_members;    //array;// 未阅读用户列表
    public ArrayList<MemberBean> read_members;      //array;// 已阅读用户列表
    public ArrayList<String>     pic;     //array;// 图片地址列表
    public ArrayList<OAAnnexBean>  file; //array;// 附件地址列表

    /**
     * Holds the id, member, avatar and friend strings of one user in either member list, and
     * writes them as four strings in declaration order.
     */
    public static class MemberBean implements Parcelable{
        /**
         * 用户列表 item 字段
         */
        public String id;
        public String member;
        public String avatar;
        public String friend;
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.member);
            dest.writeString(this.avatar);
            dest.writeString(this.friend);
        }


        public MemberBean() {
        }

        protected MemberBean(Parcel in) {
            this.id = in.readString();
            this.member = in.readString();
            this.avatar = in.readString();
            this.friend = in.readString();
        }

        public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel source) {
                return new MemberBean(source);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };
    }

    protected OAPolicyDetailsBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.read = in.readString();
        this.time = in.readString();
        this.agreement = in.readString();
        this.company = in.readString();
        // unread_members is read before read_members, matching the writer; swapping either pair
        // would quietly put each list into the other field, because both use the same element
        // type.
        this.unread_members = in.createTypedArrayList(MemberBean.CREATOR);
        this.read_members = in.createTypedArrayList(MemberBean.CREATOR);
        // pic is read as a plain string list and file as OAAnnexBean items, filling the same last
        // two slots the writer filled.
        this.pic = in.createStringArrayList();
        this.file = in.createTypedArrayList(OAAnnexBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.read);
        dest.writeString(this.time);
        dest.writeString(this.agreement);
        dest.writeString(this.company);
        dest.writeTypedList(this.unread_members);
        dest.writeTypedList(this.read_members);
        dest.writeStringList(this.pic);
        dest.writeTypedList(this.file);
    }

    /**
     * Declared as Parcelable.Creator; the platform finds it by the CREATOR name when rebuilding
     * the object.
     */
    public static final Parcelable.Creator<OAPolicyDetailsBean> CREATOR = new Parcelable.Creator<OAPolicyDetailsBean>() {
        @Override
        public OAPolicyDetailsBean createFromParcel(Parcel source) {
            return new OAPolicyDetailsBean(source);
        }

        @Override
        public OAPolicyDetailsBean[] newArray(int size) {
            return new OAPolicyDetailsBean[size];
        }
    };
}
