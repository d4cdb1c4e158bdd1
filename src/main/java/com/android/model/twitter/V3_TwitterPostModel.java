/*
 * Maps a post-detail JSON response and offers lookups that walk its tree. Each one starts at data,
 * goes to tweetResult and then to result, and most fall back to the same node on result.tweet when
 * it is absent on result. getTweetModelForCard also parses a JSON string stored inside a card
 * binding value, using the shared Gson instance. Every lookup wraps its walk in a catch-all, so a
 * missing link or bad data gives null or false instead of an exception. None of the lookups
 * changes state; setData only replaces the root.
 */
package com.android.model.twitter;

import app.measurement.ValueProvider;

import com.google.gson.annotations.SerializedName;

import json.GsonHolder;

import java.util.List;

public class V3_TwitterPostModel {
   @SerializedName("data")
   private DataDTO data;

   public DataDTO getData() {
      return data;
   }

   /**
    * Returns the media of the card whose binding value has the key unified_card. That value's
    * string_value is itself JSON, so it is deserialized into V2_TwitterCardModel, and the media
    * list from the first matching key is returned. result.tweet is tried only when result.card is
    * null. When a card exists but holds no unified_card entry, the loop ends and null is returned
    * without looking at tweet.
    */
   public List<TwitterTweetModel> getTweetModelForCard(String tweetId) {
      try {
         DataDTO data = this.getData();
         if (data != null) {
            ResultDTO tweetResult = data.getTweetResult();
            if (tweetResult != null) {
               ResultBean bean = tweetResult.getResult();
               if (bean != null) {
                  CardBean cardBean = bean.getCard();
                  if (cardBean != null) {
                     // A null legacy, binding_values or value throws here, and the catch below
                     // turns that into a null result.
                     for (BindingValuesBean bindingValuesBean : cardBean.getLegacy().getBindingValues()) {
                        if (!ValueProvider.isBlank(bindingValuesBean.getKey()) && bindingValuesBean.getKey().equals("unified_card")) {
                           String unifiedCardStr = bindingValuesBean.getValue().getStringValue();
                           // The shared Gson instance parses the embedded JSON; malformed text
                           // throws, lands in the catch and gives null.
                           V2_TwitterCardModel unifiedCardModel = GsonHolder.GsonSingleton.instance.fromJson(unifiedCardStr, V2_TwitterCardModel.class);
                           if (unifiedCardModel != null) {
                              List<TwitterTweetModel> tweetModelList = unifiedCardModel.getMedia();
                              return tweetModelList;
                           }
                        }
                     }
                  } else {
                     ResultBean bean1 = bean.getTweet();
                     if (bean1 != null) {
                        // Same scan as above, run on the wrapped post's card; a wrapper with no
                        // card throws and ends in null.
                        for (BindingValuesBean bindingValuesBean : bean1.getCard().getLegacy().getBindingValues()) {
                           if (!ValueProvider.isBlank(bindingValuesBean.getKey()) && bindingValuesBean.getKey().equals("unified_card")) {
                              String unifiedCardStr = bindingValuesBean.getValue().getStringValue();
                              V2_TwitterCardModel unifiedCardModel = GsonHolder.GsonSingleton.instance.fromJson(unifiedCardStr, V2_TwitterCardModel.class);
                              if (unifiedCardModel != null) {
                                 List<TwitterTweetModel> tweetModelList = unifiedCardModel.getMedia();
                                 return tweetModelList;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Returns the quoted post's media by following
    * quoted_status_result.result.legacy.extended_entities.media. result's own quoted_status_result
    * takes precedence; otherwise the one on result.tweet is used. If that wrapper holds no quoted
    * post, the chain throws and the catch gives null.
    */
   public List<TwitterTweetModel> getTweetModelForQuoted(String tweetId) {
      try {
         DataDTO data = this.getData();
         if (data != null) {
            ResultDTO tweetResult = data.getTweetResult();
            if (tweetResult != null) {
               ResultBean bean = tweetResult.getResult();
               if (bean != null) {
                  V2_TwitterQuotedModel quotedStatusBean = bean.getQuoted_status_result();
                  if (quotedStatusBean != null) {
                     return quotedStatusBean.getResult().getLegacy().getExtendedEntities().getMedia();
                  }

                  ResultBean tweet = bean.getTweet();
                  if (tweet != null) {
                     quotedStatusBean = tweet.getQuoted_status_result();
                     return quotedStatusBean.getResult().getLegacy().getExtendedEntities().getMedia();
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Returns the author node core.user_results.result, taken from result when it has core and
    * otherwise from result.tweet. A core with no user_results, or a wrapper with no core, throws,
    * and the catch gives null.
    */
   public V2_TwitterCoreModel.ResultDTO getUser(String tweetId) {
      try {
         DataDTO data = this.getData();
         if (this.data != null) {
            ResultDTO tweetResult = data.getTweetResult();
            if (tweetResult != null) {
               ResultBean bean = tweetResult.getResult();
               if (bean != null) {
                  V2_TwitterCoreModel v2TwitterCoreModel = bean.getCore();
                  if (v2TwitterCoreModel != null) {
                     return v2TwitterCoreModel.getUserResults().getResult();
                  }

                  ResultBean bean1 = bean.getTweet();
                  if (bean1 != null) {
                     v2TwitterCoreModel = bean1.getCore();
                     V2_TwitterCoreModel.ResultDTO userBean = v2TwitterCoreModel.getUserResults().getResult();
                     if (userBean != null) {
                        return userBean;
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Returns the legacy post fields from result, falling back to result.tweet. Every step is
    * null-checked, so null means neither level carried legacy.
    */
   public V2_TwitterlegacyModel getlegacy(String tweetId) {
      try {
         DataDTO data = this.getData();
         if (data != null) {
            ResultDTO tweetResult = data.getTweetResult();
            if (tweetResult != null) {
               ResultBean bean = tweetResult.getResult();
               if (bean != null) {
                  V2_TwitterlegacyModel twitterlegacyModel = bean.getLegacy();
                  if (twitterlegacyModel != null) {
                     return twitterlegacyModel;
                  }

                  ResultBean bean1 = bean.getTweet();
                  if (bean1 != null) {
                     V2_TwitterlegacyModel twitterlegacyModel1 = bean1.getLegacy();
                     if (twitterlegacyModel1 != null) {
                        return twitterlegacyModel1;
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Returns true only when result's __typename is TweetTombstone, the tombstone's __typename is
    * TextTombstone and the first text entity spans exactly index 12 to 16. Any other combination
    * gives false.
    */
   public boolean isPostDelete(String tweetId) {
      try {
         DataDTO data = this.getData();
         if (data != null) {
            ResultDTO tweetResult = data.getTweetResult();
            if (tweetResult != null) {
               ResultBean resultBean = tweetResult.getResult();
               if (resultBean != null) {
                  String typeName = resultBean.getTypename();
                  if (!ValueProvider.isBlank(typeName) && typeName.equals("TweetTombstone")) {
                     TweetTombstoneModel tweetTombstoneModel = resultBean.getTombstone();
                     // equals is called on the received tombstone __typename, so a tombstone
                     // without one throws and the method returns false.
                     if (tweetTombstoneModel != null && tweetTombstoneModel.getTypename().equals("TextTombstone")) {
                        // Only entity 0 is inspected. An empty entity list throws
                        // IndexOutOfBoundsException, and a null index fails on unboxing in the
                        // comparison below; both reach the catch and give false.
                        Long fromIndex = ((TweetTombstoneModel.EntitiesDTO)tweetTombstoneModel.getText().getEntities().get(0)).getFromIndex();
                        Long toIndex = ((TweetTombstoneModel.EntitiesDTO)tweetTombstoneModel.getText().getEntities().get(0)).getToIndex();
                        // Example: fromIndex 12 with toIndex 16 returns true, while 12 with 17
                        // falls through to false.
                        if (fromIndex == 12L && toIndex == 16L) {
                           return true;
                        }
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }

   /**
    * Returns true in two cases: __typename TweetUnavailable with reason Protected, or a
    * TweetTombstone whose TextTombstone's first entity spans 30 to 34. The tombstone test mirrors
    * isPostDelete with different bounds, so no response can make both methods return true.
    */
   public boolean isTwitterPrivate(String tweetId) {
      try {
         DataDTO data = this.getData();
         if (data != null) {
            ResultDTO tweetResult = data.getTweetResult();
            if (tweetResult != null) {
               ResultBean resultBean = tweetResult.getResult();
               if (resultBean != null) {
                  String typeName = resultBean.getTypename();
                  if (!ValueProvider.isBlank(typeName)) {
                     if (typeName.equals("TweetUnavailable")) {
                        // reason is dereferenced directly, so a TweetUnavailable result without a
                        // reason throws and ends as false.
                        if (resultBean.getReason().equals("Protected")) {
                           return true;
                        }
                     } else if (typeName.equals("TweetTombstone")) {
                        TweetTombstoneModel tweetTombstoneModel = resultBean.getTombstone();
                        if (tweetTombstoneModel != null && tweetTombstoneModel.getTypename().equals("TextTombstone")) {
                           Long fromIndex = ((TweetTombstoneModel.EntitiesDTO)tweetTombstoneModel.getText().getEntities().get(0)).getFromIndex();
                           Long toIndex = ((TweetTombstoneModel.EntitiesDTO)tweetTombstoneModel.getText().getEntities().get(0)).getToIndex();
                           // Example: an entity spanning 30 to 34 gives true here but false in
                           // isPostDelete, which needs 12 to 16.
                           if (fromIndex == 30L && toIndex == 34L) {
                              return true;
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }

   /**
    * Replaces the root; the lookups read data afresh on each call, so they always reflect the
    * latest value set here.
    */
   public void setData(DataDTO data) {
      this.data = data;
   }

   /**
    * Holds tweetResult, the single entry point every lookup starts from.
    */
   public static class DataDTO {
      @SerializedName("tweetResult")
      private ResultDTO tweetResult;

      public ResultDTO getTweetResult() {
         return tweetResult;
      }

      public void setTweetResult(ResultDTO tweetResult) {
         this.tweetResult = tweetResult;
      }
   }

   public static class ResultDTO {
      @SerializedName("result")
      private ResultBean result;

      public ResultBean getResult() {
         return result;
      }

      public void setResult(ResultBean result) {
         this.result = result;
      }
   }

   /**
    * One post node. tweet holds another ResultBean of the same shape, which the lookups use as a
    * one-level fallback; they never descend past result.tweet. __typename and reason drive the
    * private and deleted checks, and tombstone is read only when __typename is TweetTombstone.
    */
   public static class ResultBean {
      @SerializedName("card")
      private CardBean card;
      @SerializedName("core")
      private V2_TwitterCoreModel core;
      @SerializedName("legacy")
      private V2_TwitterlegacyModel legacy;
      @SerializedName("quoted_status_result")
      private V2_TwitterQuotedModel quoted_status_result;
      @SerializedName("reason")
      private String reason;
      @SerializedName("rest_id")
      private String restId;
      @SerializedName("tombstone")
      private TweetTombstoneModel tombstone;
      @SerializedName("tweet")
      private ResultBean tweet;
      @SerializedName("__typename")
      private String typename;

      public CardBean getCard() {
         return card;
      }

      public V2_TwitterCoreModel getCore() {
         return core;
      }

      public V2_TwitterlegacyModel getLegacy() {
         return legacy;
      }

      public V2_TwitterQuotedModel getQuoted_status_result() {
         return quoted_status_result;
      }

      public String getReason() {
         return reason;
      }

      public String getRestId() {
         return restId;
      }

      public TweetTombstoneModel getTombstone() {
         return tombstone;
      }

      public ResultBean getTweet() {
         return tweet;
      }

      public String getTypename() {
         return typename;
      }

      public void setCard(CardBean card) {
         this.card = card;
      }

      public void setCore(V2_TwitterCoreModel core) {
         this.core = core;
      }

      public void setLegacy(V2_TwitterlegacyModel legacy) {
         this.legacy = legacy;
      }

      public void setQuoted_status_result(V2_TwitterQuotedModel quoted_status_result) {
         this.quoted_status_result = quoted_status_result;
      }

      public void setReason(String reason) {
         this.reason = reason;
      }

      public void setRestId(String restId) {
         this.restId = restId;
      }

      public void setTombstone(TweetTombstoneModel tombstone) {
         this.tombstone = tombstone;
      }

      public void setTypename(String typename) {
         this.typename = typename;
      }
   }

   /**
    * Card node reached through result.card; getTweetModelForCard walks its legacy.binding_values.
    */
   public static class CardBean {
      @SerializedName("legacy")
      private LegacyBean legacy;
      @SerializedName("rest_id")
      private String restId;

      public LegacyBean getLegacy() {
         return legacy;
      }

      public String getRestId() {
         return restId;
      }

      public void setLegacy(LegacyBean legacy) {
         this.legacy = legacy;
      }

      public void setRestId(String restId) {
         this.restId = restId;
      }
   }

   public static class LegacyBean {
      @SerializedName("binding_values")
      private List<BindingValuesBean> bindingValues;
      @SerializedName("name")
      private String name;
      @SerializedName("url")
      private String url;

      public List<BindingValuesBean> getBindingValues() {
         return bindingValues;
      }

      public String getName() {
         return name;
      }

      public String getUrl() {
         return url;
      }

      public void setBindingValues(List<BindingValuesBean> bindingValues) {
         this.bindingValues = bindingValues;
      }

      public void setName(String name) {
         this.name = name;
      }

      public void setUrl(String url) {
         this.url = url;
      }
   }

   /**
    * One key/value pair of a card. The value's string_value may itself hold JSON, as it does under
    * the unified_card key.
    */
   public static class BindingValuesBean {
      @SerializedName("key")
      private String key;
      @SerializedName("value")
      private ValueBean value;

      public String getKey() {
         return key;
      }

      public ValueBean getValue() {
         return value;
      }

      public void setKey(String key) {
         this.key = key;
      }

      public void setValue(ValueBean value) {
         this.value = value;
      }

      /**
       * type travels with the value, but the lookups in this class read only string_value.
       */
      public static class ValueBean {
         @SerializedName("string_value")
         private String stringValue;
         @SerializedName("type")
         private String type;

         public String getStringValue() {
            return stringValue;
         }

         public String getType() {
            return type;
         }

         public void setStringValue(String stringValue) {
            this.stringValue = stringValue;
         }

         public void setType(String type) {
            this.type = type;
         }
      }
   }
}
