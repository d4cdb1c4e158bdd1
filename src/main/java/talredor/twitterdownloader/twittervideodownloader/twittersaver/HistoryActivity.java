/*
 * Hosts the download history as three tabs in a ViewPager tied to a bottom navigation bar: index 0
 * holds posts, 1 videos and 2 photos, matching the order pages are added in initPages. currentTab
 * is the shared selector. onRefresh, onBarStateChanged, onSlideStateChanged and onBackPressed each
 * switch on it and forward the action to that tab's fragment and adapter; they do nothing when
 * those are still null. initPages also subscribes two event-bus request codes to handlers bound to
 * this activity. On leaving, hasChanges decides whether result code 70 goes back to the caller.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.download.permission.SlidingBarActivity;
import app.download.ui.DownloadItemAdapter;
import app.download.ui.DownloadListAdapter2;
import app.listeners.NavigationClickListener;
import app.ui.handlers.ActivityActionHandler;
import app.ui.handlers.DispatchAdapter;
import app.ui.handlers.HistoryPageChangeListener;
import app.ui.handlers.MainDismissHandler;
import app.ui.handlers.MenuActionListener;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.ToolbarActionHandler;

import adapter.PageAdapter;

import app.util.ResourceHelper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.vallavik.core.common.view.other.XBottomNavigationBar;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;

import java.util.Iterator;

import q.rorbin.badgeview.QBadgeView;

public class HistoryActivity extends SlidingBarActivity {

    public static final int DEFAULT_TAB;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public XBottomNavigationBar bottomNav;
    /**
     * Index of the tab that actions are routed to (0 post, 1 video, 2 photo); it is set to
     * DEFAULT_TAB in initPages.
     */
    public int currentTab;
    /**
     * Read in onBackPressed, where true adds result code 70. Because it is volatile, a write from
     * another thread is visible to the UI thread.
     */
    public volatile boolean hasChanges;
    public History_PostFragment postFragment;
    public History_VideoFragment videoFragment;
    public History_PhotoFragment photoFragment;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public final int getLayoutId() {
        return 2131492913;
    }

    @Override
    public final void initViews() {
        setSkipAdsOff();
        this.bottomNav = findViewById(R.id.bottom_navigation);
        this.viewPager = findViewById(2131296842);
        this.toolbar = findViewById(R.id.toolbar);
    }

    @Override
    public final void setListeners() {
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
        this.bottomNav.setOnNavigationItemReselectedListener(new MenuActionListener(this));
    }

    @Override
    public final void initPages(Bundle savedInstanceState) {
        // Starts cleared; only a later write switches on the result code in onBackPressed.
        hasChanges = false;

        // 创建 Fragment
        postFragment = new History_PostFragment();
        photoFragment = new History_PhotoFragment();
        videoFragment = new History_VideoFragment();

        // 创建 PagerAdapter
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        // The order of addPage fixes the tab indices that every switch in this class relies on:
        // post 0, video 1, photo 2.
        pageAdapter.addPage(2131755194, postFragment);
        pageAdapter.addPage(2131755381, videoFragment);
        pageAdapter.addPage(2131755272, photoFragment);

        viewPager.setAdapter(pageAdapter);
        // The offscreen limit equals the page count, so all three fragments stay alive and their
        // adapters stay reachable from the dispatch methods.
        viewPager.setOffscreenPageLimit(pageAdapter.entries.size());

        // 尝试让 BottomNavigationViewEx 集成 ViewPager，抛出异常则忽略
        BottomNavigationViewEx navigationView = bottomNav;
        ViewPager pager = viewPager;
        // Linking the bar to the pager can throw. The exception is swallowed and the pager still
        // works on its own, and the change listener below is added either way.
        try {
            navigationView.setupWithViewPager(pager);
        } catch (Exception e) {
        }

        viewPager.addOnPageChangeListener(new HistoryPageChangeListener(this));

        // The field and the bar both start on the first tab, so routing and the visible selection
        // agree.
        currentTab = DEFAULT_TAB;
        bottomNav.selectTab(DEFAULT_TAB);

        // 订阅事件总线
        subscribeRequest(202, DownloadModel.class, new MainDismissHandler(this));
        subscribeRequest(203, DownloadItemModel.class, new DispatchAdapter(0, this));
    }

    @Override
    public final void onRefresh() {
        // Calls the refresh-restore method of the current tab's fragment; the photo fragment
        // offers enableRefresh instead. An unknown index or a null fragment does nothing.
        int selectedTab = currentTab;
        switch (selectedTab) {
            case 0:
                if (postFragment != null) {
                    postFragment.restoreRefreshState();
                    return;
                }
                break;
            case 1:
                if (videoFragment != null) {
                    videoFragment.restoreRefreshState();
                    return;
                }
                break;
            case 2:
                if (photoFragment != null) {
                    photoFragment.enableRefresh();
                    return;
                }
                break;
        }
    }

    @Override
    public final void onBarStateChanged(boolean isExpanded) {
        // isExpanded becomes the selection state of every item on the current tab: true selects
        // all, false clears all.
        int selectedTab = currentTab;

        switch (selectedTab) {
            case 0: {
                History_PostFragment fragment = postFragment;
                // The fragment's activity reference must be non-null, meaning it is attached,
                // before its adapter is touched; the other two tabs check the same thing.
                if (fragment != null && fragment.activity != null) {
                    DownloadListAdapter2 adapter = fragment.adapter;
                    if (adapter != null) {
                        // Ad rows are skipped so they are never selected. Each changed row is
                        // redrawn by its own position rather than refreshing the whole list.
                        Iterator<DownloadModel> iterator = adapter.items.iterator();
                        while (iterator.hasNext()) {
                            DownloadModel model = iterator.next();
                            if (!model.isAd()) {
                                model.setSelected(isExpanded);
                                adapter.notifyItemChanged(adapter.positionOf(model));
                            }
                        }
                        // After the bulk change, the adapter's selection listener is dismissed if
                        // one is set.
                        MultiActionCallback listener = adapter.selectionListener;
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                }
                break;
            }
            case 2: {
                History_PhotoFragment fragment2 = photoFragment;
                if (fragment2 != null && fragment2.historyActivity != null) {
                    DownloadItemAdapter adapter2 = fragment2.adapter;
                    if (adapter2 != null) {
                        adapter2.selectAll(isExpanded);
                    }
                }
                break;
            }
            case 1: {
                History_VideoFragment fragment3 = videoFragment;
                if (fragment3 != null && fragment3.activity != null) {
                    DownloadItemAdapter adapter3 = fragment3.adapter;
                    if (adapter3 != null) {
                        adapter3.selectAll(isExpanded);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onSlideStateChanged(boolean isSlideState) {
        // isSlideState switches the current tab's adapter into or out of selection mode. Entering
        // it first dismisses the fragment's helper (pagingHelper, scrollListener or scrollHelper);
        // leaving only clears the mode flag.
        int selectedTab = currentTab;

        switch (selectedTab) {
            case 0: {
                History_PostFragment fragment = postFragment;
                if (fragment != null) {
                    if (isSlideState) {
                        MultiActionCallback multiActionCallback = fragment.pagingHelper;
                        if (multiActionCallback != null) {
                            multiActionCallback.onDismiss();
                        }
                    }

                    DownloadListAdapter2 adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.editMode = isSlideState;
                        // Rows are redrawn only when entering edit mode, one non-ad position at a
                        // time; leaving does no redraw here.
                        if (isSlideState) {
                            Iterator<DownloadModel> iterator = adapter.items.iterator();
                            while (iterator.hasNext()) {
                                DownloadModel model = iterator.next();
                                if (!model.isAd()) {
                                    adapter.notifyItemChanged(adapter.positionOf(model));
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                History_PhotoFragment fragment2 = photoFragment;
                if (fragment2 != null) {
                    if (isSlideState) {
                        ToolbarActionHandler toolbarActionHandler = fragment2.scrollListener;
                        if (toolbarActionHandler != null) {
                            toolbarActionHandler.onDismiss();
                        }
                    }
                    DownloadItemAdapter adapter2 = fragment2.adapter;
                    if (adapter2 != null) {
                        adapter2.selectMode = isSlideState;
                        if (isSlideState) {
                            // The photo and video adapters redraw the whole list when entering
                            // selection mode.
                            adapter2.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                History_VideoFragment fragment3 = videoFragment;
                if (fragment3 != null) {
                    if (isSlideState) {
                        ActivityActionHandler activityActionHandler = fragment3.scrollHelper;
                        if (activityActionHandler != null) {
                            activityActionHandler.onDismiss();
                        }
                    }
                    DownloadItemAdapter adapter3 = fragment3.adapter;
                    if (adapter3 != null) {
                        adapter3.selectMode = isSlideState;
                        if (isSlideState) {
                            adapter3.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns early for the visible tab, so only other tabs get a badge. The bar creates or reuses
     * the badge at that position, and a failure in the badge library is printed instead of thrown.
     */
    public final void showTabBadge(int position) {
        if (position == currentTab) {
            return;
        }

        XBottomNavigationBar navigationBar = bottomNav;
        int color = ResourceHelper.AppContextHolder.resources.getColor(2131034173);
        try {
            // Empty-text badge used as a dot in the tab's color
            q.rorbin.badgeview.Badge badge = navigationBar.getOrCreateItemBadge(position);
            badge.a("");
            ((QBadgeView) badge).e(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);

        History_PostFragment fragment = this.postFragment;
        if (fragment != null) {
            fragment.getClass();
        }
    }

    @Override
    public final void onBackPressed() {
        // While the controller is shown, back only resets the current tab's refresh state and
        // returns, even if the fragment is null. Otherwise, hasChanges adds result 70 before the
        // default back handling runs.
        if (getController().isShown()) {
            int selectedTab = this.currentTab;
            switch (selectedTab) {
                case 0:
                    if (getController().isShown()) {
                        History_PostFragment fragment = this.postFragment;
                        if (fragment != null) {
                            fragment.restoreRefreshState();
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    if (getController().isShown()) {
                        History_VideoFragment fragment = this.videoFragment;
                        if (fragment != null) {
                            fragment.restoreRefreshState();
                            return;
                        }
                        return;
                    }
                    return;
                case 2:
                    if (getController().isShown()) {
                        History_PhotoFragment fragment = this.photoFragment;
                        if (fragment != null) {
                            fragment.enableRefresh();
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
        if (this.hasChanges) {
            setResult(70);
        }
        super.onBackPressed();
    }
}
