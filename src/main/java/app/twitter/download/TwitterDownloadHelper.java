/*
 * Turns captured cookies or a parsed login JSON into a stored, selected Twitter LoginUserModel,
 * and turns parsed tweet models into a DownloadModel of media items. Both save methods clear the
 * selected flag on every stored login before saving, so the new user is the selected one, then
 * start a background task with the caller's callback. buildV2Download and buildV3Download share
 * one flow: items come from the tweet's own media, then from card media or, failing that, quoted
 * media, all through collectMediaItems, which appends to a list the caller owns. The first
 * gathered item decides the model's display link and video flag.
 */
package app.twitter.download;

import app.measurement.ValueProvider;

import app.ui.handlers.BackgroundTaskRunnable;
import app.ui.handlers.LoadAvatarTask;

import app.download3.DownloadHelper;
import app.download3.LoginUserManager;
import app.prefs.PreferenceHelper;
import app.util.CookieUtils;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.LoginUserModel;
import com.android.model.twitter.TwitterLoginInfoModel;
import com.android.model.twitter.TwitterTweetModel;
import com.android.model.twitter.V2_TwitterCoreModel;
import com.android.model.twitter.V2_TwitterPostModel;
import com.android.model.twitter.V2_TwitterlegacyModel;
import com.android.model.twitter.V3_TwitterPostModel;
import com.google.gson.reflect.TypeToken;
import com.vallavik.core.common.base.AppForeground;

import json.GsonHolder;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import login.LoginCallback;
import app.util.ResourceHelper;

public final class TwitterDownloadHelper {

   /**
    * Builds the name "default-" plus six random characters and derives an id from the cookies. The
    * user is saved only when the cookie JSON is not blank; otherwise the method returns false,
    * stores nothing and starts no task.
    */
   public static boolean saveTwitterLogin(final String cookies, String headers, final String processName, String userAgent, final LoginCallback loginCallback) {
      StringBuilder nameBuilder = new StringBuilder("default-");

      try {
         Random random = new Random();
         // nextInt(62) yields 0 to 61, exactly the indices of the 62-character alphabet, so each
         // of the six picks is in range.
         for(int i = 0; i < 6; ++i) {
            nameBuilder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      String autherName = nameBuilder.toString();
      String cookiesJson = CookieUtils.getCookiesJsonWithUserAgent(cookies, userAgent);
      HashMap cookiesMap1 = null;
      String autherId;
      if(!ValueProvider.isBlank(cookiesJson)) {
         // the MD5 of the cookies is the id until a twid cookie is found
         try {
            // Each of the 16 MD5 bytes becomes two uppercase hex digits via %02X, giving a
            // 32-character id; if MD5 is unavailable the id falls back to an empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(cookiesJson.getBytes());
            StringBuilder hexBuilder = new StringBuilder();
            int length = digest.length;
            for(int i = 0; i < length; ++i) {
               hexBuilder.append(String.format("%02X", Byte.valueOf(digest[i])));
            }
            autherId = hexBuilder.toString();
         } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
            autherId = "";
         }

         // The TypeToken subclass keeps the generic type so Gson yields a HashMap<String, String>.
         // Any parse failure is swallowed and leaves the map null, which only skips the twid step
         // below.
         Type mapType = new TypeToken<HashMap<String, String>>() {
         }.getType();
         Object parsed = null;
         try {
            parsed = GsonHolder.Holder.instance.gson.fromJson(cookiesJson, mapType);
         } catch (Exception ignored) {
         }
         cookiesMap1 = (HashMap)parsed;
      } else {
         // With blank cookies this id is set, but the method returns false below before anything
         // is saved.
         autherId = "default";
      }

      if(cookiesMap1 != null) {
         String twidCookie = (String)cookiesMap1.get("twid");
         if(twidCookie != null) {
            // Drops the first four characters of the twid value; the rest replaces the MD5 id only
            // if it is not blank.
            String twid = twidCookie.substring(4);
            if(!ValueProvider.isBlank(twid)) {
               autherId = twid;
            }
         }
      }

      LoginUserModel user = new LoginUserModel();
      user.setAutherIcon("");
      user.setAutherId(autherId);
      user.setAutherLink("");
      user.setHeaders(headers);
      user.setProcessName(processName);
      user.setAutherName(autherName);
      user.setAutherUserName(autherName);
      user.setChannel("Twitter");
      if(ValueProvider.isBlank(cookiesJson)) {
         return false;
      } else {
         // Must run before the new user is saved; run afterwards, it would also clear this user's
         // selected flag.
         deselectAllLogins();
         user.setCookies(cookiesJson);
         user.setSelected(true);
         LoginUserManager.saveLoginUserForProcess(user, processName);
         ResourceHelper.AppContextHolder.resources.runBackgroundTask(new BackgroundTaskRunnable(3, loginCallback, user));
         return true;
      }
   }

   /**
    * The "1=1" condition matches every LoginUserModel row. Each row is saved again with selected
    * cleared; a null or empty result does nothing.
    */
   public static void deselectAllLogins() {
      List<LoginUserModel> users = LitePal.where(new String[]{"1=1"}).find(LoginUserModel.class);
      if(users != null) {
         if(users.size() > 0) {
            Iterator<LoginUserModel> iterator = users.iterator();

            while(iterator.hasNext()) {
               LoginUserModel user = iterator.next();
               user.setSelected(false);
               LoginUserManager.saveLoginUser(user);
            }
         }
      }
   }

   /**
    * Returns null when the author has no legacy data or no media item is found. It also returns
    * null when any exception is thrown on the way, for instance from a null user or legacy model;
    * the exception is printed and swallowed.
    */
   public static DownloadModel buildV2Download(V2_TwitterPostModel postModel, String tweetId, String userAgent) {
      try {
         V2_TwitterCoreModel.ResultDTO user = postModel.getUser(tweetId);
         V2_TwitterCoreModel.LegacyDTO userLegacy = user.getLegacy();
         if(userLegacy != null) {
            V2_TwitterlegacyModel legacy = postModel.getlegacy(tweetId);
            String title = legacy.getFullText();
            long favCount = legacy.getFavoriteCount();
            // Passed to buildDownloadModel as the owner id; for example, tweet 123 gives "_123".
            String ownerId = "_" + tweetId;
            long publishTime = legacy.getCreatedAt();
            ArrayList downloadList = new ArrayList();
            V2_TwitterlegacyModel.ExtendedEntitiesDTO vsDentities = legacy.getExtendedEntities();
            if(vsDentities != null) {
               List<TwitterTweetModel> media = vsDentities.getMedia();
               if(media != null && media.size() > 0) {
                  collectMediaItems(favCount, publishTime, media, downloadList);
               }
            }

            // Card media and quoted media are alternatives: quoted media is read only when the
            // card yields nothing. The tweet's own media, when present, is already in the list
            // ahead of either.
            List<TwitterTweetModel> media1 = postModel.getTweetModelForCard(tweetId);
            if(media1 != null && media1.size() > 0) {
               collectMediaItems(favCount, publishTime, media1, downloadList);
            } else {
               List<TwitterTweetModel> mediaList = postModel.getTweetModelForQuoted(tweetId);
               if(mediaList != null && mediaList.size() > 0) {
                  collectMediaItems(favCount, publishTime, mediaList, downloadList);
               }
            }

            if(downloadList.size() > 0) {
               // The first item supplies the display link and video flag for the whole model; this
               // is the tweet's own media when it has any.
               DownloadItemModel firstDownloadItem = (DownloadItemModel)downloadList.get(0);
               DownloadUserModel owner = new DownloadUserModel();
               owner.setAutherName(userLegacy.getName());
               owner.setAutherIcon(userLegacy.getProfileImageUrlHttps());
               owner.setAutherId(user.getRestId());
               owner.setAutherLink("https://www.twitter.com/" + userLegacy.getScreenName() + "/");
               owner.setAutherUserName(userLegacy.getScreenName());
               return DownloadHelper.Holder.instance.buildDownloadModel(favCount, userAgent, firstDownloadItem.getDisplayLink(), firstDownloadItem.isVideo(), ownerId, title, downloadList, owner, publishTime);
            }
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return null;
   }

   /**
    * Same flow as buildV2Download, reading the same getters from a V3_TwitterPostModel. A change
    * to either method needs the matching change in the other to keep their results alike.
    */
   public static DownloadModel buildV3Download(V3_TwitterPostModel postModel, String tweetId, String userAgent) {
      try {
         V2_TwitterCoreModel.ResultDTO user = postModel.getUser(tweetId);
         V2_TwitterCoreModel.LegacyDTO userLegacy = user.getLegacy();
         if(userLegacy != null) {
            V2_TwitterlegacyModel legacy = postModel.getlegacy(tweetId);
            String title = legacy.getFullText();
            long favCount = legacy.getFavoriteCount();
            String ownerId = "_" + tweetId;
            long publishTime = legacy.getCreatedAt();
            ArrayList downloadList = new ArrayList();
            V2_TwitterlegacyModel.ExtendedEntitiesDTO vsDentities = legacy.getExtendedEntities();
            if(vsDentities != null) {
               List<TwitterTweetModel> media = vsDentities.getMedia();
               if(media != null && media.size() > 0) {
                  collectMediaItems(favCount, publishTime, media, downloadList);
               }
            }

            List<TwitterTweetModel> media1 = postModel.getTweetModelForCard(tweetId);
            if(media1 != null && media1.size() > 0) {
               collectMediaItems(favCount, publishTime, media1, downloadList);
            } else {
               List<TwitterTweetModel> mediaList = postModel.getTweetModelForQuoted(tweetId);
               if(mediaList != null && mediaList.size() > 0) {
                  collectMediaItems(favCount, publishTime, mediaList, downloadList);
               }
            }

            if(downloadList.size() > 0) {
               DownloadItemModel firstDownloadItem = (DownloadItemModel)downloadList.get(0);
               DownloadUserModel owner = new DownloadUserModel();
               owner.setAutherName(userLegacy.getName());
               owner.setAutherIcon(userLegacy.getProfileImageUrlHttps());
               owner.setAutherId(user.getRestId());
               owner.setAutherLink("https://www.twitter.com/" + userLegacy.getScreenName() + "/");
               owner.setAutherUserName(userLegacy.getScreenName());
               return DownloadHelper.Holder.instance.buildDownloadModel(favCount, userAgent, firstDownloadItem.getDisplayLink(), firstDownloadItem.isVideo(), ownerId, title, downloadList, owner, publishTime);
            }
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return null;
   }

   /**
    * Fills the user from the first profile in the parsed auth JSON's users map, in the map's
    * iteration order, instead of a random name and an MD5 id. Cookie handling and saving follow
    * the same rule as saveTwitterLogin, except the follow-up task is a LoadAvatarTask with code 2.
    */
   public static boolean saveLoginFromJson(String cookieSource, String headers, String processName, String userAgent, LoginCallback loginCallback, String authJson) {
      TwitterLoginInfoModel loginInfoModel = (TwitterLoginInfoModel)GsonHolder.Holder.instance.parseJson(authJson, TwitterLoginInfoModel.class);
      TwitterLoginInfoModel.EntitiesBeanX.UsersBean.UserEntitiesBean userEntitiesBean = (TwitterLoginInfoModel.EntitiesBeanX.UsersBean.UserEntitiesBean)loginInfoModel.getEntities().getUsers().getUsers().values().toArray()[0];
      if(userEntitiesBean != null) {
         LoginUserModel loginUserModel = new LoginUserModel();
         loginUserModel.setAutherIcon(userEntitiesBean.getProfileImageUrlHttps());
         loginUserModel.setAutherId(userEntitiesBean.getIdStr());
         loginUserModel.setAutherLink("https://twitter.com/" + userEntitiesBean.getScreenName());
         loginUserModel.setAutherName(userEntitiesBean.getName());
         loginUserModel.setHeaders(headers);
         loginUserModel.setProcessName(processName);
         loginUserModel.setAutherUserName(userEntitiesBean.getScreenName());
         loginUserModel.setChannel("Twitter");
         String cookieJson = CookieUtils.getCookiesJsonWithUserAgent(cookieSource, userAgent);
         // Blank cookie JSON returns false without touching the stored logins.
         if(!ValueProvider.isBlank(cookieJson)) {
            deselectAllLogins();
            loginUserModel.setCookies(cookieJson);
            loginUserModel.setSelected(true);
            LoginUserManager.saveLoginUserForProcess(loginUserModel, processName);
            ResourceHelper.AppContextHolder.resources.runBackgroundTask(new LoadAvatarTask(2, loginCallback, loginUserModel));
            return true;
         }
      }

      return false;
   }

   /**
    * Appends items for each media entry to downloadItemModels, which the caller owns and reads
    * afterwards; nothing is returned. A photo (any type other than video or animated_gif) gives
    * one selected item whose link and display link are both the media URL.
    */
   public static void collectMediaItems(long favCount, long publishTime, List<TwitterTweetModel> postModels, ArrayList<DownloadItemModel> downloadItemModels) {
      for(TwitterTweetModel mediamos : postModels) {
         String realUrl = mediamos.getMediaUrlHttps();
         // True only in the video branch, so photo items get false; the gif branch passes true
         // explicitly, and the cover item passes false.
         boolean isVideo = mediamos.getType().equals("video");
         String itType = mediamos.getType();
         if(!itType.equals("video")) {
            if(!itType.equals("animated_gif")) {
               DownloadItemModel downloadItem1 = DownloadHelper.buildDownloadItem(favCount, isVideo, realUrl, realUrl, mediamos.getIdStr(), "", publishTime);
               downloadItem1.setSelected(true);
               downloadItemModels.add(downloadItem1);
            } else {
               TwitterTweetModel.VideoInfoBean videoInfoBean = mediamos.getVideoInfo();
               List gifList = videoInfoBean.getVariants();
               // Sorts the variants list in place, highest bitrate first, so lower indexes hold
               // higher bitrates.
               Collections.sort(gifList, new VariantBitrateSorter());
               if(gifList.size() > 0) {
                  // Every mp4 variant of a GIF becomes its own selected item tagged gif; no
                  // auto-download limit applies in this branch.
                  for(int gi = 0; gi < gifList.size(); ++gi) {
                     TwitterTweetModel.VariantsBean gifVariantsBean = (TwitterTweetModel.VariantsBean)gifList.get(gi);
                     if(gifVariantsBean.getContentType().equals("video/mp4")) {
                        String downloadUrl = gifVariantsBean.getUrl();
                        // Because the prefix is greedy, the capture is the segment after the last
                        // "/vid/" that has a later slash. For example, "a/vid/X1/b.mp4" gives
                        // "X1"; no match leaves an empty size title.
                        java.util.regex.Pattern pvid = Pattern.compile("[\\s\\S]*/vid/([\\s\\S]*?)/[\\s\\S]*");
                        Matcher mdvid = pvid.matcher(downloadUrl);
                        String vid = "";
                        if(mdvid.find()) {
                           vid = mdvid.group(1);
                        }

                        // The id appends the variant index as text, so id "55" at index 2 gives
                        // "552". Indexes of non-mp4 variants are skipped, not renumbered.
                        DownloadItemModel downloadItemModel = DownloadHelper.buildDownloadItem(favCount, true, gifVariantsBean.getUrl(), realUrl, mediamos.getIdStr() + gi, vid, publishTime);
                        downloadItemModel.setTags("gif");
                        downloadItemModel.setSelected(true);
                        downloadItemModel.setDurationMillis(videoInfoBean.getDurationMillis());
                        downloadItemModels.add(downloadItemModel);
                     }
                  }
               }
            }
         } else {
            TwitterTweetModel.VideoInfoBean videoInfo = mediamos.getVideoInfo();
            List variants = videoInfo.getVariants();
            // Descending bitrate order makes the first mp4 variant the highest-bitrate one, which
            // is the one given full treatment below and the one kept under auto download.
            Collections.sort(variants, new VariantBitrateDescComparator());
            if(variants.size() > 0) {
               int addedCount = 0;

               for(int vs = 0; vs < variants.size(); ++vs) {
                  TwitterTweetModel.VariantsBean itvs = (TwitterTweetModel.VariantsBean)variants.get(vs);
                  if(itvs.getContentType().equals("video/mp4")) {
                     String downloadUrl1 = itvs.getUrl();
                     // The optional avc1/ group lets group 2 be the same segment in both path
                     // forms: "/vid/avc1/X1/a.mp4" and "/vid/X1/a.mp4" both give "X1".
                     java.util.regex.Pattern pattern = Pattern.compile("[\\s\\S]*/vid/(avc1/)?([\\s\\S]*?)/[\\s\\S]*");
                     Matcher matcher = pattern.matcher(downloadUrl1);
                     String sizeTitle = "";
                     if(matcher.find()) {
                        sizeTitle = matcher.group(2);
                     }

                     PreferenceHelper preferenceHelper = PreferenceHelper.Holder.instance;
                     // with auto download, only the best variant (and its cover) is kept
                     if(preferenceHelper.getBoolean("IS_AUTO_DOWNLOAD", false) && AppForeground.Holder.instance.inBackground
                           && addedCount == 1) {
                        // Once this video's first variant (and its cover) is added, the rest are
                        // skipped.
                        break;
                     }

                     // Only the first mp4 variant gets a selected item with a duration. An
                     // optional cover item is added ahead of it, with isVideo false and an id
                     // prefixed video_cover_.
                     if(addedCount == 0) {
                        DownloadItemModel videoItem = DownloadHelper.buildDownloadItem(favCount, isVideo, itvs.getUrl(), realUrl, mediamos.getIdStr() + vs, sizeTitle, publishTime);
                        videoItem.setDurationMillis(videoInfo.getDurationMillis());
                        if(preferenceHelper.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false)) {
                           DownloadItemModel coverDownloadItem = DownloadHelper.buildDownloadItem(favCount, false, itvs.getUrl(), realUrl, "video_cover_" + mediamos.getIdStr() + vs, sizeTitle, publishTime);
                           coverDownloadItem.setSelected(true);
                           downloadItemModels.add(coverDownloadItem);
                        }

                        videoItem.setSelected(true);
                        downloadItemModels.add(videoItem);
                        addedCount = 1;
                     } else {
                        // Later variants are still listed, but their selected flag and duration
                        // are never set here.
                        String downloadUrl2 = itvs.getUrl();
                        String downloadObjectId = mediamos.getIdStr() + vs;
                        DownloadItemModel downloadItem = new DownloadItemModel();
                        if(isVideo) {
                           downloadItem.setLink(downloadUrl2);
                           downloadItem.setDisplayLink(realUrl);
                           downloadItem.setDownloadObjectId(downloadObjectId);
                           downloadItem.setIsVideo(isVideo);
                           downloadItem.setFavCount(favCount);
                           downloadItem.setPublishTime(publishTime);
                           downloadItem.setSizeTitle(sizeTitle);
                           downloadItemModels.add(downloadItem);
                        } else {
                           downloadItem.setLink(realUrl);
                           downloadItem.setDisplayLink(realUrl);
                           downloadItem.setDownloadObjectId(downloadObjectId);
                           downloadItem.setFavCount(favCount);
                           downloadItem.setIsVideo(isVideo);
                           downloadItem.setSizeTitle(sizeTitle);
                           downloadItem.setPublishTime(publishTime);
                           downloadItemModels.add(downloadItem);
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
