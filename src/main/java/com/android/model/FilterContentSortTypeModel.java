/*
 * Describes one sort choice: the sort type value, a label for display, and whether it is selected.
 * It is a Parcelable that writes the two strings and then the flag as a single byte, and reads
 * them back in the same order.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 过滤器内容sortType
 *
 */

public class FilterContentSortTypeModel implements Parcelable {

    public static final Creator<FilterContentSortTypeModel> CREATOR = new Creator<FilterContentSortTypeModel>() {
        @Override
        public FilterContentSortTypeModel createFromParcel(Parcel in) {
            return new FilterContentSortTypeModel(in);
        }

        @Override
        public FilterContentSortTypeModel[] newArray(int size) {
            return new FilterContentSortTypeModel[size];
        }
    };

    /**
     * The "" defaults are always replaced by the constructors, so a null passed in or read from
     * the Parcel stays null.
     */
    private String sortType = "";//排序方式
    private String label = "";//label
    private boolean selected = false;

    public FilterContentSortTypeModel(String sortType, String label, boolean isSelected) {
        this.sortType = sortType;
        this.label = label;
        this.selected = isSelected;
    }

    /**
     * Reads sortType, label, then the selected byte, matching writeToParcel; any nonzero byte
     * counts as selected.
     */
    public FilterContentSortTypeModel(Parcel in) {
        sortType = in.readString();
        label = in.readString();
        selected = in.readByte() != 0;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sortType);
        dest.writeString(label);
        // Stores the flag as 1 for selected and 0 otherwise, which the Parcel constructor turns
        // back into a boolean.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
