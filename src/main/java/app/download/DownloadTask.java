/*
 * Runnable with two jobs chosen by kind. Kind 0 saves an item model while holding the manager's
 * lock. Any other kind sends a HEAD request to a URL, turns the size into readable text and posts
 * a task with it to the given callback.
 */
package app.download;

import app.download.ui.LengthCallback;
import app.files.FileUtils;
import app.measurement.ConnectivityChecker;
import app.measurement.ValueProvider;
import app.util.ResourceHelper;

import com.android.model.DownloadItemModel;

import android.text.format.Formatter;

import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DownloadTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DownloadManager manager = (DownloadManager) target;
                DownloadItemModel item = (DownloadItemModel) payload;
                // SaveItemTask locks the same manager, so the two saves never run at the same
                // time.
                synchronized (manager) {
                    item.saveOrUpdate("downloadObjectId=?", item.getDownloadObjectId());
                }
                break;
            default:
                String url = (String) target;
                LengthCallback callback = (LengthCallback) payload;
                // The class lock is held for the whole request, so size lookups run one at a time.
                synchronized (FileUtils.class) {
                    // If the URL is blank, the device is offline or the request throws, nothing is
                    // posted and the callback is never called.
                    if (!ValueProvider.isBlank(url)) {
                        if (ConnectivityChecker.isConnected()) {
                            try {
                                URL httpUrl = new URL(url);
                                HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
                                conn.setRequestMethod("HEAD");
                                // Scales the reported content length by 1000/1024
                                long downloadSize = (long) (conn.getContentLength() * 0.9765625F);
                                conn.disconnect();
                                // getContentLength gives -1 when the length is unknown, and -1 ×
                                // 0.9765625 truncates to 0, so that case is skipped. For example,
                                // 2048 gives 2000.
                                if (downloadSize > 0L) {
                                    ResourceHelper helper = ResourceHelper.ResourceHelperHolder.INSTANCE;
                                    String size = Formatter.formatFileSize(helper.getContext(), downloadSize);
                                    helper.post(new app.download3.DownloadTask(2, size, callback));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        }
    }
}
