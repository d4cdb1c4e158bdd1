/*
 * Orders video variants by bitrate, highest first, by taking the second bitrate minus the first;
 * collectMediaItems sorts non-GIF videos with it.
 */
package app.twitter.download;

import com.android.model.twitter.TwitterTweetModel;

import java.util.Comparator;

public final class VariantBitrateDescComparator implements Comparator<TwitterTweetModel.VariantsBean> {
   public final int compare(TwitterTweetModel.VariantsBean first, TwitterTweetModel.VariantsBean second) {
      return (int)(second.getBitrate() - first.getBitrate());
   }
}
