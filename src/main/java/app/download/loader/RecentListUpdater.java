/*
 * Builds the home screen's recent list on the posting handler once the background load in
 * TaskRunner has split finished downloads into a top row and the rest. It does nothing when the
 * activity is destroyed, and it reports error 510 to the fragment's load callback when there are
 * neither top downloads nor users. Otherwise it closes the loading dialog and keeps the remaining
 * downloads on the fragment. It then attaches a fresh RecentAdapter to the rv_main RecyclerView,
 * fills its rows and sets its click listeners. If the fragment reference yields null, nothing is
 * shown and no error is reported.
 */
package app.download.loader;

import app.ads.FragmentRefreshListener;

import android.app.Activity;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.RecentModel;

import app.util.ResourceHelper;

import app.download.DownloadDirectory;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import app.download3.TwitterShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.download.ui.MenuClickListener2;
import app.download.ui.NavigationClickListener;
import app.download.ui.RecentAdapter;

public final class RecentListUpdater implements Runnable {
    public final TaskContext context;
    public final List modelItems;
    public final ArrayList topItems;
    public final List userItems;

    /**
     * The arguments come in a different order from the fields: TaskRunner passes the top row, then
     * the users, then the downloads left after the split.
     */
    public RecentListUpdater(TaskContext context, ArrayList topItems, List userItems, List modelItems) {
        this.context = context;
        this.topItems = topItems;
        this.userItems = userItems;
        this.modelItems = modelItems;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskContext taskContext = this.context;
        Activity activity = taskContext.activity;
        // Only a destroyed activity stops the update; a null activity still lets it run.
        if (activity == null || !activity.isDestroyed()) {
            List userItems = this.userItems;
            ArrayList topItems = this.topItems;
            List modelItems = this.modelItems;
            // Only the top row and the users are checked, because TaskRunner fills the top row
            // first, so the remaining downloads are empty whenever the top row is. For example, 0
            // downloads and 0 users gives error 510, while 0 downloads and 2 users still builds
            // the list.
            if (topItems.size() <= 0 && (userItems == null || userItems.size() <= 0)) {
                taskContext.fragmentHolder.onError(510, ResourceHelper.AppContextHolder.resources.getString(2131755137));
                return;
            }
            Main_HomeFragment main_HomeFragment = taskContext.fragmentHolder.fragmentRef.get();
            if (main_HomeFragment != null) {
                main_HomeFragment._loadingDialog.dismiss();
                // The fragment keeps the downloads left after the top-row split, not the full
                // query result.
                main_HomeFragment._downloadList = modelItems;
                RecyclerView recyclerView = (RecyclerView) main_HomeFragment._loadingDialog.rootLayout.findViewById(R.id.rv_main);
                RecentAdapter recentAdapter = new RecentAdapter(main_HomeFragment.getActivity());
                recyclerView.setLayoutManager(new LinearLayoutManager(main_HomeFragment.getActivity()));
                recyclerView.setAdapter(recentAdapter);
                // Row order follows the addData calls: fast saver (below API 29 only), top row,
                // remaining downloads, users, then tips last.
                if (Build.VERSION.SDK_INT < 29) {
                    recentAdapter.addData(RecentModel.createRecentFastSaver());
                }
                if (topItems.size() >= 1) {
                    // The empty state is updated only when a top row exists.
                    main_HomeFragment.updateEmptyState();
                    recentAdapter.addData(RecentModel.createRecentTopModel(topItems));
                }
                if (modelItems != null && modelItems.size() >= 1) {
                    recentAdapter.addData(RecentModel.createRecentModel(modelItems));
                }
                if (userItems != null && userItems.size() >= 1) {
                    recentAdapter.addData(RecentModel.createRecentUser(userItems));
                }
                String str = DownloadDirectory.DirectoryHolder.INSTANCE.cachedPath;
                Pattern pattern = TwitterShareHelper.URL_PATTERN;
                try {
                    // The label and path are built inside the try, so if building them throws, the
                    // tips row gets whatever value str held at that point.
                    str = ResourceHelper.AppContextHolder.resources.getString(2131755176) + " " + str;
                    // Common storage roots are stripped from the combined text, so a label L with
                    // path "/storage/emulated/0/Movies" becomes "L Movies".
                    str = str.replace("/storage/sdcard/", "");
                    str = str.replace("/storage/emulated/0/", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recentAdapter.addData(RecentModel.createRecentTips(str));
                // The listeners are set after the rows are added, and each one receives the same
                // fragment.
                recentAdapter.switchListener = new FragmentRefreshListener(main_HomeFragment);
                recentAdapter.headerClickListener = new MenuClickListener2(2, main_HomeFragment);
                recentAdapter.tipsClickListener = new NavigationClickListener(3, main_HomeFragment);
            }
        }
    }
}
