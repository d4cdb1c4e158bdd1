/*
 * Runs one of three jobs, chosen by type. Type 0 starts a download from MainActivity when a string
 * parses as a supported URL. Type 1 passes a text-tag string to a callback through
 * DownloadModel.deliverTextTagsAction. Type 2 checks whether a download message exists for a URL.
 * The switch has no default, so any other type does nothing.
 */
package app.ui.handlers;

import com.android.model.DownloadModel;

import app.callback.DurationCallback;
import app.download.ui.MenuItemListener;
import app.download3.TwitterShareHelper;
import app.measurement.ValueProvider;
import app.util.ResourceHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class LoadTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public LoadTaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                MainActivity mainActivity = (MainActivity) obj2;
                mainActivity.getClass();
                String str = (String) obj;
                // Strings that do not parse are dropped silently, and no storage permission is
                // requested for them.
                if (TwitterShareHelper.parseTwitterUrl(str) != null) {
                    mainActivity.requestStoragePermission(new MenuActionListener(mainActivity, str));
                    return;
                }
                return;
            case 1:
                DownloadModel.deliverTextTagsAction((DurationCallback) obj2, (String) obj);
                return;
            case 2:
                String str2 = (String) obj;
                MenuItemListener menuItemListener = (MenuItemListener) obj2;
                synchronized (TwitterShareHelper.class) {
                    // A blank message gives false. The check runs under the TwitterShareHelper
                    // class lock shared with DownloadTaskRunnable, and only the result is posted
                    // to the main thread.
                    boolean z = !ValueProvider.isBlank(TwitterShareHelper.getDownloadMessage(str2));
                    ResourceHelper.AppContextHolder.resources.runOnMainThread(() -> menuItemListener.onResult(z));
                }
                return;
        }
    }

    /**
     * Shortcut for the message check. It selects type 2 with the URL as argument and the listener
     * as target.
     */
    public LoadTaskRunnable(String str, MenuItemListener menuItemListener) {
        this.type = 2;
        this.argument = str;
        this.target = menuItemListener;
    }
}
