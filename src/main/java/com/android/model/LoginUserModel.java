/*
 * Stores one logged-in account: display fields, a channel, the captured cookie and header strings,
 * a creation time, a selected flag and a process name. It is persisted through LitepalSupportModel
 * and passed between Android components as a Parcel, with writeToParcel and the Parcel constructor
 * sharing one field order. Two records count as the same account when autherId and processName
 * match, with a null processName treated as empty. hashCode uses the same two fields, so the class
 * can serve as a set or map key.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.DateFormats;

public class LoginUserModel extends LitepalSupportModel implements Parcelable {
    public static final Creator<LoginUserModel> CREATOR = new Creator<LoginUserModel>() {
        @Override
        public final LoginUserModel createFromParcel(Parcel parcel) {
            return new LoginUserModel(parcel);
        }

        @Override
        public final LoginUserModel[] newArray(int size) {
            return new LoginUserModel[size];
        }
    };
    /**
     * Creation time in milliseconds since the epoch, taken from the clock when the object is
     * constructed unless a Parcel overwrites it.
     */
    private long addTime;
    private String autherIcon;
    private String autherId;
    private String autherLink;
    private String autherName;
    private String autherUserName;
    private String channel;
    private String cookies;
    private String headers;
    private boolean isSelected;
    private String processName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These defaults keep the id, username, headers and process name non-null and stamp addTime
     * with the current time.
     */
    public LoginUserModel() {
        SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
        autherId = "";
        autherUserName = "";
        addTime = new Date().getTime();
        isSelected = false;
        headers = "";
        processName = "";
    }

    /**
     * Applies the same defaults first, then overwrites each of them from the Parcel, so a value
     * written as null comes back null rather than empty. The read order must stay identical to
     * writeToParcel.
     */
    public LoginUserModel(Parcel parcel) {
        SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
        autherId = "";
        autherUserName = "";
        addTime = new Date().getTime();
        isSelected = false;
        headers = "";
        processName = "";
        this.autherName = parcel.readString();
        this.autherIcon = parcel.readString();
        this.autherId = parcel.readString();
        this.autherLink = parcel.readString();
        this.channel = parcel.readString();
        this.autherUserName = parcel.readString();
        this.addTime = parcel.readLong();
        this.cookies = parcel.readString();
        this.isSelected = parcel.readByte() != (byte) 0;
        this.headers = parcel.readString();
        this.processName = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.autherName);
        parcel.writeString(this.autherIcon);
        parcel.writeString(this.autherId);
        parcel.writeString(this.autherLink);
        parcel.writeString(this.channel);
        parcel.writeString(this.autherUserName);
        parcel.writeLong(this.addTime);
        parcel.writeString(this.cookies);
        parcel.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        parcel.writeString(this.headers);
        parcel.writeString(this.processName);
    }

    public long getAddTime() {
        return this.addTime;
    }

    public String getAutherIcon() {
        return this.autherIcon;
    }

    public String getAutherId() {
        return this.autherId;
    }

    public String getAutherLink() {
        return this.autherLink;
    }

    public String getAutherName() {
        return this.autherName;
    }

    public String getAutherUserName() {
        return this.autherUserName;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getCookies() {
        return this.cookies;
    }

    public String getHeaders() {
        return this.headers;
    }

    /**
     * Returns an empty string for a null process name, which lets equals and hashCode compare and
     * hash it without their own null check.
     */
    public String getProcessName() {
        return this.processName == null ? "" : this.processName;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAutherIcon(String autherIcon) {
        this.autherIcon = autherIcon;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public void setAutherLink(String autherLink) {
        this.autherLink = autherLink;
    }

    public void setAutherName(String autherName) {
        this.autherName = autherName;
    }

    public void setAutherUserName(String autherUserName) {
        this.autherUserName = autherUserName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Leaves out isSelected, cookies, headers and addTime, so two records of the same account
     * saved at different times are equal. Example: ids "7" and "7" with process names null and ""
     * compare equal, because getProcessName turns null into "".
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        LoginUserModel loginUserModel = null;
        if (obj == null) {
            return false;
        }
        if (obj instanceof LoginUserModel) {
            loginUserModel = (LoginUserModel) obj;
        }
        if (loginUserModel == null || !getAutherId().equals(loginUserModel.getAutherId()) || !getProcessName().equals(loginUserModel.getProcessName())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(autherId) + hash(processName or ""), with a null id hashing to 0, so
        // records that equals accepts give equal results.
        int result = autherId == null ? 0 : autherId.hashCode();
        return 31 * result + getProcessName().hashCode();
    }
}
