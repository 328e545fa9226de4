/*
 * Describes one checker in an approval detail, with profile strings plus position, status and
 * color as ints, and is written as an element of OAApproveDetailsBean's checker list. The writer
 * and the Parcel constructor interleave strings and ints in the same fixed order, and toString
 * gives a readable dump of every field for logging.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OAApproveDetailsCheckerBean implements Parcelable {
    public String avatar;
    public String friend;
    public String member_id;
    public String member_name;
    public String phone;
    public int position;
    public String reason;
    public int status;
    public int color;
    public String text;
    public String time;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, so a null string prints inside
        // the quotes, for example reason='null'.
        return "OAApproveDetailsCheckerBean{" +
                "avatar='" + avatar + '\'' +
                ", friend='" + friend + '\'' +
                ", member_id='" + member_id + '\'' +
                ", member_name='" + member_name + '\'' +
                ", phone='" + phone + '\'' +
                ", position=" + position +
                ", reason='" + reason + '\'' +
                ", status=" + status +
                ", color=" + color +
                ", text='" + text + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.friend);
        dest.writeString(this.member_id);
        dest.writeString(this.member_name);
        dest.writeString(this.phone);
        // The int fields sit among the strings at fixed slots (sixth, eighth and ninth of eleven),
        // so the Parcel constructor must call readInt at those same three points.
        dest.writeInt(this.position);
        dest.writeString(this.reason);
        dest.writeInt(this.status);
        dest.writeInt(this.color);
        dest.writeString(this.text);
        dest.writeString(this.time);
    }

    public OAApproveDetailsCheckerBean() {
    }

    protected OAApproveDetailsCheckerBean(Parcel in) {
        this.avatar = in.readString();
        this.friend = in.readString();
        this.member_id = in.readString();
        this.member_name = in.readString();
        this.phone = in.readString();
        this.position = in.readInt();
        this.reason = in.readString();
        this.status = in.readInt();
        this.color = in.readInt();
        this.text = in.readString();
        this.time = in.readString();
    }

    public static final Creator<OAApproveDetailsCheckerBean> CREATOR = new Creator<OAApproveDetailsCheckerBean>() {
        @Override
        public OAApproveDetailsCheckerBean createFromParcel(Parcel source) {
            return new OAApproveDetailsCheckerBean(source);
        }

        @Override
        public OAApproveDetailsCheckerBean[] newArray(int size) {
            return new OAApproveDetailsCheckerBean[size];
        }
    };
}
