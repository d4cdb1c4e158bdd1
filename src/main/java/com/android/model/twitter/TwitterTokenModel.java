package com.android.model.twitter;

import com.google.gson.annotations.SerializedName;

/**
 * A guest token, from guest activation ({"guest_token":"..."}) or read from the post page.
 */
public class TwitterTokenModel {
    @SerializedName("guest_token")
    private String guestToken;
    /** Seconds the token stays valid, when the page says so. */
    @SerializedName("max_age")
    private long maxAge;

    public String getGuestToken() {
        return guestToken;
    }

    public void setGuestToken(String guestToken) {
        this.guestToken = guestToken;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }
}
