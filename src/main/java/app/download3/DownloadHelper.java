/*
 * Turns parsed post media into download records. buildDownloadModel gives each item an id and a
 * save path, adds metadata, and wraps the items and the author record in a DownloadModel. Static
 * helpers check free space, create the target folder, count unfinished downloads in the LitePal
 * database, and decide whether a model qualifies for auto download. The singleton's folder names
 * and language come from preferences, which are seeded with defaults on first use.
 * buildDownloadModel reads these values when the chosen save layout needs subfolders.
 */
package app.download3;

import app.util.ResourceHelper;
import app.config.AppConfig;
import app.download.DownloadDirectory;
import app.download.permission.DismissClickListener;
import base.HostActivity;
import app.measurement.ValueProvider;
import app.prefs.PreferenceHelper;
import app.ui.MessageDialog;
import app.ui.handlers.SaveType;
import app.util.DateFormats;
import app.util.IntentHelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.provider.MediaStore;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.vallavik.core.common.base.AppForeground;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public final class DownloadHelper {
   public String videoFolderName;
   public String photoFolderName;
   public String language;

   /**
    * A video item keeps its separate media link; for any other item the link is replaced by the
    * display link, so both fields hold the same URL. The other fields are copied unchanged in both
    * branches.
    */
   public static DownloadItemModel buildDownloadItem(long favCount, boolean isVideo, String link, String displayLink,
         String downloadObjectId, String sizeTitle, long publishTime) {
      DownloadItemModel model = new DownloadItemModel();
      if (isVideo) {
         model.setLink(link);
         model.setDisplayLink(displayLink);
         model.setDownloadObjectId(downloadObjectId);
         model.setIsVideo(isVideo);
         model.setFavCount(favCount);
         model.setPublishTime(publishTime);
         model.setSizeTitle(sizeTitle);
         return model;
      }
      model.setLink(displayLink);
      model.setDisplayLink(displayLink);
      model.setDownloadObjectId(downloadObjectId);
      model.setFavCount(favCount);
      model.setIsVideo(isVideo);
      model.setSizeTitle(sizeTitle);
      model.setPublishTime(publishTime);
      return model;
   }

   // Returns false and warns the user when less than 5 MB is free in the download folder.
   public static boolean checkStorageAvailable() {
      try {
         String directory = DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator();
         ensureDirectory(directory);
         StatFs fs = new StatFs(directory);
         long blockSizeLong = fs.getBlockSizeLong();
         // Free bytes are available blocks times block size. The threshold is 5 × 1,048,576 =
         // 5,242,880 bytes, and exactly that amount counts as too little.
         if (fs.getAvailableBlocksLong() * blockSizeLong > (long) (1048576L * 5.0)) {
            return true;
         }
         ResourceHelper resourceHelper = ResourceHelper.Holder.instance;
         HostActivity activity = ResourceHelper.getTopActivity();
         // The dialog appears only when a top activity is alive, but false is returned either way.
         if (IntentHelper.isActivityAlive(activity)) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(2131755343);
            dialog.setPositiveButton(android.R.string.ok, new DismissClickListener(dialog, 1));
            dialog.show();
         }
         return false;
      } catch (Exception e) {
         e.printStackTrace();
         return true;
      }
   }

   /**
    * Does nothing if the path already exists. Above API level 29 it inserts a text entry into
    * MediaStore Downloads with a relative path; otherwise it calls mkdirs.
    */
   public static void ensureDirectory(String path) {
      File file = new File(path);
      if (!file.exists()) {
         if (Build.VERSION.SDK_INT > 29) {
            // Scoped storage: create the folder by inserting a placeholder file into Downloads.
            ContentResolver contentResolver = ResourceHelper.Holder.instance.context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("_display_name", "test.txt");
            values.put("mime_type", "text/plain");
            try {
               // Strips the external storage root so the remaining path is relative; for example,
               // /storage/emulated/0/Download/App/ becomes Download/App/.
               path = path.replace("/storage/sdcard/", "");
               path = path.replace("/storage/emulated/0/", "");
            } catch (Exception e) {
               e.printStackTrace();
            }
            values.put("relative_path", path + File.separator);
            contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
         } else {
            file.mkdirs();
         }
      }
   }

   /**
    * Counts rows whose isDownloadFinish column is 0; a database error yields 0, and a count below
    * zero is never returned.
    */
   public static int countUnfinishedDownloads() {
      int count;
      try {
         count = LitePal.where("isDownloadFinish=0").count(DownloadModel.class);
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
      if (count > 0) {
         return count;
      }
      return 0;
   }

   public static boolean shouldAutoDownload(DownloadModel model) {
      boolean autoDownload = PreferenceHelper.Instance.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false);
      // The condition reduces to: auto download is off, or the app is in the foreground. Only then
      // does a non-null model with more than one item return true; one item or none returns false.
      if ((!autoDownload || autoDownload && !AppForeground.Holder.INSTANCE.inBackground) && model != null) {
         List<DownloadItemModel> downloadItemModels = model.getDownloadItemModels();
         if (downloadItemModels != null && downloadItemModels.size() > 1) {
            return true;
         }
      }
      return false;
   }

   public final DownloadModel buildDownloadModel(long favCount, String url, String displayUrl, boolean isVideo,
         String id, String title, ArrayList list, DownloadUserModel user, long publishTime) {
      String rootFolder = DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator();
      Uri uri = Uri.parse(url);
      String pageUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
      String publishDay = "";
      try {
         Date date = new Date(publishTime);
         // Date treats publishTime as epoch milliseconds, and the resulting day text becomes part
         // of the download id.
         publishDay = new SimpleDateFormat("yyyyMMdd", AppConfig.Holder.instance.getLocale()).format(date);
      } catch (Exception e) {
         e.printStackTrace();
      }
      String downloadId;
      // With author user name u, day d and id 42, the id is u_d_42; if formatting failed, the id
      // falls back to u_42.
      if (ValueProvider.isBlank(publishDay)) {
         downloadId = user.getAutherUserName() + "_" + id;
      } else {
         downloadId = user.getAutherUserName() + "_" + publishDay + "_" + id;
      }
      ArrayList<DownloadItemModel> items = new ArrayList<>();
      int i = 0;
      // The post's expected items: those the parser selected, without video covers; with covers,
      // each video (not a GIF) adds its cover.
      int itemCount = 0;
      int coverCount = 0;
      // i is a 1-based position counted over every item, selected or not, and it numbers the file
      // names in list order.
      for (DownloadItemModel item : (ArrayList<DownloadItemModel>) list) {
         i++;
         if (item.isSelected() && !item.getDownloadObjectId().startsWith("video_cover_")) {
            itemCount++;
            // For example, two selected photos plus one selected non-GIF video give itemCount 3
            // and coverCount 4.
            coverCount += item.isVideo() && !"gif".equals(item.getTags()) ? 2 : 1;
         }
         String displayLink = item.getDisplayLink();
         // The file name uses the item's original object id, read before the next line prefixes
         // that id with the download id and author id.
         String fileName = downloadId + "_" + i + "_" + item.getDownloadObjectId();
         item.setDownloadId(downloadId);
         item.setDownloadObjectId(downloadId + "_" + user.getAutherId() + "_" + item.getDownloadObjectId());
         item.setChannel("Twitter");
         item.setTitle(title);
         item.setUrl(pageUrl);
         SimpleDateFormat dateFormat = DateFormats.dateFormat;
         item.setAddTime(new Date().getTime());
         item.setAutherId(user.getAutherId());
         item.setDisplayLink(displayLink);
         item.setSaveFileRootFolder(rootFolder);
         String downloadObjectId = item.getDownloadObjectId();
         DownloadItemModel saved;
         // The lookup runs under the helper's lock, the same lock DownloadTask holds while it
         // saves models.
         synchronized (this) {
            saved = LitePal.where("downloadObjectId=?", downloadObjectId).findFirst(DownloadItemModel.class);
         }
         // A new item gets a path chosen by the SAVE_TYPE preference. An item already in the
         // database keeps its stored path, so rebuilding the same post gives the same file
         // locations.
         if (saved == null) {
            String autherUserName = user.getAutherUserName();
            String folder = DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator();
            String saveType = PreferenceHelper.Instance.INSTANCE.getString("SAVE_TYPE", SaveType.DEFAULT.name());
            String savePath = folder + fileName + "." + item.getFileType();
            // DEFAULT, and any unrecognised value, keep the flat path folder/file.ext that was set
            // before the branches.
            if (saveType.equals(SaveType.DEFAULT.name())) {
               savePath = folder + fileName + "." + item.getFileType();
            } else if (saveType.equals(SaveType.PHOTO_VIDEO.name())) {
               // Videos and everything else go into separate subfolders named by the stored
               // videoFolderName and photoFolderName.
               savePath = folder + (item.isVideo() ? videoFolderName : photoFolderName) + File.separator + fileName
                     + "." + item.getFileType();
            } else if (saveType.equals(SaveType.USERNAME_DATE.name())) {
               // Produces folder/user/yyyy-MM-dd/file.ext, with the date formatted in the locale
               // of the saved language code.
               Locale locale = new Locale(language);
               Date date = new Date(publishTime);
               String day = new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
               StringBuilder builder = new StringBuilder().append(folder).append(autherUserName);
               String separator = File.separator;
               builder.append(separator).append(day).append(separator).append(fileName);
               savePath = builder.append(".").append(item.getFileType()).toString();
            } else if (saveType.equals(SaveType.USERNAME.name())) {
               savePath = folder + autherUserName + File.separator + fileName + "." + item.getFileType();
            }
            item.setSaveFilePath(savePath);
         } else {
            item.setSaveFilePath(saved.getSaveFilePath());
         }
         items.add(item);
      }
      String autherIcon = user.getAutherIcon();
      String autherLink = user.getAutherLink();
      // The author's icon and link are written back unchanged; only the channel and add time
      // change.
      user.setChannel("Twitter");
      user.setAutherIcon(autherIcon);
      user.setAutherLink(autherLink);
      SimpleDateFormat dateFormat = DateFormats.dateFormat;
      user.setAddTime(new Date().getTime());
      // Nothing in this method writes to the database; DownloadTask's type 0 job is the shown code
      // that persists a model like this one.
      DownloadModel downloadModel = new DownloadModel();
      downloadModel.setDownloadId(downloadId);
      downloadModel.setDisplayUrl(displayUrl);
      downloadModel.setIsVideo(isVideo);
      downloadModel.setChannel("Twitter");
      downloadModel.setDownloadItemCoverCount(coverCount);
      downloadModel.setTitle(title);
      downloadModel.setFavCount(favCount);
      downloadModel.setDownloadItemCount(itemCount);
      downloadModel.setAutherId(user.getAutherId());
      downloadModel.setDownloadUser(user);
      downloadModel.setAddTime(new Date().getTime());
      downloadModel.setDownloadItemModels(items);
      downloadModel.setUrl(pageUrl);
      downloadModel.setPublishTime(publishTime);
      downloadModel.setSaveFileRootFolder(rootFolder);
      return downloadModel;
   }

   public static final class Holder {
      /**
       * Holder reads DownloadHelperHolder's instance, so accessing either class triggers the same
       * one-time initialization.
       */
      public static final DownloadHelper instance = DownloadHelperHolder.instance;
   }

   public static final class DownloadHelperHolder {
      public static final DownloadHelper instance;

      static {
         DownloadHelper helper = new DownloadHelper();
         helper.videoFolderName = "Video";
         helper.photoFolderName = "Photo";
         try {
            PreferenceHelper prefs = PreferenceHelper.Instance.INSTANCE;
            // Each folder name is replaced by its preference value. A blank preference is seeded
            // from a string resource and saved, so later runs read the same name.
            if (ValueProvider.isBlank(helper.videoFolderName = prefs.getString("SAVE_DOWNLOAD_OBJECT_VIDEO", ""))) {
               prefs.putString2("SAVE_DOWNLOAD_OBJECT_VIDEO",
                     helper.videoFolderName = ResourceHelper.Holder.instance.getString(2131755381));
            }
            if (ValueProvider.isBlank(helper.photoFolderName = prefs.getString("SAVE_DOWNLOAD_OBJECT_PHOTO", ""))) {
               prefs.putString2("SAVE_DOWNLOAD_OBJECT_PHOTO",
                     helper.photoFolderName = ResourceHelper.Holder.instance.getString(2131755272));
            }
            // The language code is captured once and then stays fixed in the preference, even if
            // the device locale changes later.
            if (ValueProvider.isBlank(helper.language = prefs.getString("SAVE_FIRST_DEFAULT_LOCAL", ""))) {
               prefs.putString2("SAVE_FIRST_DEFAULT_LOCAL",
                     helper.language = AppConfig.Holder.instance.getLocale().getLanguage());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         instance = helper;
      }
   }
}
