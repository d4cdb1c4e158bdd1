/*
 * Holds details of the account a download came from, such as display name, user name, icon, link
 * and channel, plus a list of that account's DownloadItemModel entries. DownloadModel uses
 * getAutherUserName to build its "#Repost @user" text. Fields are LitePal columns except selected,
 * which is UI state; every field, including selected and the item list, is copied through Parcel
 * in one fixed order.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import org.litepal.annotation.Column;

/**
 * 下载下来的内容的用户信息模块
 *
 */
@SuppressWarnings("ALL")
public class DownloadUserModel extends LitepalSupportModel implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads in the order writeToParcel
     * writes.
     */
    public static final Creator<DownloadUserModel> CREATOR = new Creator<DownloadUserModel>() {
        @Override
        public DownloadUserModel createFromParcel(Parcel in) {
            return new DownloadUserModel(in);
        }

        @Override
        public DownloadUserModel[] newArray(int size) {
            return new DownloadUserModel[size];
        }
    };

    private String autherName;//用户名
    private String autherIcon;//头像地址
    private String autherId;//用户Id
    private long autherReleaseTime;//用户最近一次发帖时间

    private String autherLink;//地址
    private String channel;//来源渠道，如INS、TW等
    private String autherUserName;
    /**
     * Stamped in epoch milliseconds at construction; the Parcel constructor overwrites it with the
     * sender's value.
     */
    private long addTime = new Date().getTime();
    private boolean isDelete = false;

    /**
     * Stored as a plain field and parcelled as a typed list; it is null until set or read from a
     * Parcel.
     */
    private List<DownloadItemModel> downloadObjectModel;

    /**
     * Kept out of the LitePal table, but still written to the Parcel, so a selection survives
     * passing between components and is lost on reload from storage.
     */
    @Column(ignore = true)
    private boolean selected = false;

    /**
     * The url argument is stored as autherId, not as autherLink; autherLink, channel and
     * autherReleaseTime stay unset.
     */
    public DownloadUserModel(String name, String userName, String url, String iconUrl) {
        this.autherName = name;
        this.autherIcon = iconUrl;
        this.autherId = url;
        this.autherUserName = userName;
    }

    /**
     * Reads each value in the exact order writeToParcel writes it, the item list before the
     * selected flag; both methods must change together.
     */
    public DownloadUserModel(Parcel in) {
        autherName = in.readString();
        autherIcon = in.readString();
        autherId = in.readString();
        autherReleaseTime = in.readLong();
        autherLink = in.readString();
        channel = in.readString();
        autherUserName = in.readString();
        addTime = in.readLong();
        isDelete = in.readByte() != 0;
        downloadObjectModel = in.createTypedArrayList(DownloadItemModel.CREATOR);
        selected = in.readByte() != 0;
    }

    /**
     * Leaves every field at its default except addTime, which the field initializer stamps with
     * the current time.
     */
    public DownloadUserModel() {

    }

    /*Setter & Getter - Start*/
    public String getAutherName() {
        return autherName;
    }

    public void setAutherName(String autherName) {
        this.autherName = autherName;
    }

    public String getAutherIcon() {
        return autherIcon;
    }

    public void setAutherIcon(String autherIcon) {
        this.autherIcon = autherIcon;
    }

    public String getAutherId() {
        return autherId;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public long getAutherReleaseTime() {
        return autherReleaseTime;
    }

    public void setAutherReleaseTime(long autherReleaseTime) {
        this.autherReleaseTime = autherReleaseTime;
    }

    public String getAutherLink() {
        return autherLink;
    }

    public void setAutherLink(String autherLink) {
        this.autherLink = autherLink;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAutherUserName() {
        return autherUserName;
    }

    public void setAutherUserName(String autherUserName) {
        this.autherUserName = autherUserName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public List<DownloadItemModel> getDownloadObjectModel() {
        return downloadObjectModel;
    }

    public void setDownloadObjectModel(List<DownloadItemModel> downloadObjectModel) {
        this.downloadObjectModel = downloadObjectModel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /*Setter & Getter - End*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; booleans go out as one byte, 1 for
        // true and 0 for false.
        dest.writeString(autherName);
        dest.writeString(autherIcon);
        dest.writeString(autherId);
        dest.writeLong(autherReleaseTime);
        dest.writeString(autherLink);
        dest.writeString(channel);
        dest.writeString(autherUserName);
        dest.writeLong(addTime);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeTypedList(downloadObjectModel);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
