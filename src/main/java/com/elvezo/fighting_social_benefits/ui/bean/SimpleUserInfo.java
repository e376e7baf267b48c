package com.elvezo.fighting_social_benefits.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base of UserBean: subclasses write their own fields after this class's data.
 */
public abstract class SimpleUserInfo implements Parcelable {

    public SimpleUserInfo() {
    }

    /**
     * Reads nothing from the parcel, and writeToParcel writes nothing, so subclasses start at the
     * head of the parcel.
     */
    protected SimpleUserInfo(Parcel in) {
    }

    /**
     * A field written here must be read in the Parcel constructor in the same order, or every
     * subclass reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
