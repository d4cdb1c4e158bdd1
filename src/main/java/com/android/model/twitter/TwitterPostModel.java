/*
 * Holds one post decoded by Gson from a JSON object whose keys, such as full_text, retweet_count
 * and extended_entities, are bound to fields through @SerializedName. Gson writes the private
 * fields directly, so decoding does not go through the setters. Keys absent from the JSON leave
 * numbers at 0, flags at false and references at null. Media sits one level down in the nested
 * ExtendedEntitiesBean, and the author sits in a TwitterUesrModel. The creation time is kept as
 * the raw string and is only turned into a long when getCreatedAt runs it through
 * Logger.parseTime.
 */
package com.android.model.twitter;

import app.measurement.Logger;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class TwitterPostModel {
    /**
     * Kept as the JSON text, so Gson accepts any string here; parsing happens only when
     * getCreatedAt is called, and again on every call.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("extended_entities")
    private ExtendedEntitiesBean extendedEntities;
    @SerializedName("favorite_count")
    private long favoriteCount;
    @SerializedName("favorited")
    private boolean favorited;
    @SerializedName("full_text")
    private String fullText;
    /**
     * The numeric id and the string under id_str are decoded independently, and nothing here
     * checks that they agree.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("id_str")
    private String idStr;
    @SerializedName("is_quote_status")
    private boolean isQuoteStatus;
    @SerializedName("lang")
    private String lang;
    @SerializedName("possibly_sensitive")
    private boolean possiblySensitive;
    @SerializedName("possibly_sensitive_appealable")
    private boolean possiblySensitiveAppealable;
    @SerializedName("possibly_sensitive_editable")
    private boolean possiblySensitiveEditable;
    @SerializedName("retweet_count")
    private long retweetCount;
    @SerializedName("retweeted")
    private boolean retweeted;
    @SerializedName("source")
    private String source;
    @SerializedName("truncated")
    private boolean truncated;
    /**
     * Null when the user key is missing or null in the JSON.
     */
    @SerializedName("user")
    private TwitterUesrModel user;

    /**
     * Wraps the extended_entities object only to reach its media array; getMedia returns the
     * decoded list as stored, which is null if the media key was absent.
     */
    public static class ExtendedEntitiesBean {
        @SerializedName("media")
        private List<TwitterTweetModel> media;

        public List<TwitterTweetModel> getMedia() {
            return this.media;
        }

        public void setMedia(List<TwitterTweetModel> media) {
            this.media = media;
        }
    }

    /**
     * Returns a long rather than the stored string: each call hands createdAt to Logger.parseTime
     * and returns its result, while setCreatedAt takes the raw string form, so the getter and
     * setter are not symmetric.
     */
    public long getCreatedAt() {
        Locale locale = Locale.ENGLISH;
        return Logger.parseTime(this.createdAt);
    }

    public ExtendedEntitiesBean getExtendedEntities() {
        return this.extendedEntities;
    }

    public long getFavoriteCount() {
        return this.favoriteCount;
    }

    public String getFullText() {
        return this.fullText;
    }

    public long getId() {
        return this.id;
    }

    public String getIdStr() {
        return this.idStr;
    }

    public String getLang() {
        return this.lang;
    }

    public long getRetweetCount() {
        return this.retweetCount;
    }

    public String getSource() {
        return this.source;
    }

    public TwitterUesrModel getUser() {
        return this.user;
    }

    public boolean isFavorited() {
        return this.favorited;
    }

    /**
     * The doubled prefix comes from the boolean field isQuoteStatus taking the usual is getter
     * prefix; the JSON key is is_quote_status.
     */
    public boolean isIsQuoteStatus() {
        return this.isQuoteStatus;
    }

    public boolean isPossiblySensitive() {
        return this.possiblySensitive;
    }

    public boolean isPossiblySensitiveAppealable() {
        return this.possiblySensitiveAppealable;
    }

    public boolean isPossiblySensitiveEditable() {
        return this.possiblySensitiveEditable;
    }

    public boolean isRetweeted() {
        return this.retweeted;
    }

    public boolean isTruncated() {
        return this.truncated;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExtendedEntities(ExtendedEntitiesBean extendedEntities) {
        this.extendedEntities = extendedEntities;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setIsQuoteStatus(boolean isQuoteStatus) {
        this.isQuoteStatus = isQuoteStatus;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPossiblySensitive(boolean possiblySensitive) {
        this.possiblySensitive = possiblySensitive;
    }

    public void setPossiblySensitiveAppealable(boolean possiblySensitiveAppealable) {
        this.possiblySensitiveAppealable = possiblySensitiveAppealable;
    }

    public void setPossiblySensitiveEditable(boolean possiblySensitiveEditable) {
        this.possiblySensitiveEditable = possiblySensitiveEditable;
    }

    public void setRetweetCount(long retweetCount) {
        this.retweetCount = retweetCount;
    }

    public void setRetweeted(boolean retweeted) {
        this.retweeted = retweeted;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    public void setUser(TwitterUesrModel user) {
        this.user = user;
    }
}
