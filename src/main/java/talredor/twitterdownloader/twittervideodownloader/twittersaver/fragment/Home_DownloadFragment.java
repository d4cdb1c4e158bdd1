/*
 * Shows the home list of downloads, loading it page by page through a presenter and keeping it
 * current from posted events. initData creates two presenters, one for download pages and one for
 * recent content, registers the event handlers, builds the adapter and loads page 1. Each callback
 * holds the fragment weakly and pushes results into the adapter or the empty-state view.
 * pageNumber and currentPage are shared by the first load, load-more, refresh and retry. When
 * nothing has been downloaded, the empty-state view holds a recent-content list with an
 * auto-download switch, and the switch's permission flow, confirm dialog and service start and
 * stop are handled here.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadPageModel;
import com.android.model.DownloadedUserPageModel;
import com.android.model.FilterContentModel;
import com.android.model.RecentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;
import com.vallavik.core.common.view.other.XBottomNavigationBar;

import corelib.data.prefs.PreferenceHelper;
import corelib.listener.OnCountChangedListener;
import corelib.thread.pool.ThreadPoolManager;
import corelib.util.nav.NavigationUtils;
import corelib.util.res.ResourceStrings;
import corelib.view.state.EmptyStateView;
import corelib.view.state.EmptyStateView.EmptyStateBuilder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.adapter.DownloadAdapter;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.adapter.DownloadItemAdapter;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.adapter.RecentAdapter;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.config.AppConfig;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.confirm.ConfirmDialog;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.confirm.ConfirmDialogListener;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.mvp.download.base.PagePresenter;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.mvp.download.base.PagePresenterImpl;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.mvp.download.callback.LoadCallback;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.mvp.download.callback.RecentCallback;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.mvp.download.presenter.DownloadedPagePresenter;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.permission.HomeDownloadPermissions;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.service.AutoDownloadService;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.service.QuickDownloadService;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.util.DownloadCounter;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.util.FragmentUtils;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.util.ServiceIntents;

import toolkit.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class Home_DownloadFragment extends MyBaseFragment implements h.e.a.c.a.f.d {

    public MainActivity mainActivity;

    public EmptyStateView stateLayout;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public MySwipeRefreshLayout refreshLayout;

    /**
     * Set in initView. setupToolbarMenu reads its toolbar and does nothing while this is null.
     */
    public Main_HomeFragment mainFragment;
    /**
     * Fetches pages of downloads and reports them to PageLoadCallback.
     */
    public DownloadedPagePresenter pageLoader;
    /**
     * Used only when a page load reports error 510, and it reports to RecentContentCallback.
     */
    public DownloadedPagePresenter recentLoader;

    /**
     * The 1-based page to request next. resetList and an emptied list set it back to 1, and c()
     * increments it.
     */
    public int pageNumber = 1;
    /**
     * The last page delivered to onSuccess. It is null before that and after a retry, and a null
     * value lets onStart show the full loading view. Its next link decides whether c() loads more.
     */
    public DownloadPageModel currentPage;
    public DownloadAdapter adapter;

    /**
     * Every badge update checks this for null before using it.
     */
    public XBottomNavigationBar bottomNavigationBar;

    /**
     * Asks for page pageNumber sorted by "addTime asc", and the result arrives in
     * PageLoadCallback. It does nothing before initData has created the presenter.
     */
    public final void loadPage() {
        if (pageLoader != null) {
            pageLoader.loadDownloads(false, pageNumber, new FilterContentModel("addTime asc"));
        }
    }

    public final void setupAdapter() {
        // The callback first checks the download-list permissions. If that check fails, a second
        // check chooses between showing the rationale and calling a with request code 1. In either
        // case the callback returns hasRequiredPermission().
        adapter = new DownloadAdapter(h(), "home-" + ResourceStrings.Holder.INSTANCE.getString(R.string.download), true,
                () -> {
                    if (!t.a.c.a((Context) E(), HomeDownloadPermissions.PERMISSIONS_DOWNLOAD_LIST)) {
                        if (t.a.c.a(this, HomeDownloadPermissions.PERMISSIONS_DOWNLOAD_LIST)) {
                            showPermissionRationale(new HomeDownloadPermissions.DownloadListPermissionRequest(this, null));
                        } else {
                            a(HomeDownloadPermissions.PERMISSIONS_DOWNLOAD_LIST, 1);
                        }
                    }

                    return hasRequiredPermission();
                });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(h());
        adapter.setLoadMoreEnabled(true);
        // This fragment is registered as the load-more listener. Its c() override moves paging
        // forward.
        adapter.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rewinds paging and scrolls to the top, and creates the adapter only if none exists. An
     * existing adapter keeps its rows until the page-1 onSuccess clears them.
     */
    public final void resetList() {
        pageNumber = 1;
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
        if (adapter == null) setupAdapter();
    }

    // Request code 0 belongs to the auto download switch, 1 to the download list.
    @Override
    public void a(int requestCode, String[] permission, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // The stored auto-download request is resumed only when the grant results pass the
                // check. Otherwise onPermissionNeverAskAgain may follow.
                if (t.a.c.a(grantResults)) {
                    t.a.a pendingRequest = HomeDownloadPermissions.pendingAutoDownloadRequest;
                    if (pendingRequest != null) {
                        pendingRequest.a();
                    }
                } else {
                    if (!t.a.c.a(this, HomeDownloadPermissions.PERMISSIONS_AUTO_DOWNLOAD)) {
                        onPermissionNeverAskAgain();
                    }
                }
                // The request is cleared after either outcome, so it runs at most once per prompt.
                HomeDownloadPermissions.pendingAutoDownloadRequest = null;
                break;
            }

            case 1: {
                // No pending action is kept for the download list, so a refusal can only lead to
                // onPermissionNeverAskAgain.
                if (!t.a.c.a(grantResults)) {
                    if (!t.a.c.a(this, HomeDownloadPermissions.PERMISSIONS_DOWNLOAD_LIST))
                        onPermissionNeverAskAgain();
                }
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void initView(Bundle paramBundle) {
        mainActivity = (MainActivity) h();

        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);

        mainFragment = (Main_HomeFragment) v;

        // The empty-state view wraps contentLayout. Later code searches its empty view for the
        // recent list, the user grid and the auto-download switch.
        EmptyStateBuilder builder = new EmptyStateBuilder(h());
        builder.setupDefaults();
        builder.target = contentLayout;
        builder.setEmptyLayout(R.layout.view_download_state_empty_white);
        // Clearing currentPage lets onStart show the loading view again on the next load. Retry
        // then reloads the first page.
        builder.onRetryListener = () -> {
            currentPage = null;
            resetList();
            loadPage();
        };
        stateLayout = builder.build();

        setupToolbarMenu();
    }

    /**
     * Clears the shared toolbar's menu before loading this tab's menu. The click listener handles
     * the Instagram and help items and returns true for every item.
     */
    public void setupToolbarMenu() {
        if (mainFragment != null) {
            Toolbar toolbar = mainFragment.toolbar;
            if (toolbar != null) {
                toolbar.getMenu().clear();
                toolbar.b(R.menu.menu_main_download);
                toolbar.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.menu_main_instagram) {
                        FragmentUtils.openInstagram(h());
                    } else if (item.getItemId() == R.id.menu_main_helper) {
                        NavigationUtils.startActivity(l(), HelpActivity.class);
                    }
                    return true;
                });
            }
        }
    }

    @Override
    public void initData(Bundle paramBundle) {
        // The two presenters report to separate callbacks. Both callbacks hold this fragment
        // through a WeakReference.
        pageLoader = new DownloadedPagePresenter(h(),
                new PageLoadCallback(this));
        recentLoader = new DownloadedPagePresenter(h(),
                new RecentContentCallback(this));

        DownloadCounter tracker = DownloadCounter.Holder.INSTANCE;
        // Shows the number of running downloads as a badge on the first tab.
        OnCountChangedListener countListener = count -> {
            XBottomNavigationBar xBottomNavigationBar = bottomNavigationBar;

            if (xBottomNavigationBar != null) {
                if (count > 0) {
                    xBottomNavigationBar.showBadge(0, count);
                } else {
                    xBottomNavigationBar.hideBadge(0);
                }
            }
        };

        if (tracker == null) {
            throw null;
        }

        ((ThreadPoolManager) null).executor.execute(() -> tracker.requestCount(countListener));

        // A download was removed. Its row and its item-adapter entry are dropped, and if the list
        // is then empty, page 1 is loaded again so the empty state or fresh data appears. The tab
        // badge is then set from the model's downloading count.
        registerEvent(201, DownloadModel.class, given -> {
            if (given != null && adapter != null) {
                int removedPosition = adapter.b(given);
                if (removedPosition != -1) {
                    adapter.f(removedPosition);
                    adapter.itemAdapters.remove(given.getDownloadId());

                    if (adapter.getItemCount() == 0) {
                        pageNumber = 1;
                        loadPage();
                    }
                }
            }
            int e = given.getDownloadingCount();

            if (bottomNavigationBar != null) {
                if (e > 0) {
                    bottomNavigationBar.showBadge(0, e);
                } else {
                    bottomNavigationBar.hideBadge(0);
                }
            }
        });

        // A download was added or changed. The event is ignored while the empty-state view is
        // loading. An unknown download is inserted, the content is shown and load-more is ended. A
        // known download only gets its missing items added.
        registerEvent(200, DownloadModel.class, given -> {
            if (given != null && adapter != null && !stateLayout.isLoading()) {
                int position = adapter.b(given);

                if (position == -1) {
                    try {
                        adapter.a(given);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    stateLayout.showContent();
                    adapter.loadMoreEnd();
                } else {
                    List<DownloadItemModel> downloadItemModelList = given.getDownloadItemModels();

                    DownloadItemAdapter itemAdapter = adapter.itemAdapters.get(given.getDownloadId());
                    // Items whose index is not -1 are already present and are skipped, so a
                    // repeated event adds nothing twice.
                    for (DownloadItemModel item : downloadItemModelList) {
                        if (itemAdapter != null && !stateLayout.isLoading()) {
                            int itemPosition = itemAdapter.b(item);
                            if (itemPosition == -1) {
                                itemAdapter.a(item);
                            }
                        }
                    }
                }
            }
            int e = given.getDownloadingCount();

            if (bottomNavigationBar != null) {
                if (e > 0) {
                    bottomNavigationBar.showBadge(0, e);
                } else {
                    bottomNavigationBar.hideBadge(0);
                }
            }
        });

        // An item was removed from a download. It is taken out of that download's item adapter
        // only when both the adapter and the item are found, and the download row stays.
        registerEvent(301, DownloadItemModel.class, given -> {
            if (given != null && adapter != null) {
                DownloadItemAdapter itemAdapter = adapter.itemAdapters.get(given.getDownloadId());
                if (itemAdapter != null) {
                    int position = itemAdapter.b(given);
                    if (position != -1) {
                        itemAdapter.f(position);
                    }
                }
            }
        });

        // Keeps the empty view's auto-download switch in step: 602 checks it and 601 unchecks it,
        // and the payload is not read. Nothing happens when the current empty layout has no such
        // switch.
        registerEvent(602, String.class, given -> {
            Switch swAutoDownload = stateLayout.emptyView.findViewById(R.id.sw_is_auto_download);
            if (swAutoDownload != null) {
                swAutoDownload.setChecked(true);
            }
        });

        registerEvent(601, String.class, given -> {
            Switch swAutoDownload = stateLayout.emptyView.findViewById(R.id.sw_is_auto_download);
            if (swAutoDownload != null) {
                swAutoDownload.setChecked(false);
            }
        });

        // The adapter must exist before the first load, because onSuccess writes straight into it.
        setupAdapter();
        loadPage();
    }

    @Override
    public void initListener(Bundle paramBundle) {
        // Pull-to-refresh restarts at page 1. The old rows are cleared only when that page
        // arrives.
        refreshLayout.setOnRefreshListener(() -> {
            resetList();
            loadPage();
        });
    }

    /**
     * Turning on starts the auto-download service if it is not running, and stops a running
     * quick-download service while clearing the clipboard-check flag. Turning off stops only the
     * auto-download service. IS_AUTO_DOWNLOAD is written last, so an exception from a service call
     * leaves it unchanged.
     */
    public void setAutoDownloadEnabled(boolean value) {
        try {
            if (value) {
                if (!StringUtils.isServiceRunning(AutoDownloadService.class)) {
                    h().startService(ServiceIntents.autoDownloadIntent);
                }

                if (StringUtils.isServiceRunning(QuickDownloadService.class)) {
                    h().stopService(ServiceIntents.quickDownloadIntent);
                    PreferenceHelper.INSTANCE.putBoolean("IS_CHECK_CLIPBOARD_CONTENT", false);
                }
            } else {
                if (StringUtils.isServiceRunning(AutoDownloadService.class)) {
                    h().stopService(ServiceIntents.autoDownloadIntent);
                }
            }
            PreferenceHelper.INSTANCE.putBoolean("IS_AUTO_DOWNLOAD", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        F = true;

        // After a configuration change, the user grid in the empty view gets a fresh span count.
        // Each entry, cast to DownloadModel, has its row count reset before the adapter redraws
        // everything.
        if (stateLayout != null) {
            RecyclerView rvDownloadUser = stateLayout.emptyView.findViewById(R.id.rv_download_user);
            if (rvDownloadUser != null) {
                rvDownloadUser.setLayoutManager(new GridLayoutManager(h(), FragmentUtils.getSpanCount()));
            }

            if (adapter != null) {
                for (Object value : adapter.a_5) {
                    DownloadModel model = (DownloadModel) value;
                    model.resetViewRowCount();
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void a(View paramView, Bundle savedInstanceState) {
        onViewReady(savedInstanceState);
    }

    @Override
    public void c() {
        if (currentPage != null) {
            if (StringUtils.isEmpty((CharSequence) currentPage.getNext())) {
                adapter.loadMoreEnd();
            } else {
                pageNumber++;
                loadPage();
            }
        }
    }

    /**
     * Bound to the switch by showRecentContent, and simply forwards the new state.
     */
    public void onSwitchChanged(CompoundButton button, boolean value) {
        setAutoDownloadEnabled(value);
    }

    /**
     * If the auto-download permission check passes, the change is handled at once. Otherwise it is
     * saved as the pending request and either a rationale is shown or a is called with code 0, and
     * that result handler resumes and then clears the request.
     */
    public void onAutoDownloadSwitchToggled(Switch button, boolean value) {
        try {
            if (t.a.c.a((Context) E(), HomeDownloadPermissions.PERMISSIONS_AUTO_DOWNLOAD)) {
                handleAutoDownloadPermission(button, value);
            } else {
                HomeDownloadPermissions.pendingAutoDownloadRequest =
                        new HomeDownloadPermissions.AutoDownloadPermissionRequest(Home_DownloadFragment.this, button, value, null);
                if (t.a.c.a(Home_DownloadFragment.this, HomeDownloadPermissions.PERMISSIONS_AUTO_DOWNLOAD)) {
                    showPermissionRationale(HomeDownloadPermissions.pendingAutoDownloadRequest);
                } else {
                    a(HomeDownloadPermissions.PERMISSIONS_AUTO_DOWNLOAD, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound by onLoadFailed, and behaves the same as onSwitchChanged.
     */
    public void onAutoDownloadChanged(CompoundButton button, boolean z) {
        setAutoDownloadEnabled(z);
    }

    /**
     * Switching on is applied directly. Switching off needs confirmation, and cancelling sets the
     * switch back on.
     */
    public void handleAutoDownloadPermission(final Switch button, final boolean value) {
        if (value) {
            button.setChecked(true);
        } else {
            ConfirmDialog.INSTANCE.show(l(), new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    button.setChecked(false);
                }

                @Override
                public void onCancel() {
                    button.setChecked(true);
                }
            });
        }
    }

    /**
     * Receives page-load results. Each method returns early once the weakly held fragment is gone,
     * so a late result touches nothing.
     */
    public static class PageLoadCallback implements LoadCallback {
        public WeakReference<Home_DownloadFragment> fragmentRef;

        public PageLoadCallback(Home_DownloadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int e, String message) {
            Home_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // 530 ends load-more. 510 clears the rows, resets paging and starts the recent-content
            // load behind the loading view. 520 sets the holder returned by adapter.b() to Fail
            // and redraws its row. Any other code hides the list, stops the refresh and toasts the
            // message.
            if (e == 530) {
                fragment.adapter.loadMoreEnd();
            } else if (e == 510) {
                fragment.adapter.a_5.clear();
                fragment.resetList();
                fragment.refreshLayout.setRefreshing(false);
                PagePresenter presenter = fragment.recentLoader.presenter;
                // The first recent page holds five rows' worth per column: with 3 columns it asks
                // for 15 entries.
                int pageSize = FragmentUtils.getSpanCount() * 5;
                PagePresenterImpl presenterImpl = (PagePresenterImpl) presenter;
                // The loading view is reached through the recent presenter's own callback. When
                // the loaders were built in initData, that callback refers to this same fragment.
                Home_DownloadFragment recentFragment = ((RecentContentCallback) presenterImpl.callback).fragmentRef.get();
                if (recentFragment != null) {
                    recentFragment.stateLayout.showLoading();
                }
                ((ThreadPoolManager) null).executor.execute(() -> presenterImpl.loadRecent(1, pageSize));
            } else if (e == 520) {
                h.e.a.c.a.h.b holder = fragment.adapter.b();
                if (holder != null && holder.b()) {
                    holder.c = h.e.a.c.a.g.b.Fail;
                    holder.j.notifyItemChanged(holder.a());
                }
            } else {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(false);
                StringUtils.showToast(message);
            }
        }

        @Override
        public void onSuccess(Object paramT) {
            // Stores the page so c() can read its next link, then shows the content. On page 1 the
            // old rows are cleared before the new ones are appended, so refresh and retry replace
            // the list instead of adding to it.
            DownloadPageModel currentPage = (DownloadPageModel) paramT;

            Home_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.currentPage = currentPage;

            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setRefreshing(false);
            fragment.stateLayout.showContent();

            List<DownloadModel> downloadModelList = currentPage.getResults();
            if (fragment.pageNumber == 1) {
                fragment.adapter.a_5.clear();
            }
            fragment.adapter.a(downloadModelList);
            fragment.adapter.loadMoreComplete();
        }

        @Override
        public void onStart() {
            Home_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // The full loading view appears only when no page has been kept and the refresh
            // layout's d flag is false, so pull-to-refresh keeps its own spinner.
            if (!fragment.refreshLayout.d && fragment.currentPage == null) {
                fragment.stateLayout.showLoading();
            }
        }
    }

    /**
     * Fills the empty-state view with a recent-content list: default rows when loading fails, or
     * the last download, user page and save path when it succeeds.
     */
    public static class RecentContentCallback implements RecentCallback {

        public WeakReference<Home_DownloadFragment> fragmentRef;

        public RecentContentCallback(Home_DownloadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLoadFailed(int e, String message) {
            Home_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.stateLayout.showEmpty();

            final Context context = fragment.l();
            RecyclerView rvRecentContent = fragment.stateLayout.emptyView.findViewById(R.id.rv_recent_content);
            RecentAdapter recentAdapter = new RecentAdapter();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);

            rvRecentContent.setLayoutManager(layoutManager);
            rvRecentContent.setAdapter(recentAdapter);

            // The rows depend on the SDK level: 29 and above gets types 1 then 4, and older
            // versions get 2 then 4.
            if (Build.VERSION.SDK_INT >= 29) {
                recentAdapter.a(new RecentModel(1));
                recentAdapter.a(new RecentModel(4));
            } else {

                recentAdapter.a(new RecentModel(2));
                recentAdapter.a(new RecentModel(4));
            }
            // This path binds onAutoDownloadChanged, while showRecentContent binds
            // onSwitchChanged, and both end in setAutoDownloadEnabled.
            recentAdapter.onSwitchToggledListener = (button, value) -> fragment.onAutoDownloadSwitchToggled(button, value);

            recentAdapter.onCheckedChangedListener = (button, value) -> fragment.onAutoDownloadChanged(button, value);
        }

        @Override
        public void showRecentContent(DownloadedUserPageModel userPage, DownloadModel download) {
            Home_DownloadFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.stateLayout.showEmpty();

            final Context context = fragment.l();
            RecyclerView rvRecentContent = fragment.stateLayout.emptyView.findViewById(R.id.rv_recent_content);
            RecentAdapter recentAdapter = new RecentAdapter();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);

            rvRecentContent.setLayoutManager(layoutManager);
            rvRecentContent.setAdapter(recentAdapter);

            // Builds the save-path line: the "file saved to" text, a space, then the path with
            // common storage roots removed. For example "<text> /storage/emulated/0/Movies/x"
            // becomes "<text> Movies/x". If the string lookup throws, the raw preference path is
            // shown.
            String filepath = PreferenceHelper.INSTANCE.getString("DOWNLOAD_LOCATION", AppConfig.DEFAULT_DOWNLOAD_PATH);
            try {
                String file_saved_to = ResourceStrings.Holder.INSTANCE.getString(R.string.file_saved_to);
                filepath = file_saved_to + " " + filepath;

                filepath = filepath.replace("/storage/sdcard/", "");
                filepath = filepath.replace("/storage/emulated/0/", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Row order: the optional last download (type 3), the user page (5), then the path
            // (4). Older SDK levels put a type-2 row first.
            if (Build.VERSION.SDK_INT >= 29) {
                if (download != null) {
                    recentAdapter.a(new RecentModel(download, 3));
                }
                recentAdapter.a(new RecentModel(userPage, 5));
                recentAdapter.a(new RecentModel(filepath, 4));
            } else {
                recentAdapter.a(new RecentModel(2));
                if (download != null) {
                    recentAdapter.a(new RecentModel(download, 3));
                }
                recentAdapter.a(new RecentModel(userPage, 5));
                recentAdapter.a(new RecentModel(filepath, 4));
            }

            recentAdapter.onSwitchToggledListener = (button, value) -> fragment.onAutoDownloadSwitchToggled(button, value);
            recentAdapter.onCheckedChangedListener = (button, value) -> fragment.onSwitchChanged(button, value);

        }
    }
}
