/*
 * Carries a filter's sort type and an optional user id between components as a Parcelable. The
 * public constructor sets only the sort type, so userID stays null until setUserID is called.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 过滤器内容
 *
 */

public class FilterContentModel implements Parcelable {

    public static final Creator<FilterContentModel> CREATOR = new Creator<FilterContentModel>() {
        @Override
        public FilterContentModel createFromParcel(Parcel in) {
            return new FilterContentModel(in);
        }

        @Override
        public FilterContentModel[] newArray(int size) {
            return new FilterContentModel[size];
        }
    };

    private String userID;
    private String sortType;//排序方式

    public FilterContentModel(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Reads userID and then sortType, the same order writeToParcel writes them.
     */
    public FilterContentModel(Parcel in) {
        userID = in.readString();
        sortType = in.readString();
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(userID);
        dest.writeString(sortType);
    }
}
