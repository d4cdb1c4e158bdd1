/*
 * Gives the same descending bitrate order as VariantBitrateDescComparator; collectMediaItems uses
 * it for animated GIF variants, so 900 sorts before 300.
 */
package app.twitter.download;

import com.android.model.twitter.TwitterTweetModel;

import java.util.Comparator;

public final class VariantBitrateSorter implements Comparator<TwitterTweetModel.VariantsBean> {
   public final int compare(TwitterTweetModel.VariantsBean first, TwitterTweetModel.VariantsBean second) {
      return (int)(second.getBitrate() - first.getBitrate());
   }
}
