/*
 * Maps a conversation-detail JSON response with Gson and answers questions about one post inside
 * it. Every lookup walks the same path: data, then threaded_conversation_with_injections_v2, then
 * the instruction picked by getContainEnterItem, then each entry whose entryId equals "tweet-"
 * plus the requested id, then that entry's tweet_results.result. From there each method reads its
 * own branch (card, quoted post, author, legacy or tombstone state), and falls back to the
 * result's nested tweet object when that branch is absent. The data field is the only state, and
 * the lookups only read it. Each lookup catches every exception and reports it as null or false.
 */
package com.android.model.twitter;

import app.measurement.ValueProvider;

import com.google.gson.annotations.SerializedName;

import json.GsonHolder;

import java.util.List;

public class V2_TwitterPostModel {

    /**
     * Root of the parsed response. When the JSON has no "data" key this stays null, and every
     * lookup returns null or false at its first check.
     */
    @SerializedName("data")
    private DataBean data;


    /**
     * Returns the first non-null instruction whose entries list is non-null, even if that list is
     * empty. For instructions [null, {entries:null}, {entries:[]}, {entries:[a]}] it returns the
     * third. Callers treat an empty list as not found, so a later instruction that holds real
     * entries is never reached. Returns null for a null or empty input list.
     */
    public InstructionsBean getContainEnterItem(List<InstructionsBean> instructions) {
        if (instructions == null)
            return null;


        //先查找有entry的instruction

        if (instructions.size() > 0) {
            for (InstructionsBean instructionsBean : instructions) {
                if (instructionsBean != null && instructionsBean.getEntries() != null) {
                    return instructionsBean;
                }
            }
        }

        return null;
    }


    //抓取卡片连接有视频
    public List<TwitterTweetModel> getTweetModelForCard(String tweetID) {
        // Finds the media list stored in a card attached to the matching post. It tries
        // result.card first, then result.tweet.card. In either card it takes the first binding
        // whose key is "unified_card", parses that binding's string_value as JSON into
        // V2_TwitterCardModel, and returns the model's media. Returns null when nothing matches or
        // when any step throws.
        try {
            /*====================   获取VideoSrc   ===========================*/

            //get tweett_result -> card-> legacy-> binding_values[]     查找key = unified_card

            DataBean data = this.getData();
            if (data == null)
                return null;

            ThreadedConversationWithInjectionsV2Bean trwi = data.getThreadedConversationWithInjectionsV2();
            if (trwi == null)
                return null;

            List<InstructionsBean> instructions = trwi.getInstructions();
            if (instructions == null || instructions.size() <= 0)
                return null;

            InstructionsBean instructionsBean = getContainEnterItem(instructions);
            if (instructionsBean == null) {
                return null;
            }


            // An empty entries list ends the search here, even if another instruction would hold
            // the post.
            List<EntriesBean> entries = instructionsBean.getEntries();
            if (entries == null || entries.size() <= 0)
                return null;

            //遍历entries信息

            for (EntriesBean entry : entries) {
                //判断entryID是否是查找的tweetID,否 继续查找，是，继续按路径查找
                if (ValueProvider.isBlank(entry.getEntryId()))
                    continue;
                // Entry ids have the form "tweet-<id>", so for tweetID "123" only an entry with id
                // "tweet-123" is examined. If several entries match, they are tried in order until
                // one yields a result.
                if (!entry.getEntryId().equals("tweet-" + tweetID))
                    continue;
                //如果entry对应的Tweet

                ResultBean result = entry.getContent().getItemContent().getTweetResults().getResult();

                // content, itemContent and tweet_results are not null-checked. If any of them is
                // missing, the NullPointerException goes to the catch below and the whole method
                // returns null instead of moving on to the next entry.
                if (result == null)
                    continue;
                CardBean card = result.getCard();

                // A card on the result itself takes priority. The nested tweet branch below is
                // reached only when this card is absent.
                if (card != null) { // 卡片连接


                    //binding_values 存储视频链接数据
                    List<BindingValuesBean> binding_values = card.getLegacy().getBindingValues();

                    // A card without legacy, or with a null binding_values list, throws here and
                    // ends the method with null.
                    for (BindingValuesBean binding : binding_values) {
                        if (!ValueProvider.isBlank(binding.getKey())) {
                            if (binding.getKey().equals("unified_card")) {

                                //unified_card 唯一查找的 binding 数据
                                String jsonStr = binding.getValue().getStringValue();
                                // The binding's string_value is itself a JSON document, so it
                                // needs a second parse with the shared Gson instance. A malformed
                                // string throws, and the method returns null.
                                V2_TwitterCardModel cardModel = GsonHolder.GsonSingleton.instance.fromJson(jsonStr, V2_TwitterCardModel.class);
                                if (cardModel != null) {
                                    List<TwitterTweetModel> medias = cardModel.getMedia();
                                    return medias;
                                }
                            }
                        }
                    }
                    // If the card had no "unified_card" binding that parsed to a model, the nested
                    // tweet is skipped for this entry and the loop moves to the next matching
                    // entry.
                    continue;
                }//卡片连接处理完毕


                //处理直接链接内容
                ResultBean tweet = result.getTweet();

                // Here the post's fields sit one level deeper, under "tweet". Its card is read
                // without a null check, so a nested tweet with no card ends the method with null
                // through the catch.
                if (tweet != null) { // 直接连接 有卡片信息

                    CardBean directCard = tweet.getCard();
                    //binding_values 存储视频链接数据
                    List<BindingValuesBean> binding_values = directCard.getLegacy().getBindingValues();

                    for (BindingValuesBean binding : binding_values) {
                        if (!ValueProvider.isBlank(binding.getKey())) {
                            if (binding.getKey().equals("unified_card")) {

                                //unified_card 唯一查找的 binding 数据
                                String jsonStr = binding.getValue().getStringValue();
                                V2_TwitterCardModel cardModel = GsonHolder.GsonSingleton.instance.fromJson(jsonStr, V2_TwitterCardModel.class);
                                if (cardModel != null) {
                                    List<TwitterTweetModel> medias = cardModel.getMedia();
                                    return medias;
                                }
                            }
                        }
                    }


                }//直接链接处理完毕
            }
        } catch (Exception e) {
            // Every failure along the path, including missing intermediate objects, is printed and
            // then falls through to the null return below.
            e.printStackTrace();
        }

        return null;
    }


    //抓取引用连接内容中视频链接
    public List<TwitterTweetModel> getTweetModelForQuoted(String tweetID) {
        // Returns the media list of the post quoted by the matching post, read from
        // quoted_status_result.result.legacy.extended_entities.media. It looks on the result first
        // and otherwise on the result's nested tweet. The returned list is itself null when the
        // quoted post has no media. Any missing link in that chain throws, which also yields null.
        try {
            /*====================   获取VideoSrc   ===========================*/

            DataBean data = this.getData();
            if (data == null)
                return null;

            ThreadedConversationWithInjectionsV2Bean trwi = data.getThreadedConversationWithInjectionsV2();
            if (trwi == null)
                return null;

            List<InstructionsBean> instructions = trwi.getInstructions();
            if (instructions == null || instructions.size() <= 0)
                return null;


            InstructionsBean instructionsBean = getContainEnterItem(instructions);
            if (instructionsBean == null) {
                return null;
            }

            List<EntriesBean> entries = instructionsBean.getEntries();
            if (entries == null || entries.size() <= 0)
                return null;

            //遍历entries信息
            for (EntriesBean entry : entries) {
                //判断entryID是否是查找的tweetID,否 继续查找，是，继续按路径查找
                if (ValueProvider.isBlank(entry.getEntryId()))
                    continue;
                if (!entry.getEntryId().equals("tweet-" + tweetID))
                    continue;
                //如果entry对应的Tweet

                ResultBean result = entry.getContent().getItemContent().getTweetResults().getResult();

                if (result == null)
                    continue;

                V2_TwitterQuotedModel quoted = result.getQuoted_status_result();

                // Once a quoted block exists, its media is returned as is, even when null. The
                // nested tweet and any later entries are not tried.
                if (quoted != null) {

                    List<TwitterTweetModel> video = quoted.getResult().getLegacy().getExtendedEntities().getMedia();

                    return video;
                }


                //处理直接链接内容
                ResultBean tweet = result.getTweet();


                // A nested tweet without quoted_status_result throws at getResult, so the method
                // returns null rather than continuing to the next entry.
                if (tweet != null) {
                    List<TwitterTweetModel> video = tweet.getQuoted_status_result()
                            .getResult()
                            .getLegacy()
                            .getExtendedEntities()
                            .getMedia();

                    return video;
                }//直接链接处理完毕
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Returns the author's user_results.result for the matching post, taken from result.core or
     * else from the nested tweet's core. When result.core exists, its user result is returned even
     * if null. Only the nested branch checks for null and then moves on to the next entry. A
     * missing user_results, or a nested tweet without core, throws and gives null.
     */
    public V2_TwitterCoreModel.ResultDTO getUser(String tweetID) {
        try {
            /*====================   获取User   ===========================*/

            DataBean data = this.getData();
            if (data == null)
                return null;

            ThreadedConversationWithInjectionsV2Bean trwi = data.getThreadedConversationWithInjectionsV2();
            if (trwi == null)
                return null;

            List<InstructionsBean> instructions = trwi.getInstructions();
            if (instructions == null || instructions.size() <= 0)
                return null;

            InstructionsBean instructionsBean = getContainEnterItem(instructions);
            if (instructionsBean == null) {
                return null;
            }
            List<EntriesBean> entries = instructionsBean.getEntries();
            if (entries == null || entries.size() <= 0)
                return null;

            //遍历entries信息

            for (EntriesBean entry : entries) {
                //判断entryID是否是查找的tweetID,否 继续查找，是，继续按路径查找
                if (ValueProvider.isBlank(entry.getEntryId()))
                    continue;
                if (!entry.getEntryId().equals("tweet-" + tweetID))
                    continue;
                //如果entry对应的Tweet

                ResultBean result = entry.getContent().getItemContent().getTweetResults().getResult();

                if (result == null)
                    continue;

                V2_TwitterCoreModel core = result.getCore();
                if (core != null) {

                    V2_TwitterCoreModel.ResultDTO user = core.getUserResults().getResult();

                    return user;
                }


                //处理直接链接内容
                ResultBean tweet = result.getTweet();

                if (tweet != null) {

                    V2_TwitterCoreModel.ResultDTO user = tweet.getCore().getUserResults().getResult();
                    if (user != null)
                        return user;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the legacy block of the matching post, preferring the result's own legacy over the
     * nested tweet's legacy. When neither exists the loop moves to the next matching entry, and
     * the method returns null if none has one.
     */
    public V2_TwitterlegacyModel getlegacy(String tweetID) {
        try {
            /*====================   获取legacy   ===========================*/

            DataBean data = this.getData();
            if (data == null)
                return null;

            ThreadedConversationWithInjectionsV2Bean trwi = data.getThreadedConversationWithInjectionsV2();
            if (trwi == null)
                return null;

            List<InstructionsBean> instructions = trwi.getInstructions();
            if (instructions == null || instructions.size() <= 0)
                return null;

            InstructionsBean instructionsBean = getContainEnterItem(instructions);

            if (instructionsBean == null) {
                return null;
            }

            List<EntriesBean> entries = instructionsBean.getEntries();
            if (entries == null || entries.size() <= 0)
                return null;

            //遍历entries信息

            for (EntriesBean entry : entries) {
                //判断entryID是否是查找的tweetID,否 继续查找，是，继续按路径查找
                if (ValueProvider.isBlank(entry.getEntryId()))
                    continue;
                if (!entry.getEntryId().equals("tweet-" + tweetID))
                    continue;
                //如果entry对应的Tweet

                ResultBean result = entry.getContent().getItemContent().getTweetResults().getResult();

                if (result == null)
                    continue;

                V2_TwitterlegacyModel legacy = result.getLegacy();
                if (legacy != null) {

                    return legacy;
                }


                //处理直接链接内容
                ResultBean tweet = result.getTweet();

                if (tweet != null) {

                    V2_TwitterlegacyModel directLegacy = tweet.getLegacy();
                    if (directLegacy != null)
                        return directLegacy;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //已删除的帖子
    public boolean isPostDeleted(String tweetID) {
        // Returns true only when the matching result is a "TweetTombstone" whose tombstone is a
        // "TextTombstone" and whose first text entity spans exactly fromIndex 12 to toIndex 16.
        // Every other case gives false, including an empty entity list, a null index or any thrown
        // exception.
        try {

            DataBean data = this.getData();
            if (data == null)
                return false;

            ThreadedConversationWithInjectionsV2Bean trwi = data.getThreadedConversationWithInjectionsV2();
            if (trwi == null)
                return false;

            List<InstructionsBean> instructions = trwi.getInstructions();
            if (instructions == null || instructions.size() <= 0) {
                return false;
            }

            InstructionsBean instructionsBean = getContainEnterItem(instructions);

            if (instructionsBean == null) {
                return false;
            }


            List<EntriesBean> entries = instructionsBean.getEntries();
            if (entries == null || entries.size() <= 0)
                return false;

            //遍历entries信息

            for (EntriesBean entry : entries) {
                //判断entryID是否是查找的tweetID,否 继续查找，是，继续按路径查找
                if (ValueProvider.isBlank(entry.getEntryId()))
                    continue;
                if (!entry.getEntryId().equals("tweet-" + tweetID))
                    continue;
                //如果entry对应的Tweet

                ResultBean result = entry.getContent().getItemContent().getTweetResults().getResult();

                if (result == null)
                    continue;

                String typename = result.getTypename();

                //检测 __typename == TweetTombstone 且 tombstone 类型为 TextTombstone，按文字范围判断是否已删除

                if (!ValueProvider.isBlank(typename) && typename.equals("TweetTombstone")) {
                    TweetTombstoneModel tombstone = result.getTombstone();

                    // A tombstone with a null typename throws here, and the catch turns that into
                    // false.
                    if (tombstone != null && tombstone.getTypename().equals("TextTombstone")) {
                        // Only the first entity is compared. get(0) on an empty list throws, so
                        // the result is false.
                        Long a = tombstone.getText().getEntities().get(0).getFromIndex();
                        Long b = tombstone.getText().getEntities().get(0).getToIndex();

                        // The Long values are unboxed for the int comparison, so a missing index
                        // throws and yields false. For fromIndex 12 and toIndex 16 the method
                        // returns true. For 12 and 17 it falls through to the next entry.
                        if (a == 12 && b == 16) {//已删除
                            return true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //受保护或不可见 true，其余 false

    public boolean isTwitterPrivate(String tweetID) {
        // Returns true when the matching result is "TweetUnavailable" with reason "Protected". It
        // also returns true for a "TextTombstone" tombstone whose first text entity spans
        // fromIndex 30 to toIndex 34. Every other case, and any exception, gives false.
        try {
            DataBean data = this.getData();
            if (data == null)
                return false;

            ThreadedConversationWithInjectionsV2Bean trwi = data.getThreadedConversationWithInjectionsV2();
            if (trwi == null)
                return false;

            List<InstructionsBean> instructions = trwi.getInstructions();
            if (instructions == null || instructions.size() <= 0)
                return false;

            InstructionsBean instructionsBean = getContainEnterItem(instructions);

            if (instructionsBean == null) {
                return false;
            }

            List<EntriesBean> entries = instructionsBean.getEntries();
            if (entries == null || entries.size() <= 0)
                return false;

            //遍历entries信息

            for (EntriesBean entry : entries) {
                //判断entryID是否是查找的tweetID,否 继续查找，是，继续按路径查找
                if (ValueProvider.isBlank(entry.getEntryId()))
                    continue;
                if (!entry.getEntryId().equals("tweet-" + tweetID))
                    continue;
                //如果entry对应的Tweet

                ResultBean result = entry.getContent().getItemContent().getTweetResults().getResult();

                // Unlike the other lookups, this one does not null-check result, so a null result
                // throws and the method returns false.
                String typename = result.getTypename();

                if (ValueProvider.isBlank(typename))
                    continue;


                // __typename 为 TweetUnavailable 且 reason == Protected 时受保护
                if (typename.equals("TweetUnavailable")) {
                    String reason = result.getReason();
                    // A TweetUnavailable result with a null reason throws here and yields false.
                    // Any other non-null reason skips to the next entry.
                    if (reason.equals("Protected")) //本帖仅供特定人查看 不允许公开查看
                    {
                        return true;//不允许公开查看
                    }
                    continue;
                }

                //检测 __typename == TweetTombstone 且 tombstone 类型为 TextTombstone，按文字范围判断是否不可见

                if (!ValueProvider.isBlank(typename) && typename.equals("TweetTombstone")) {
                    TweetTombstoneModel tombstone = result.getTombstone();

                    if (tombstone != null && tombstone.getTypename().equals("TextTombstone")) {
                        Long a = tombstone.getText().getEntities().get(0).getFromIndex();
                        Long b = tombstone.getText().getEntities().get(0).getToIndex();

                        // Uses the same first-entity rule as isPostDeleted but with 30 and 34. A
                        // range of 12 to 16 does not count here, so a post can be reported as
                        // deleted without being reported as private.
                        if (a == 30 && b == 34) //推文不可见
                            return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Holds the conversation container that every lookup reads first after data.
     */
    public static class DataBean {
        @SerializedName("threaded_conversation_with_injections_v2")
        private ThreadedConversationWithInjectionsV2Bean threadedConversationWithInjectionsV2;

        public ThreadedConversationWithInjectionsV2Bean getThreadedConversationWithInjectionsV2() {
            return threadedConversationWithInjectionsV2;
        }

        public void setThreadedConversationWithInjectionsV2(ThreadedConversationWithInjectionsV2Bean threadedConversationWithInjectionsV2) {
            this.threadedConversationWithInjectionsV2 = threadedConversationWithInjectionsV2;
        }
    }

    /**
     * Carries the instruction list that getContainEnterItem scans.
     */
    public static class ThreadedConversationWithInjectionsV2Bean {

        @SerializedName("instructions")
        private List<InstructionsBean> instructions;

        public List<InstructionsBean> getInstructions() {
            return instructions;
        }

        public void setInstructions(List<InstructionsBean> instructions) {
            this.instructions = instructions;
        }

    }

    /**
     * One instruction. The lookups read only its entries. type is parsed but not consulted by any
     * lookup here.
     */
    public static class InstructionsBean {

        @SerializedName("entries")
        private List<EntriesBean> entries;

        public List<EntriesBean> getEntries() {
            return entries;
        }

        public void setEntries(List<EntriesBean> entries) {
            this.entries = entries;
        }

        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * entryId is the field compared with "tweet-" plus the requested id. sortIndex is kept as the
     * raw string from the JSON.
     */
    public static class EntriesBean {
        @SerializedName("entryId")
        private String entryId;
        @SerializedName("sortIndex")
        private String sortIndex;
        @SerializedName("content")
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public String getEntryId() {
            return entryId;
        }

        public void setEntryId(String entryId) {
            this.entryId = entryId;
        }

        public String getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(String sortIndex) {
            this.sortIndex = sortIndex;
        }

    }

    /**
     * Wraps the itemContent that leads to tweet_results.
     */
    public static class ContentBean {
        @SerializedName("entryType")
        private String entryType;
        @SerializedName("itemContent")
        private ItemContentBean itemContent;
        @SerializedName("__typename")
        private String typename;

        public String getEntryType() {
            return entryType;
        }

        public void setEntryType(String entryType) {
            this.entryType = entryType;
        }

        public ItemContentBean getItemContent() {
            return itemContent;
        }

        public void setItemContent(ItemContentBean itemContent) {
            this.itemContent = itemContent;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

    }

    /**
     * A single result wrapper. A null result here makes most lookups skip the entry, but
     * isTwitterPrivate returns false instead.
     */
    public static class TweetResultsBean {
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
     * Leads from an entry's content to tweet_results. The other string fields are parsed but not
     * read by the lookups.
     */
    public static class ItemContentBean {

        @SerializedName("itemType")
        private String itemType;
        @SerializedName("tweetDisplayType")
        private String tweetDisplayType;
        @SerializedName("tweet_results")
        private TweetResultsBean tweetResults;
        @SerializedName("__typename")
        private String typename;

        public TweetResultsBean getTweetResults() {
            return tweetResults;
        }

        public void setTweetResults(TweetResultsBean tweetResults) {
            this.tweetResults = tweetResults;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getTweetDisplayType() {
            return tweetDisplayType;
        }

        public void setTweetDisplayType(String tweetDisplayType) {
            this.tweetDisplayType = tweetDisplayType;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

    }

    /**
     * The post-level object. isPostDeleted and isTwitterPrivate test its typename, reason and
     * tombstone. The other lookups read core, card, legacy and quoted_status_result.
     */
    public static class ResultBean {
        @SerializedName("__typename")
        private String typename;
        @SerializedName("rest_id")
        private String restId;
        @SerializedName("core")
        private V2_TwitterCoreModel core;
        @SerializedName("card")
        private CardBean card;
        @SerializedName("legacy")
        private V2_TwitterlegacyModel legacy;
        @SerializedName("quoted_status_result")
        private V2_TwitterQuotedModel quoted_status_result;

        @SerializedName("reason") // Twitter不可用原因
        private String reason;

        @SerializedName("tombstone")
        private TweetTombstoneModel tombstone;

        /**
         * Has the same shape one level deeper. Each lookup reads it only when the outer field it
         * wants is absent. It has no setter, so only Gson fills it.
         */
        @SerializedName("tweet")
        private ResultBean tweet;

        public TweetTombstoneModel getTombstone() {
            return tombstone;
        }

        public void setTombstone(TweetTombstoneModel tombstone) {
            this.tombstone = tombstone;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public ResultBean getTweet() {
            return tweet;
        }

        public V2_TwitterQuotedModel getQuoted_status_result() {
            return quoted_status_result;
        }

        public void setQuoted_status_result(V2_TwitterQuotedModel quoted_status_result) {
            this.quoted_status_result = quoted_status_result;
        }

        public V2_TwitterlegacyModel getLegacy() {
            return legacy;
        }

        public void setLegacy(V2_TwitterlegacyModel legacy) {
            this.legacy = legacy;
        }

        public CardBean getCard() {
            return card;
        }

        public void setCard(CardBean card) {
            this.card = card;
        }

        public V2_TwitterCoreModel getCore() {
            return core;
        }

        public void setCore(V2_TwitterCoreModel core) {
            this.core = core;
        }



        public String getRestId() {
            return restId;
        }

        public void setRestId(String restId) {
            this.restId = restId;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

    }

    /**
     * A card attached to a post. Only legacy.binding_values is used by the card lookup.
     */
    public static class CardBean {

        @SerializedName("legacy")
        private LegacyBean legacy;
        @SerializedName("rest_id")
        private String restId;


        public LegacyBean getLegacy() {
            return legacy;
        }

        public void setLegacy(LegacyBean legacy) {
            this.legacy = legacy;
        }

        public String getRestId() {
            return restId;
        }

        public void setRestId(String restId) {
            this.restId = restId;
        }

    }


    /**
     * The card's payload. Its binding list is scanned in order, and the first "unified_card"
     * binding that parses to a model decides the result.
     */
    public static class LegacyBean {
        //这里查找key == unified_card
        @SerializedName("binding_values")
        private List<BindingValuesBean> bindingValues;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;


        public List<BindingValuesBean> getBindingValues() {
            return bindingValues;
        }

        public void setBindingValues(List<BindingValuesBean> bindingValues) {
            this.bindingValues = bindingValues;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * One key/value pair of a card. The card lookup matches the key "unified_card" and reads
     * value.string_value.
     */
    public static class BindingValuesBean {
        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private ValueBean value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public ValueBean getValue() {
            return value;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }

        public static class ValueBean {
            @SerializedName("type")
            private String type;
            /**
             * Holds the embedded JSON text that getTweetModelForCard parses into
             * V2_TwitterCardModel.
             */
            @SerializedName("string_value")
            private String stringValue;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStringValue() {
                return stringValue;
            }

            public void setStringValue(String stringValue) {
                this.stringValue = stringValue;
            }

        }
    }
}
