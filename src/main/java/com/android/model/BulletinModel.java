/*
 * Carries an announcement or update notice decoded by Gson. Each field's @SerializedName gives its
 * JSON key, and Gson fills the fields directly, so accessor names play no part in parsing. Keys
 * absent from the JSON leave booleans false, versionCode 0 and strings null.
 */
package com.android.model;

import com.google.gson.annotations.SerializedName;

public class BulletinModel {

    @SerializedName("isForce")
    private boolean isForce;

    @SerializedName("isShow")
    private boolean isShow;

    @SerializedName("isUpdate")
    private boolean isUpdate;

    @SerializedName("content")
    private String content;

    @SerializedName("latestVersions")
    private String latestVersions;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("title")
    private String title;

    /**
     * Numeric version, separate from versionName; a JSON value that is not an integer makes Gson
     * fail to parse the whole object.
     */
    @SerializedName("versionCode")
    private int versionCode;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("website")
    private String website;

    public String getContent() {
        return this.content;
    }

    public String getLatestVersions() {
        return this.latestVersions;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public String getWebsite() {
        return this.website;
    }

    public boolean isUpdate() {
        return this.isUpdate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsForce(boolean force) {
        this.isForce = force;
    }

    public void setIsShow(boolean show) {
        this.isShow = show;
    }

    public void setLatestVersions(String latestVersions) {
        this.latestVersions = latestVersions;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(boolean update) {
        this.isUpdate = update;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Reads the isForce flag; the getter keeps the field name with a capital I, matching the
     * setter setIsForce.
     */
    public boolean IsForce() {
        return this.isForce;
    }

    public boolean IsShow() {
        return this.isShow;
    }
}
