package com.android.model.twitter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One media entry of a post (legacy.extended_entities.media[] or a card's media): its type
 * ("photo", "video", "animated_gif"), the image URL, and for videos and GIFs the variants with
 * their bitrates and content types.
 */
public class TwitterTweetModel {
    @SerializedName("id_str")
    private String idStr;
    @SerializedName("media_url_https")
    private String mediaUrlHttps;
    @SerializedName("type")
    private String type;
    @SerializedName("video_info")
    private VideoInfoBean videoInfo;

    public String getIdStr() {
        return idStr;
    }

    public String getMediaUrlHttps() {
        return mediaUrlHttps;
    }

    public String getType() {
        return type;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public static class VideoInfoBean {
        @SerializedName("duration_millis")
        private long durationMillis;
        @SerializedName("variants")
        private List<VariantsBean> variants;

        public long getDurationMillis() {
            return durationMillis;
        }

        public List<VariantsBean> getVariants() {
            return variants;
        }
    }

    public static class VariantsBean {
        @SerializedName("bitrate")
        private long bitrate;
        @SerializedName("content_type")
        private String contentType;
        @SerializedName("url")
        private String url;

        public long getBitrate() {
            return bitrate;
        }

        public String getContentType() {
            return contentType;
        }

        public String getUrl() {
            return url;
        }
    }
}
