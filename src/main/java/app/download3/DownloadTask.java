/*
 * Wraps one of four download jobs in a Runnable, chosen by type, with target and payload cast at
 * run time. Type 0 saves a DownloadModel, its author and its items, then reports event 200. Type 1
 * runs a Runnable and reports success or failure to its callback's owner. Type 2 passes a
 * non-blank length string to a LengthCallback. Any other type reads metadata from a media file and
 * posts the formatted duration back through ResourceHelper.
 */
package app.download3;

import app.util.ResourceHelper;
import app.callback.DurationCallback;
import app.concurrent.TaskCallback;
import app.download.ui.LengthCallback;
import events.DownloadEventReporter;
import app.future.TaskOwner;
import app.measurement.ValueProvider;
import app.ui.handlers.DurationResultTask;
import app.util.DateFormats;
import app.util.TimeFormat;

import android.media.MediaMetadataRetriever;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import java.text.SimpleDateFormat;
import java.util.Iterator;

public final class DownloadTask implements Runnable {
   public final int type;
   public final Object target;
   public final Object payload;

   public DownloadTask(int type, Object target, Object payload) {
      this.type = type;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0: {
            DownloadHelper helper = (DownloadHelper) target;
            DownloadModel downloadModel = (DownloadModel) payload;
            // Holding the helper's lock stops this save from interleaving with the item lookups in
            // buildDownloadModel, which lock the same object.
            synchronized (helper) {
               try {
                  SimpleDateFormat dateFormat = DateFormats.dateFormat;
                  downloadModel.setAddTime(System.currentTimeMillis());
                  // Each row is matched by key before writing, so saving the same post again
                  // updates rows instead of duplicating them. Items match on object id, download
                  // id and author id together.
                  downloadModel.saveOrUpdate("downloadId=?", downloadModel.getDownloadId());
                  DownloadUserModel downloadUser = downloadModel.getDownloadUser();
                  downloadUser.saveOrUpdate("autherId=?", downloadUser.getAutherId());
                  Iterator<DownloadItemModel> iterator = downloadModel.getDownloadItemModels().iterator();
                  while (iterator.hasNext()) {
                     DownloadItemModel item = iterator.next();
                     item.setAddTime(System.currentTimeMillis());
                     item.saveOrUpdate("downloadObjectId=? and downloadId=? and autherId=?",
                           item.getDownloadObjectId(), downloadModel.getDownloadId(), downloadUser.getAutherId());
                  }
                  // The unfinished count is read after the items are saved, and it is set on the
                  // model only when positive; otherwise the model keeps its existing value.
                  int downloadingCount = DownloadHelper.countUnfinishedDownloads();
                  if (downloadingCount > 0) {
                     downloadModel.setDownloadingCount(downloadingCount);
                  }
                  downloadModel.setRemove(false);
                  DownloadEventReporter.report(200, downloadModel);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            return;
         }
         case 1: {
            Runnable runnable = (Runnable) target;
            TaskOwner owner = ((TaskCallback) payload).owner;
            try {
               runnable.run();
               // onSuccess runs inside the try, so an exception it throws is also passed to
               // onFailure.
               owner.onSuccess(null);
            } catch (Exception e) {
               owner.onFailure(e);
            }
            return;
         }
         case 2: {
            String length = (String) target;
            if (!ValueProvider.isBlank(length)) {
               ((LengthCallback) payload).onLengthLoaded(length);
            }
            return;
         }
         default: {
            String path = (String) target;
            DurationCallback callback = (DurationCallback) payload;
            try {
               if (!ValueProvider.isBlank(path)) {
                  MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                  String durationText;
                  try {
                     retriever.setDataSource(path);
                     // release runs in finally even if setDataSource fails. The extracted string
                     // is then parsed as a long, and a null or non-numeric value throws and is
                     // printed.
                     durationText = retriever.extractMetadata(9);
                  } finally {
                     retriever.release();
                  }
                  long duration = Long.parseLong(durationText);
                  String formatted = duration > 3600000L ? TimeFormat.formatDuration(duration)
                        : duration < 600000L ? TimeFormat.formatDuration(duration) : TimeFormat.formatDuration(duration);
                  // The formatted text is posted back through ResourceHelper; nothing is posted
                  // for a blank path.
                  ResourceHelper.Holder.instance.post(new DurationResultTask(callback, formatted));
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
      }
   }
}
