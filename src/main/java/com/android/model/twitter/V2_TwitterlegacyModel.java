/*
 * Holds one post's fields, which Gson fills from JSON keys such as full_text, favorite_count and
 * extended_entities, and gives them back through getters and setters. getCreatedAt is the one
 * getter that computes: it hands the raw created_at string to Logger.parseDate and returns the
 * long it gets back. The nested ExtendedEntitiesDTO carries the media list as TwitterTweetModel
 * objects. Reference fields are only as complete as the JSON that was read, so any of them can be
 * null.
 */
package com.android.model.twitter;

import app.measurement.Logger;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class V2_TwitterlegacyModel {
   /**
    * Identifier fields are kept as the strings received; no numeric conversion happens anywhere in
    * this class.
    */
   @SerializedName("conversation_id_str")
   private String conversationIdStr;
   @SerializedName("created_at")
   private String createdAt;
   @SerializedName("extended_entities")
   private ExtendedEntitiesDTO extendedEntities;
   /**
    * Read into a primitive, so when the key is absent the field stays at 0 rather than null.
    */
   @SerializedName("favorite_count")
   private long favoriteCount;
   @SerializedName("favorited")
   private boolean favorited;
   @SerializedName("full_text")
   private String fullText;
   @SerializedName("id_str")
   private String idStr;
   @SerializedName("lang")
   private String lang;
   @SerializedName("quoted_status_id_str")
   private String quotedStatusIdStr;
   @SerializedName("retweeted")
   private boolean retweeted;
   @SerializedName("user_id_str")
   private String userIdStr;

   public String getConversationIdStr() {
      return conversationIdStr;
   }

   /**
    * Does not return the stored text: created_at is converted by Logger.parseDate on every call.
    * What a null or unparseable value yields depends on that method. setCreatedAt still takes the
    * string form.
    */
   public long getCreatedAt() {
      String str = createdAt;
      Locale locale = Locale.ENGLISH;
      long longVal = Logger.parseDate(str);
      return longVal;
   }

   public ExtendedEntitiesDTO getExtendedEntities() {
      return extendedEntities;
   }

   public long getFavoriteCount() {
      return favoriteCount;
   }

   public String getFullText() {
      return fullText;
   }

   public String getIdStr() {
      return idStr;
   }

   public String getLang() {
      return lang;
   }

   public String getQuotedStatusIdStr() {
      return quotedStatusIdStr;
   }

   public String getUserIdStr() {
      return userIdStr;
   }

   public boolean isFavorited() {
      return favorited;
   }

   public boolean isRetweeted() {
      return retweeted;
   }

   public void setConversationIdStr(String conversationIdStr) {
      this.conversationIdStr = conversationIdStr;
   }

   public void setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
   }

   public void setExtendedEntities(ExtendedEntitiesDTO extendedEntities) {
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

   public void setIdStr(String idStr) {
      this.idStr = idStr;
   }

   public void setLang(String lang) {
      this.lang = lang;
   }

   public void setQuotedStatusIdStr(String quotedStatusIdStr) {
      this.quotedStatusIdStr = quotedStatusIdStr;
   }

   public void setRetweeted(boolean retweeted) {
      this.retweeted = retweeted;
   }

   public void setUserIdStr(String userIdStr) {
      this.userIdStr = userIdStr;
   }

   /**
    * Wrapper for the extended_entities object; Gson fills media from the media key and leaves it
    * null when the key is absent.
    */
   public static class ExtendedEntitiesDTO {
      @SerializedName("media")
      private List<TwitterTweetModel> media;

      public List<TwitterTweetModel> getMedia() {
         return media;
      }

      public void setMedia(List<TwitterTweetModel> media) {
         this.media = media;
      }
   }
}
