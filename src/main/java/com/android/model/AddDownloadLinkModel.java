/*
 * Holds one link entered for download with its add time and two flags: whether adding it failed
 * and whether the user supplied it. Instances are equal when their link strings are equal, so
 * hash-based collections de-duplicate by link.
 */
package com.android.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.DateFormats;

public class AddDownloadLinkModel {
    private long addTime;
    private boolean isAddFailure;
    private boolean isUser;
    private String link = "";

    @Override
    public boolean equals(Object o) {
        // Link starts as "", so comparison works even before setLink is called.
        return o != null && (o instanceof AddDownloadLinkModel) && getLink().equals(((AddDownloadLinkModel) o).getLink());
    }

    @Override
    public int hashCode() {
        return getLink() == null ? 0 : getLink().hashCode();
    }

    public long getAddTime() {
        return this.addTime;
    }

    public String getLink() {
        return this.link;
    }

    public boolean isAddFailure() {
        return this.isAddFailure;
    }

    public boolean isUser() {
        return this.isUser;
    }

    public void setAddFailure(boolean addFailure) {
        this.isAddFailure = addFailure;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUser(boolean user) {
        this.isUser = user;
    }

    /**
     * addTime records the construction time in epoch milliseconds; setAddTime can replace it.
     */
    public AddDownloadLinkModel() {
        SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
        this.addTime = new Date().getTime();
    }
}
