/*
 * Gson target for a nested JSON object whose path entities, then users, then entities ends in an
 * object of user records, each under its own member name. The three wrapper classes only carry
 * that path, while UserEntitiesBean holds one user's profile fields, counts and flags, each bound
 * to a snake_case key by @SerializedName. Primitive boolean and long fields read as false or 0
 * when their key is absent or null, while String fields stay null. A zero or false here therefore
 * cannot tell a missing value from a real one.
 */
package com.android.model.twitter;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

public class TwitterLoginInfoModel {

    /**
     * Outer "entities" key. It is null when the JSON has no such member, so each step of the path
     * needs a null check before the user map is reached.
     */
    @SerializedName("entities")
    private EntitiesBeanX entities;

    /**
     * Returns null until Gson or setEntities fills the field.
     */
    public EntitiesBeanX getEntities() {
        return entities;
    }

    public void setEntities(EntitiesBeanX entities) {
        this.entities = entities;
    }

    public static class EntitiesBeanX {
        /**
         * The "users" key, which in turn wraps the map under a second "entities" key.
         */
        @SerializedName("users")
        private UsersBean users;

        /**
         * Null when the "users" key is missing.
         */
        public UsersBean getUsers() {
            return users;
        }

        public void setUsers(UsersBean users) {
            this.users = users;
        }

        public static class UsersBean {
            /**
             * The field is named users but binds to the inner "entities" key; the setter's
             * parameter name follows the JSON key and the getter follows the field. LinkedTreeMap
             * is Gson's own map type, keyed by the JSON member names and kept in the order they
             * appear, so iterating it visits users in document order.
             */
            @SerializedName("entities")
            private LinkedTreeMap<String, UserEntitiesBean> users;

            /**
             * Returns the live map held by this object, so changes made through it alter this
             * model.
             */
            public LinkedTreeMap<String, UserEntitiesBean> getUsers() {
                return users;
            }

            /**
             * Stores the given map itself, so later changes to the caller's map show through
             * getUsers.
             */
            public void setUsers(LinkedTreeMap<String, UserEntitiesBean> entities) {
                this.users = entities;
            }

            public static class UserEntitiesBean {
                /**
                 * Flags from here down are primitives, so an absent key or a JSON null leaves them
                 * false.
                 */
                @SerializedName("blocked_by")
                private boolean blockedBy;
                @SerializedName("blocking")
                private boolean blocking;
                @SerializedName("can_dm")
                private boolean canDm;
                @SerializedName("can_media_tag")
                private boolean canMediaTag;
                /**
                 * Kept as the raw string from the JSON. No date parsing happens here, so any
                 * conversion to a time value is left to the caller.
                 */
                @SerializedName("created_at")
                private String createdAt;
                /**
                 * Two separate default flags for the profile and the profile image, each false
                 * unless the JSON says true.
                 */
                @SerializedName("default_profile")
                private boolean defaultProfile;
                @SerializedName("default_profile_image")
                private boolean defaultProfileImage;
                @SerializedName("description")
                private String description;
                /**
                 * Counts are primitive longs. A missing key reads as 0, and a JSON number too
                 * large for a long or with a fractional part makes Gson fail the whole parse.
                 */
                @SerializedName("fast_followers_count")
                private long fastFollowersCount;
                @SerializedName("favourites_count")
                private long favouritesCount;
                @SerializedName("follow_request_sent")
                private boolean followRequestSent;
                @SerializedName("followed_by")
                private boolean followedBy;
                @SerializedName("followers_count")
                private long followersCount;
                @SerializedName("following")
                private boolean following;
                @SerializedName("friends_count")
                private long friendsCount;
                @SerializedName("has_custom_timelines")
                private boolean hasCustomTimelines;
                /**
                 * Kept as a String, so a numeric JSON value here is read as its text and a long
                 * digit sequence keeps every digit.
                 */
                @SerializedName("id_str")
                private String idStr;
                /**
                 * Field names that start with "is" produce accessors named isIs and setIs, which
                 * callers must use as spelled.
                 */
                @SerializedName("is_profile_translatable")
                private boolean isProfileTranslatable;
                @SerializedName("is_translator")
                private boolean isTranslator;
                @SerializedName("listed_count")
                private long listedCount;
                /**
                 * Free-text values such as location and description stay null when absent and are
                 * neither trimmed nor checked.
                 */
                @SerializedName("location")
                private String location;
                @SerializedName("media_count")
                private long mediaCount;
                @SerializedName("muting")
                private boolean muting;
                /**
                 * name and screen_name are separate keys bound to separate fields, and either may
                 * be null independently of the other.
                 */
                @SerializedName("name")
                private String name;
                /**
                 * normal_followers_count and fast_followers_count are separate keys. This class
                 * does not combine them or compare them with followers_count.
                 */
                @SerializedName("normal_followers_count")
                private long normalFollowersCount;
                @SerializedName("notifications")
                private boolean notifications;
                /**
                 * Stored exactly as received; nothing checks its scheme or form.
                 */
                @SerializedName("profile_image_url_https")
                private String profileImageUrlHttps;
                /**
                 * Holds whatever string arrives for this key, or null when the key is absent;
                 * nothing maps it to a fixed set of values.
                 */
                @SerializedName("profile_interstitial_type")
                private String profileInterstitialType;
                @SerializedName("protected")
                private boolean protectedX;
                @SerializedName("screen_name")
                private String screenName;
                @SerializedName("statuses_count")
                private long statusesCount;
                @SerializedName("translator_type")
                private String translatorType;
                @SerializedName("verified")
                private boolean verified;
                @SerializedName("want_retweets")
                private boolean wantRetweets;

                public String getCreatedAt() {
                    return createdAt;
                }

                public String getDescription() {
                    return description;
                }

                public long getFastFollowersCount() {
                    return fastFollowersCount;
                }

                public long getFavouritesCount() {
                    return favouritesCount;
                }

                public long getFollowersCount() {
                    return followersCount;
                }

                public long getFriendsCount() {
                    return friendsCount;
                }

                public String getIdStr() {
                    return idStr;
                }

                public long getListedCount() {
                    return listedCount;
                }

                public String getLocation() {
                    return location;
                }

                public long getMediaCount() {
                    return mediaCount;
                }

                public String getName() {
                    return name;
                }

                public long getNormalFollowersCount() {
                    return normalFollowersCount;
                }

                public String getProfileImageUrlHttps() {
                    return profileImageUrlHttps;
                }

                public String getProfileInterstitialType() {
                    return profileInterstitialType;
                }

                public String getScreenName() {
                    return screenName;
                }

                public long getStatusesCount() {
                    return statusesCount;
                }

                public String getTranslatorType() {
                    return translatorType;
                }

                public boolean isBlockedBy() {
                    return blockedBy;
                }

                public boolean isBlocking() {
                    return blocking;
                }

                public boolean isCanDm() {
                    return canDm;
                }

                public boolean isCanMediaTag() {
                    return canMediaTag;
                }

                public boolean isDefaultProfile() {
                    return defaultProfile;
                }

                public boolean isDefaultProfileImage() {
                    return defaultProfileImage;
                }

                public boolean isFollowRequestSent() {
                    return followRequestSent;
                }

                public boolean isFollowedBy() {
                    return followedBy;
                }

                public boolean isFollowing() {
                    return following;
                }

                public boolean isHasCustomTimelines() {
                    return hasCustomTimelines;
                }

                public boolean isIsProfileTranslatable() {
                    return isProfileTranslatable;
                }

                public boolean isIsTranslator() {
                    return isTranslator;
                }

                public boolean isMuting() {
                    return muting;
                }

                public boolean isNotifications() {
                    return notifications;
                }

                /**
                 * Returns the value read from the "protected" key.
                 */
                public boolean isProtectedX() {
                    return protectedX;
                }

                public boolean isVerified() {
                    return verified;
                }

                public boolean isWantRetweets() {
                    return wantRetweets;
                }

                /**
                 * A setter exists for each field so code can build or adjust a user record by
                 * hand. Gson writes the fields directly and does not call these setters.
                 */
                public void setBlockedBy(boolean blockedBy) {
                    this.blockedBy = blockedBy;
                }

                public void setBlocking(boolean blocking) {
                    this.blocking = blocking;
                }

                public void setCanDm(boolean canDm) {
                    this.canDm = canDm;
                }

                public void setCanMediaTag(boolean canMediaTag) {
                    this.canMediaTag = canMediaTag;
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

                public void setFollowRequestSent(boolean followRequestSent) {
                    this.followRequestSent = followRequestSent;
                }

                public void setFollowedBy(boolean followedBy) {
                    this.followedBy = followedBy;
                }

                public void setFollowersCount(long followersCount) {
                    this.followersCount = followersCount;
                }

                public void setFollowing(boolean following) {
                    this.following = following;
                }

                public void setFriendsCount(long friendsCount) {
                    this.friendsCount = friendsCount;
                }

                public void setHasCustomTimelines(boolean hasCustomTimelines) {
                    this.hasCustomTimelines = hasCustomTimelines;
                }

                public void setIdStr(String idStr) {
                    this.idStr = idStr;
                }

                public void setIsProfileTranslatable(boolean isProfileTranslatable) {
                    this.isProfileTranslatable = isProfileTranslatable;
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

                public void setMuting(boolean muting) {
                    this.muting = muting;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNormalFollowersCount(long normalFollowersCount) {
                    this.normalFollowersCount = normalFollowersCount;
                }

                public void setNotifications(boolean notifications) {
                    this.notifications = notifications;
                }

                public void setProfileImageUrlHttps(String profileImageUrlHttps) {
                    this.profileImageUrlHttps = profileImageUrlHttps;
                }

                public void setProfileInterstitialType(String profileInterstitialType) {
                    this.profileInterstitialType = profileInterstitialType;
                }

                public void setProtectedX(boolean protectedX) {
                    this.protectedX = protectedX;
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

                public void setWantRetweets(boolean wantRetweets) {
                    this.wantRetweets = wantRetweets;
                }
            }
        }
    }
}
