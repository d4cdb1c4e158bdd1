/*
 * Page listener for the history screen's three tabs: 0 posts, 1 videos, 2 photos. On each
 * selection it restores refresh state in the pages that were not selected, while the controller is
 * shown. It then records the new tab, sets up the selected page's toolbar and hides that tab's
 * badge in the bottom bar.
 */
package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

import com.vallavik.core.common.view.other.XBottomNavigationBar;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;

public final class HistoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HistoryActivity activity;

    public HistoryPageChangeListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        HistoryActivity historyActivity = this.activity;
        // Each fragment field may be null, so every call on one is guarded.
        if (position != 0 && historyActivity.getController().isShown()) {
            History_PostFragment postFragment = historyActivity.postFragment;
            if (postFragment != null) {
                postFragment.restoreRefreshState();
            }
        }

        if (position != 2 && historyActivity.getController().isShown()) {
            History_PhotoFragment photoFragment = historyActivity.photoFragment;
            if (photoFragment != null) {
                photoFragment.enableRefresh();
            }
        }

        if (position != 1) {
            if (historyActivity.getController().isShown()) {
                History_VideoFragment videoFragment = historyActivity.videoFragment;
                if (videoFragment != null) {
                    videoFragment.restoreRefreshState();
                }
            }
        } else {
            historyActivity.getClass();
        }

        // Stored before the badge step, which reads the tab back from currentTab.
        historyActivity.currentTab = position;
        // Example: selecting 1 with the controller shown restores posts and enables photo refresh,
        // then sets up the video toolbar and hides badge 1.
        if (position == 0) {
            History_PostFragment postFragment = historyActivity.postFragment;
            if (postFragment != null) {
                postFragment.setupToolbar();
            }
        } else if (position == 1) {
            History_VideoFragment videoFragment = historyActivity.videoFragment;
            if (videoFragment != null) {
                videoFragment.setupToolbar();
            }
        } else if (position == 2) {
            History_PhotoFragment photoFragment = historyActivity.photoFragment;
            if (photoFragment != null) {
                photoFragment.setupToolbar();
            }
        }

        int tab = historyActivity.currentTab;
        XBottomNavigationBar bottomNav = historyActivity.bottomNav;
        bottomNav.getClass();
        // A failure in the badge lookup is printed and ignored; the tab switch itself still
        // stands.
        try {
            q.rorbin.badgeview.Badge badge = bottomNav.badgeCache.get(tab);
            if (badge != null) {
                badge.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
