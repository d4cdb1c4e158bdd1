/*
 * Gson target for a tombstone object: a type name read from the "__typename" key and a text block
 * made of a string, a right-to-left flag and a list of entities. Each entity pairs a from and to
 * index with a reference holding a type, a URL and a URL type. Gson fills every field through its
 * @SerializedName key, and any key missing from the JSON leaves its field null.
 */
package com.android.model.twitter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TweetTombstoneModel
{
    @SerializedName("text")
    private TextDTO text;
    @SerializedName("__typename")
    private String typename;

    public TextDTO getText() {
        return text;
    }

    public String getTypename() {
        return typename;
    }

    public void setText(TextDTO text) {
        this.text = text;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public static class TextDTO {
        @SerializedName("entities")
        private List<EntitiesDTO> entities;
        /**
         * Declared as a boxed Boolean, so a missing "rtl" key stays null instead of false, and
         * callers must check for null before unboxing.
         */
        @SerializedName("rtl")
        private Boolean rtl;
        @SerializedName("text")
        private String text;

        public List<EntitiesDTO> getEntities() {
            return entities;
        }

        public Boolean getRtl() {
            return rtl;
        }

        public String getText() {
            return text;
        }

        public void setEntities(List<EntitiesDTO> entities) {
            this.entities = entities;
        }

        public void setRtl(Boolean rtl) {
            this.rtl = rtl;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Reference target of one entity; all three values are kept as raw strings.
     */
    public static class RefDTO {
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;
        @SerializedName("urlType")
        private String urlType;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }

    public static class EntitiesDTO {
        /**
         * The indices are boxed Long values taken as they appear in the JSON. Nothing here checks
         * that fromIndex is at most toIndex or that either index fits the length of the text
         * string.
         */
        @SerializedName("fromIndex")
        private Long fromIndex;
        @SerializedName("ref")
        private RefDTO ref;
        @SerializedName("toIndex")
        private Long toIndex;

        public Long getFromIndex() {
            return fromIndex;
        }

        public RefDTO getRef() {
            return ref;
        }

        public Long getToIndex() {
            return toIndex;
        }

        public void setFromIndex(Long fromIndex) {
            this.fromIndex = fromIndex;
        }

        public void setRef(RefDTO ref) {
            this.ref = ref;
        }

        public void setToIndex(Long toIndex) {
            this.toIndex = toIndex;
        }
    }
}
