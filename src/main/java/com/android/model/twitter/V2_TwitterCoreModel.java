/*
 * Decodes a user record that arrives wrapped three levels deep: the top object holds user_results,
 * which holds result, which holds legacy with the profile fields and counters. Callers reach the
 * profile through getUserResults().getResult().getLegacy(). Any link in that chain is null when
 * its key is missing from the JSON, so each step needs a null check. ResultDTO carries the
 * identifiers and the type tag beside the legacy block. LegacyDTO keeps created_at as a raw string
 * that getCreatedAt parses through Logger.parseTime on each call. Gson fills every private field
 * from its @SerializedName key, leaving absent numbers at 0 and flags at false.
 */
package com.android.model.twitter;

import app.measurement.Logger;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class V2_TwitterCoreModel {
    /**
     * The only top-level field; when user_results is absent it stays null and the result and
     * legacy levels cannot be reached.
     */
    @SerializedName("user_results")
    private UserResultsDTO userResults;

    /**
     * Flat profile data from the legacy key: text as strings, every counter as a long and flags as
     * booleans. Apart from the parsed creation time, nothing here checks or derives a value.
     */
    public static class LegacyDTO {
        /**
         * Raw date text; it is only converted when getCreatedAt is called, so any string decodes
         * here without parsing.
         */
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("default_profile")
        private boolean defaultProfile;
        @SerializedName("default_profile_image")
        private boolean defaultProfileImage;
        @SerializedName("description")
        private String description;
        /**
         * Both fast_followers_count and normal_followers_count are stored as decoded beside
         * followers_count; no method adds them up or compares them with it.
         */
        @SerializedName("fast_followers_count")
        private long fastFollowersCount;
        @SerializedName("favourites_count")
        private long favouritesCount;
        @SerializedName("followers_count")
        private long followersCount;
        @SerializedName("friends_count")
        private long friendsCount;
        @SerializedName("has_custom_timelines")
        private boolean hasCustomTimelines;
        @SerializedName("is_translator")
        private boolean isTranslator;
        @SerializedName("listed_count")
        private long listedCount;
        @SerializedName("location")
        private String location;
        @SerializedName("media_count")
        private long mediaCount;
        @SerializedName("name")
        private String name;
        @SerializedName("normal_followers_count")
        private long normalFollowersCount;
        @SerializedName("possibly_sensitive")
        private boolean possiblySensitive;
        @SerializedName("profile_image_url_https")
        private String profileImageUrlHttps;
        @SerializedName("profile_interstitial_type")
        private String profileInterstitialType;
        @SerializedName("screen_name")
        private String screenName;
        @SerializedName("statuses_count")
        private long statusesCount;
        @SerializedName("translator_type")
        private String translatorType;
        /**
         * This verified flag from legacy is separate from is_blue_verified on ResultDTO, and
         * nothing here combines the two.
         */
        @SerializedName("verified")
        private boolean verified;

        /**
         * Returns a long, not the stored string: createdAt is passed to Logger.parseTime on every
         * call, whereas setCreatedAt takes the raw string form.
         */
        public long getCreatedAt() {
            Locale locale = Locale.ENGLISH;
            return Logger.parseTime(this.createdAt);
        }

        public String getDescription() {
            return this.description;
        }

        public long getFastFollowersCount() {
            return this.fastFollowersCount;
        }

        public long getFavouritesCount() {
            return this.favouritesCount;
        }

        public long getFollowersCount() {
            return this.followersCount;
        }

        public long getFriendsCount() {
            return this.friendsCount;
        }

        public long getListedCount() {
            return this.listedCount;
        }

        public String getLocation() {
            return this.location;
        }

        public long getMediaCount() {
            return this.mediaCount;
        }

        public String getName() {
            return this.name;
        }

        public long getNormalFollowersCount() {
            return this.normalFollowersCount;
        }

        public String getProfileImageUrlHttps() {
            return this.profileImageUrlHttps;
        }

        public String getProfileInterstitialType() {
            return this.profileInterstitialType;
        }

        public String getScreenName() {
            return this.screenName;
        }

        public long getStatusesCount() {
            return this.statusesCount;
        }

        public String getTranslatorType() {
            return this.translatorType;
        }

        public boolean isDefaultProfile() {
            return this.defaultProfile;
        }

        public boolean isDefaultProfileImage() {
            return this.defaultProfileImage;
        }

        public boolean isHasCustomTimelines() {
            return this.hasCustomTimelines;
        }

        /**
         * The prefix is doubled because the field itself is isTranslator; the JSON key is
         * is_translator.
         */
        public boolean isIsTranslator() {
            return this.isTranslator;
        }

        public boolean isPossiblySensitive() {
            return this.possiblySensitive;
        }

        public boolean isVerified() {
            return this.verified;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDefaultProfile(boolean defaultProfile) {
            this.defaultProfile = defaultProfile;
        }

        public void setDefaultProfileImage(boolean defaultProfileImage) {
            this.defaultProfileImage = defaultProfileImage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFastFollowersCount(long fastFollowersCount) {
            this.fastFollowersCount = fastFollowersCount;
        }

        public void setFavouritesCount(long favouritesCount) {
            this.favouritesCount = favouritesCount;
        }

        public void setFollowersCount(long followersCount) {
            this.followersCount = followersCount;
        }

        public void setFriendsCount(long friendsCount) {
            this.friendsCount = friendsCount;
        }

        public void setHasCustomTimelines(boolean hasCustomTimelines) {
            this.hasCustomTimelines = hasCustomTimelines;
        }

        public void setIsTranslator(boolean isTranslator) {
            this.isTranslator = isTranslator;
        }

        public void setListedCount(long listedCount) {
            this.listedCount = listedCount;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMediaCount(long mediaCount) {
            this.mediaCount = mediaCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNormalFollowersCount(long normalFollowersCount) {
            this.normalFollowersCount = normalFollowersCount;
        }

        public void setPossiblySensitive(boolean possiblySensitive) {
            this.possiblySensitive = possiblySensitive;
        }

        public void setProfileImageUrlHttps(String profileImageUrlHttps) {
            this.profileImageUrlHttps = profileImageUrlHttps;
        }

        public void setProfileInterstitialType(String profileInterstitialType) {
            this.profileInterstitialType = profileInterstitialType;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setStatusesCount(long statusesCount) {
            this.statusesCount = statusesCount;
        }

        public void setTranslatorType(String translatorType) {
            this.translatorType = translatorType;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }
    }

    /**
     * Sits between UserResultsDTO and LegacyDTO, holding identifiers and the type tag next to the
     * nested profile.
     */
    public static class ResultDTO {
        /**
         * The id and rest_id strings are decoded into separate fields, and neither is derived from
         * the other.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("is_blue_verified")
        private boolean isBlueVerified;
        @SerializedName("legacy")
        private LegacyDTO legacy;
        @SerializedName("rest_id")
        private String restId;
        /**
         * The JSON key starts with two underscores and the Java field drops them, so only the
         * annotation ties the two together.
         */
        @SerializedName("__typename")
        private String typename;

        public String getId() {
            return this.id;
        }

        public LegacyDTO getLegacy() {
            return this.legacy;
        }

        public String getRestId() {
            return this.restId;
        }

        public String getTypename() {
            return this.typename;
        }

        public boolean isIsBlueVerified() {
            return this.isBlueVerified;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsBlueVerified(boolean isBlueVerified) {
            this.isBlueVerified = isBlueVerified;
        }

        /**
         * Replaces the whole nested profile; passing null cuts the chain that callers follow
         * through getLegacy.
         */
        public void setLegacy(LegacyDTO legacy) {
            this.legacy = legacy;
        }

        public void setRestId(String restId) {
            this.restId = restId;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }

    /**
     * Exists only to mirror the result nesting level of the JSON; getResult returns null when that
     * key is missing.
     */
    public static class UserResultsDTO {
        @SerializedName("result")
        private ResultDTO result;

        public ResultDTO getResult() {
            return this.result;
        }

        public void setResult(ResultDTO result) {
            this.result = result;
        }
    }

    /**
     * Entry point to the chain; returns the decoded wrapper as stored, which is null if
     * user_results was absent.
     */
    public UserResultsDTO getUserResults() {
        return this.userResults;
    }

    public void setUserResults(UserResultsDTO userResults) {
        this.userResults = userResults;
    }
}
