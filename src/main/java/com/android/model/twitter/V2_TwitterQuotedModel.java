/*
 * Maps the quoted_status_result object of a post with Gson. result carries the quoted post's
 * typename, rest id and legacy block, and legacy carries its text, counters, flags and
 * extended_entities. getTweetModelForQuoted in V2_TwitterPostModel walks result, legacy,
 * extended_entities and media in that order to return the quoted post's media list. Any of those
 * links is null when the JSON lacks the key.
 */
package com.android.model.twitter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V2_TwitterQuotedModel {

    /**
     * Null when the quoted block has no "result", which makes the media lookup in
     * V2_TwitterPostModel throw and return null.
     */
    @SerializedName("result")
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * The quoted post itself. A missing legacy block stops the path to media.
     */
    public static class ResultDTO {
        @SerializedName("__typename")
        private String typename;
        @SerializedName("rest_id")
        private String restId;
        @SerializedName("legacy")
        private LegacyDTO legacy;

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getRestId() {
            return restId;
        }

        public void setRestId(String restId) {
            this.restId = restId;
        }

        public LegacyDTO getLegacy() {
            return legacy;
        }

        public void setLegacy(LegacyDTO legacy) {
            this.legacy = legacy;
        }

        /**
         * The counters are boxed Longs, so a count absent from the JSON stays null rather than 0,
         * and callers that unbox them must check for null first. The boolean flags are primitives
         * and stay false when their key is absent.
         */
        public static class LegacyDTO {

            /**
             * createdAt and idStr are kept exactly as the JSON strings; no date or number parsing
             * happens here.
             */
            @SerializedName("created_at")
            private String createdAt;
            @SerializedName("id_str")
            private String idStr;
            @SerializedName("full_text")
            private String fullText; //获取文本

            /**
             * This is the only route to the quoted post's media. A quoted post without
             * extended_entities leaves it null.
             */
            @SerializedName("extended_entities")
            private ExtendedEntitiesDTO extendedEntities;


            @SerializedName("conversation_id_str")
            private String conversationIdStr;
            @SerializedName("retweet_count")
            private Long retweetCount;
            @SerializedName("favorite_count")
            private Long favoriteCount;
            @SerializedName("reply_count")
            private Long replyCount;
            @SerializedName("quote_count")
            private Long quoteCount;
            @SerializedName("lang")
            private String lang;
            @SerializedName("possibly_sensitive")
            private boolean possiblySensitive;
            @SerializedName("possibly_sensitive_editable")
            private boolean possiblySensitiveEditable;
            @SerializedName("user_id_str")
            private String userIdStr;
            @SerializedName("is_quote_status")
            private boolean isQuoteStatus;
            @SerializedName("retweeted")
            private boolean retweeted;
            @SerializedName("favorited")
            private boolean favorited;


            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public String getIdStr() {
                return idStr;
            }

            public void setIdStr(String idStr) {
                this.idStr = idStr;
            }

            public String getFullText() {
                return fullText;
            }

            public void setFullText(String fullText) {
                this.fullText = fullText;
            }

            public String getConversationIdStr() {
                return conversationIdStr;
            }

            public void setConversationIdStr(String conversationIdStr) {
                this.conversationIdStr = conversationIdStr;
            }

            public ExtendedEntitiesDTO getExtendedEntities() {
                return extendedEntities;
            }

            public void setExtendedEntities(ExtendedEntitiesDTO extendedEntities) {
                this.extendedEntities = extendedEntities;
            }

            public Long getRetweetCount() {
                return retweetCount;
            }

            public void setRetweetCount(Long retweetCount) {
                this.retweetCount = retweetCount;
            }

            public Long getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(Long favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public Long getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(Long replyCount) {
                this.replyCount = replyCount;
            }

            public Long getQuoteCount() {
                return quoteCount;
            }

            public void setQuoteCount(Long quoteCount) {
                this.quoteCount = quoteCount;
            }

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }

            public boolean isPossiblySensitive() {
                return possiblySensitive;
            }

            public void setPossiblySensitive(boolean possiblySensitive) {
                this.possiblySensitive = possiblySensitive;
            }

            public boolean isPossiblySensitiveEditable() {
                return possiblySensitiveEditable;
            }

            public void setPossiblySensitiveEditable(boolean possiblySensitiveEditable) {
                this.possiblySensitiveEditable = possiblySensitiveEditable;
            }

            public String getUserIdStr() {
                return userIdStr;
            }

            public void setUserIdStr(String userIdStr) {
                this.userIdStr = userIdStr;
            }

            public boolean isIsQuoteStatus() {
                return isQuoteStatus;
            }

            public void setIsQuoteStatus(boolean isQuoteStatus) {
                this.isQuoteStatus = isQuoteStatus;
            }

            public boolean isRetweeted() {
                return retweeted;
            }

            public void setRetweeted(boolean retweeted) {
                this.retweeted = retweeted;
            }

            public boolean isFavorited() {
                return favorited;
            }

            public void setFavorited(boolean favorited) {
                this.favorited = favorited;
            }



            /**
             * Wraps the media list. Its elements use the same TwitterTweetModel type the card
             * lookup returns, so callers can handle quoted media and card media the same way.
             */
            public static class ExtendedEntitiesDTO {
                @SerializedName("media")
                private List<TwitterTweetModel> media;



                /**
                 * Returns the parsed list directly, or null when "media" is absent.
                 */
                public List<TwitterTweetModel> getMedia() {
                    return media;
                }


                public void setMedia(List<TwitterTweetModel> media) {
                    this.media = media;
                }

            }
        }
    }

}
