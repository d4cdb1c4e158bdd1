/*
 * Runs one of three pieces of work, chosen by kind, with a target and a payload. Kind 0 receives
 * the sorted file list that UiTaskRunnable posts and binds it to the directory fragment's list.
 * Kind 1 finishes main screen setup. Any other kind hands a caption to a duration callback through
 * DownloadModel.
 */
package app.tasks2;

import app.analytics.Analytics;
import app.callback.DurationCallback;
import app.download3.BulletinLoader;
import app.folderpicker.DirectoryAdapter;
import app.util.ResourceHelper;
import app.measurement.ValueProvider;
import adapter.PageAdapter;
import app.transforms.DefaultPageTransformer;

import app.ui.handlers.BackgroundTaskRunnable;
import app.ui.handlers.LoadTaskRunnable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.model.DownloadModel;
import com.vallavik.core.folderpicker.ui.DirectoryFragment;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import java.util.List;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DirectoryFragment target = (DirectoryFragment)this.target;
                // payload must hold Files, since the click callback casts adapter items to File.
                DirectoryAdapter mDirectoryAdapter = new DirectoryAdapter(2131492972, (List)payload);
                // The callback gets fragment and adapter so a clicked position can be turned back
                // into its File.
                mDirectoryAdapter.itemClickListener = new PickerCallback(target, mDirectoryAdapter);
                target.recyclerView.setLayoutManager(new LinearLayoutManager(target.getActivity()));
                target.recyclerView.setAdapter(mDirectoryAdapter);
                target.recyclerView.setEmptyView(target.emptyView);
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity)target;
                String cf = (String)payload;
                try {
                    // Billing is set up first. Any exception anywhere in this block is printed and
                    // stops the remaining setup.
                    activity.initBillingClient();

                    if(activity.loginUser != null) {
                        Analytics inst = Analytics.AnalyticsHolder.instance;
                        // An analytics failure is caught here, so it does not abort the pager
                        // setup that follows.
                        try {
                            if(inst.tracker != null) {
                                inst.tracker.logEvent("login");
                            }
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }

                    }

                    final PageAdapter pagerAdapter = new PageAdapter(activity.getSupportFragmentManager());

                    final Main_HomeFragment home = activity.homeFragment;

                    // Only the Home page is added, so the pager holds exactly one page.
                    pagerAdapter.pages.add(new PageAdapter.Page(home, "Home"));

                    activity.viewPager.setAdapter(pagerAdapter);
                    // The offscreen limit equals the page count (1 here), keeping every page
                    // alive.
                    activity.viewPager.setOffscreenPageLimit(pagerAdapter.pages.size());
                    activity.viewPager.setPageTransformer(false, new DefaultPageTransformer());

                    String sh1 = activity.shareText;

                    // pending shared text takes precedence over the passed value
                    if (!activity.isDestroyed()) {
                        if (!ValueProvider.isBlank(sh1)) {
                            // Both branches wait 600 ms on the shared handler. Neither is
                            // scheduled once the activity is destroyed.
                            ResourceHelper.AppContextHolder.resources.postDelayed(new BackgroundTaskRunnable(0, activity, sh1), 600);
                        }
                        else {
                            ResourceHelper.AppContextHolder.resources.postDelayed(new LoadTaskRunnable(0, activity, cf), 600);
                        }
                    }

                    BulletinLoader ti = BulletinLoader.BulletinLoaderHolder.instance;
                    // This PickerCallback comes from app.ui.handlers and is not the one in this
                    // package; kind 0 ties the bulletin loader to the activity.
                    ti.binding = new app.ui.handlers.PickerCallback(0, activity);

                    // Returns on success; the break below is only reached after an exception, and
                    // both end the run.
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                DurationCallback c = (DurationCallback)target;
                String caption = (String)payload;
                DownloadModel.deliverNewTitleAction(c, caption);
            }
        }
    }
}
