/*
 * Decodes a JSON object holding a type string and a media_entities object whose members each map a
 * key to one TwitterTweetModel; getMedia flattens those members into a plain list.
 */
package com.android.model.twitter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2_TwitterCardModel {
    @SerializedName("media_entities")
    private Map<String, TwitterTweetModel> mediaEntities;
    @SerializedName("type")
    private String type;


    /**
     * Builds a new ArrayList on every call, so edits to it leave mediaEntities untouched. The
     * result is empty, never null, when the map is null or empty. Keys are dropped, and order
     * follows the map's own iteration order: entries a and b give a two-element list in that
     * order.
     */
    public List<TwitterTweetModel> getMedia() {
        List<TwitterTweetModel> medias = new ArrayList<>();
        if (this.mediaEntities != null && this.mediaEntities.size() > 0) {
            Set<Map.Entry<String, TwitterTweetModel>> entries = this.mediaEntities.entrySet();
            if (entries != null) {
                Iterator<Map.Entry<String, TwitterTweetModel>> iterator = entries.iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        TwitterTweetModel tweet = iterator.next().getValue();
                        medias.add(tweet);
                    }
                }
            }
        }
        return medias;
    }

    public Map<String, TwitterTweetModel> getMediaEntities() {
        return this.mediaEntities;
    }

    public String getType() {
        return this.type;
    }

    public void setMediaEntities(Map<String, TwitterTweetModel> mediaEntities) {
        this.mediaEntities = mediaEntities;
    }

    public void setType(String type) {
        this.type = type;
    }
}
