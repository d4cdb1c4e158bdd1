/*
 * Routes shared tweet links into downloads, asking the user first when the device is on mobile
 * data and the IS_USE_MOBILE_DATA preference is off. handleUrl and confirmDownloadUrls either call
 * openLink or downloadUrls directly, or show a dialog whose confirm button calls them later.
 * openLink hands one link to the presenter. downloadUrls either checks a single URL on an
 * executor, which returns through UrlCheckCallback to handleUrl, or caches several and queues them
 * together.
 */
package app.link;

import base.HostActivity;
import app.callback.DownloadCallback;
import app.download.DownloadManager;
import app.download.tasks.DownloadTracker;
import app.download.ui.DialogDismissListener;
import app.download2.TwitterDownloadPresenter;
import app.download3.SessionFlagStore;
import app.download3.TwitterShareHelper;
import app.executor.AppExecutors;
import app.util.IntentHelper;
import app.measurement.ConnectivityChecker;
import app.measurement.ValueProvider;
import app.prefs.PreferenceHelper;
import app.service.ConnectCallback;
import app.tasks.ExecutorTask;
import app.tasks2.PostRunnable;
import app.ui.ActionClickListener;
import app.ui.MessageDialog;
import app.util.ResourceHelper;
import app.web.util.LinkOpenType;

import android.net.Uri;

import com.vallavik.core.common.base.AppForeground;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class LinkHandler {

    /**
     * Built in the constructor from the caller's callback and the Twitter base address; only
     * openLink uses it here.
     */
    public final TwitterDownloadPresenter parser;

    public LinkHandler(DownloadCallback callback) {
        parser = new TwitterDownloadPresenter(callback, "https://twitter.com/");
    }

    /**
     * The IS_USE_MOBILE_DATA preference defaults to true, so a missing setting opens directly.
     * With it off on mobile data, an app in the background with IS_AUTO_DOWNLOAD on skips the
     * prompt.
     */
    public final void handleUrl(String url, boolean flag) {
        if (ConnectivityChecker.isMobileNetwork()) {
            PreferenceHelper preferences = PreferenceHelper.Instance.INSTANCE;
            boolean autoDownload = preferences.getBoolean("IS_AUTO_DOWNLOAD", false);
            if (!preferences.getBoolean("IS_USE_MOBILE_DATA", true)) {
                if (autoDownload && AppForeground.Holder.INSTANCE.inBackground) {
                    openLink(url, flag);
                    return;
                }
                // If the current activity is not alive, or building the dialog throws, the link is
                // dropped without opening or prompting.
                try {
                    ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.INSTANCE;
                    HostActivity activity = ResourceHelper.getCurrentActivity();
                    if (IntentHelper.isActivityAlive(activity)) {
                        MessageDialog dialog = new MessageDialog(activity);
                        dialog.setTitle(2131755294);
                        dialog.setHtmlWithLinkType(resourceHelper.getString(2131755231), LinkOpenType.INTERNAL);
                        // The negative button carries the confirm action, calling openLink with
                        // the same url and flag; the cancel button only dismisses.
                        dialog.setNegativeButton(2131755128, new ConfirmDownloadListener(this, url, flag, dialog));
                        dialog.setPositiveButton(android.R.string.cancel, new DialogDismissListener(dialog, 2));
                        dialog.show();
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            openLink(url, flag);
            return;
        }
        openLink(url, flag);
    }

    public final void downloadUrls(ArrayList list) {
        // A single URL is checked off the calling thread, and UrlCheckCallback goes on to
        // handleUrl only when the check returns blank text. An empty list falls through to the
        // batch path.
        if (list.size() == 1) {
            String url = (String) list.get(0);
            DownloadManager.DownloadManagerHolder.INSTANCE.prepare();
            UrlCheckCallback callback = new UrlCheckCallback(this, url);
            Pattern pattern = TwitterShareHelper.URL_PATTERN;
            AppExecutors.AppExecutorsHolder.INSTANCE.execute(new PostRunnable(2, url, callback));
            return;
        }
        // Setup runs once per manager: when it has a service but is not yet initialized, the
        // tracker connects if needed and the manager is marked initialized.
        SessionFlagStore.Holder.INSTANCE.refreshing = false;
        DownloadManager manager = DownloadManager.DownloadManagerHolder.INSTANCE;
        if (manager.service != null && !manager.initialized) {
            DownloadTracker downloadTracker = DownloadTracker.Holder.INSTANCE;
            if (!downloadTracker.service.isConnected()) {
                downloadTracker.connect(ConnectCallback.INSTANCE);
            }
            manager.initialized = true;
        }
        if (list.size() > 0) {
            Iterator urls = list.iterator();
            while (urls.hasNext()) {
                String url = (String) urls.next();
                try {
                    Uri uri = Uri.parse(url);
                    String key = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                    manager.urlCache.put(key, key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The full, unfiltered list is queued as one task, even when it is empty.
        AppExecutors.AppExecutorsHolder.INSTANCE.execute(new ExecutorTask(3, this, list));
    }

    /**
     * Batch counterpart of handleUrl, but with no background auto-download bypass. If the activity
     * is gone or the dialog throws, the list is dropped.
     */
    public final void confirmDownloadUrls(ArrayList list) {
        DownloadManager.DownloadManagerHolder.INSTANCE.prepare();
        if (ConnectivityChecker.isMobileNetwork()) {
            if (!PreferenceHelper.Instance.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true)) {
                try {
                    ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.INSTANCE;
                    HostActivity activity = ResourceHelper.getCurrentActivity();
                    if (IntentHelper.isActivityAlive(activity)) {
                        MessageDialog dialog = new MessageDialog(activity);
                        dialog.setTitle(2131755294);
                        dialog.setHtmlWithLinkType(resourceHelper.getString(2131755231), LinkOpenType.INTERNAL);
                        dialog.setNegativeButton(2131755128, new ConfirmBatchListener(this, list, dialog));
                        dialog.setPositiveButton(android.R.string.cancel, new ActionClickListener(dialog, 4));
                        dialog.show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            downloadUrls(list);
            return;
        }
        downloadUrls(list);
    }

    public final void openLink(String url, boolean flag) {
        try {
            Uri uri = Uri.parse(url);
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() > 1) {
                String segment = pathSegments.get(1);
                if (!ValueProvider.isBlank(segment)) {
                    TwitterDownloadPresenter parser = this.parser;
                    switch (segment.hashCode()) {
                        case -892481550:
                            if (segment.equals("status")) {
                                parser.parseTweetLink(url, false, flag);
                                return;
                            } else {
                                parser.parseTweetLink(url, false, flag);
                                return;
                            }
                        default:
                            parser.parseTweetLink(url, false, flag);
                            return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
