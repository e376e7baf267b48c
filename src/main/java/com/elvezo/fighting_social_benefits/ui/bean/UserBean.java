/*
 * Extends SimpleUserInfo with eight extra string fields and carries them across Android Parcels.
 * writeToParcel writes the parent's data, then extraText1 to extraText8, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean extends SimpleUserInfo {

    public String extraText1;
    public String extraText2;
    public String extraText3;
    public String extraText4;
    public String extraText5;
    public String extraText6;
    public String extraText7;
    public String extraText8;

    public UserBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: super first, then extraText1..8. Reordering either
     * side shifts every later value into the wrong field.
     */
    protected UserBean(Parcel in) {
        super(in);
        this.extraText1 = in.readString();
        this.extraText2 = in.readString();
        this.extraText3 = in.readString();
        this.extraText4 = in.readString();
        this.extraText5 = in.readString();
        this.extraText6 = in.readString();
        this.extraText7 = in.readString();
        this.extraText8 = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.extraText1);
        dest.writeString(this.extraText2);
        dest.writeString(this.extraText3);
        dest.writeString(this.extraText4);
        dest.writeString(this.extraText5);
        dest.writeString(this.extraText6);
        dest.writeString(this.extraText7);
        dest.writeString(this.extraText8);
    }

    /**
     * The platform calls createFromParcel and newArray; each forwards to buildFromParcel or
     * buildArray, which build the typed results.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator() {
        public UserBean buildFromParcel(Parcel p) {
            return new UserBean(p);
        }

        public UserBean[] buildArray(int size) {
            return new UserBean[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return buildFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return buildArray(size);
        }
    };

}
