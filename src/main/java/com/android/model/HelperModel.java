/*
 * Carries one help entry (a title, an optional description, image URL and index string, and a flag
 * for showing the image) and moves it between Android components as a Parcel. The four filling
 * constructors each set a different subset of fields and leave the rest null, and the no-argument
 * constructor sets none. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel holds values without names.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HelperModel implements Parcelable {
    /**
     * Parcelable requires this static field: the framework calls createFromParcel to rebuild an
     * item and newArray to size arrays of them.
     */
    public static final Creator<HelperModel> CREATOR = new Creator<HelperModel>() {
        @Override
        public final HelperModel createFromParcel(Parcel parcel) {
            return new HelperModel(parcel);
        }

        @Override
        public final HelperModel[] newArray(int size) {
            return new HelperModel[size];
        }
    };
    private String desc;
    private String imageUrl;
    private String index;
    private boolean isShowImage;
    private String title;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: imageUrl, title, desc, index,
     * then one byte for the flag, where any nonzero byte reads as true.
     */
    public HelperModel(Parcel parcel) {
        this.imageUrl = parcel.readString();
        this.title = parcel.readString();
        this.desc = parcel.readString();
        this.index = parcel.readString();
        this.isShowImage = parcel.readByte() != (byte) 0;
    }

    public HelperModel(String title, String imageUrl, String index, boolean isShowImage) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.index = index;
        this.isShowImage = isShowImage;
    }

    public HelperModel(String title, String desc, boolean isShowImage) {
        this.title = title;
        this.desc = desc;
        this.isShowImage = isShowImage;
    }

    public HelperModel(boolean isShowImage, String title, String desc, String index) {
        this.title = title;
        this.desc = desc;
        this.index = index;
        this.isShowImage = isShowImage;
    }

    public HelperModel(String title, boolean isShowImage) {
        this.title = title;
        this.isShowImage = isShowImage;
    }

    public HelperModel() {
    }

    public String getDesc() {
        return this.desc;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIndex() {
        return this.index;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShowImage() {
        return this.isShowImage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setShowImage(boolean isShowImage) {
        this.isShowImage = isShowImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
        parcel.writeString(this.index);
        // Stores the boolean as a byte, 1 or 0, because a single byte is what the Parcel
        // constructor reads back.
        parcel.writeByte(this.isShowImage ? (byte) 1 : (byte) 0);
    }
}
