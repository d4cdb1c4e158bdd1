/*
 * Shows a paged, pull-to-refresh grid of downloaded items (DownloadItemModel), with its column
 * count taken from TwitterShareHelper.getWideSpanCount() and a selection mode driven by the
 * sliding-bar controller of the host HistoryActivity. initData creates the loader with a
 * VideoPageCallback, and loadPage runs a DownloadItemLoader for pageNumber on the shared executor.
 * onLoadMore advances pageNumber while the last DownloadedObjectPageModel has a non-blank next
 * value. VideoPageCallback clears the adapter on page 1 and appends otherwise, and
 * VideoProgressHandler shows a blocking dialog for actions handled by listController. Both
 * callbacks reach the fragment through weak references and stop once it has been collected.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import app.tasks.SizeLoadCallback;

import app.ui2.StatusLayoutManager;

import common.ConfigFactory;
import app.measurement.ValueProvider;

import app.ui.handlers.ActivityActionHandler;
import app.ui.handlers.CallbackHandler;
import app.ui.handlers.MainDismissHandler;
import app.ui.handlers.MultiCallbackListener;
import app.ui.handlers.MultiResultHandler;
import app.ui.handlers.ResultDispatcher;
import app.ui.handlers.ViewActionListener;

import app.ui.ProgressDialog;

import app.ads.AdLoader;

import app.download.ui.DownloadItemAdapter;

import app.download.permission.SlidingBarActivity;
import app.download.permission.SwitchClickListener;

import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;

import app.tasks2.ClickDispatcher;

import app.callback.DownloadListCallback;

import app.util.IntentHelper;

import app.widget.LoadMoreListener;
import app.widget.LoadMoreItem;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import app.download.loader.DownloadItemLoader;
import app.download.loader.TaskContext;

import app.paging.DownloadCacheStore;

import app.executor.AppExecutors;

import app.util.ResourceHelper;
import common.ToastUtils;

import app.download3.TwitterShareHelper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class History_VideoFragment extends MyBaseFragment implements LoadMoreListener {

    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public DownloadItemAdapter adapter;
    public MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Installed as the adapter's select listener; VideoPageCallback also calls its onDismiss after
     * merging a page during animated selection.
     */
    public ActivityActionHandler scrollHelper;
    /**
     * 1-based; a page that arrives while this is 1 replaces the adapter's rows instead of being
     * appended.
     */
    public int pageNumber = 1;
    /**
     * Most recent page; null until the first success, which disables onLoadMore and marks the
     * initial load for VideoPageCallback.onStart.
     */
    public DownloadedObjectPageModel pageModel;
    public SlidingBarActivity.SlidingBarController selectionHelper;
    public FilterContentModel filterModel;
    public StatusLayoutManager loadingView;
    /**
     * Set in initData; loadPage skips loading while it is null.
     */
    public SizeLoadCallback dataLoader;
    public ArrayList items;
    public MultiResultHandler listController;
    public HistoryActivity activity;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A rotation or resize can change the wide span count, so a new GridLayoutManager with the
        // current count replaces the old one. Before initView, recyclerView is null and nothing
        // happens.
        if (recyclerView != null) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), TwitterShareHelper.getWideSpanCount());
            recyclerView.setLayoutManager(manager);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-checks ads whenever the fragment resumes with items present.
        syncActivityState();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.history_video_fragment;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        filterModel = ConfigFactory.createFilter();
        VideoPageCallback videoPageCallback = new VideoPageCallback();
        // Weak reference so a loader finishing after the fragment is gone neither keeps it alive
        // nor touches its views.
        videoPageCallback.fragmentRef = new WeakReference<>(this);
        dataLoader = new SizeLoadCallback(getActivity(), videoPageCallback);

        VideoProgressHandler videoProgressHandler = new VideoProgressHandler();
        videoProgressHandler.fragmentRef = new WeakReference<>(this);
        // The progress handler is passed straight to MultiResultHandler.
        listController = new MultiResultHandler(videoProgressHandler);
        // Must be created before setupAdapter, which installs it as the adapter's select listener.
        scrollHelper = new ActivityActionHandler(this);

        // setupAdapter uses recyclerView, so initView must have run before this.
        setupAdapter();
        loadPage();
        // Listeners for request codes 203 and 301, both with DownloadItemModel payloads.
        subscribeRequest(203, DownloadItemModel.class, new ResultDispatcher(3, this));
        subscribeRequest(301, DownloadItemModel.class, new CallbackHandler(7, this));
    }

    /**
     * Shows a non-cancelable progress dialog titled with R.string.lib_down_deleting when an action
     * starts, and dismisses it on success or error.
     */
    public static final class VideoProgressHandler implements DownloadListCallback {

        public WeakReference<History_VideoFragment> fragmentRef;
        public ProgressDialog progressDialog;

        @Override
        public final void onError(int code, String message) {
            // Null when onStart did not run or could not create a dialog; dismissal failures are
            // printed, never rethrown.
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onSuccess(Object data) {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onStart() {
            History_VideoFragment media = fragmentRef.get();
            // With the fragment gone, no dialog is made and the previous progressDialog value
            // stays.
            if (media == null) {
                return;
            }
            FragmentActivity context = media.getActivity();
            String msg = ResourceHelper.AppContextHolder.resources.getString(R.string.lib_down_deleting);

            ProgressDialog dialog;
            try {
                // A dead activity, or a failure while showing, leaves progressDialog null so the
                // dismiss calls skip it.
                if (IntentHelper.isActivityAlive(context)) {
                    dialog = new ProgressDialog(context);
                    dialog.setTitleText(msg);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    dialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }
            progressDialog = dialog;
        }
    }

    @Override
    public final void afterInit() {
        // The pull-to-refresh listener is attached only after the views are bound.
        swipeRefreshLayout.setOnRefreshListener(new ViewActionListener(this));
    }

    @Override
    public final void initView() {
        rootLayout = (RelativeLayout) findView(R.id.rlRoot);
        recyclerView = (RecyclerView) findView(R.id.rv_collection);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.swipeRefreshLayout);

        // The cast requires HistoryActivity as host; selectionHelper comes from it, so activity !=
        // null checks elsewhere also cover selectionHelper.
        activity = (HistoryActivity) getActivity();
        selectionHelper = activity.getController();

        // Setup loading view
        StatusLayoutManager.Builder builder = StatusLayoutManager.builder(getActivity());
        builder.useDefaults();
        builder.container = rootLayout;
        builder.setContentLayout(R.layout.fragment_load);

        builder.config = new MainDismissHandler(this);
        // The status layout wraps rootLayout, and VideoPageCallback switches it between its
        // loading, content and error states.
        loadingView = builder.build();
        // Runs after activity is assigned, because the menu lives on the activity's toolbar.
        setupToolbar();
    }


    public final void loadPage() {

        // A null loader, as before initData, means no load is started.
        SizeLoadCallback dataLoader = this.dataLoader;
        if (dataLoader != null) {
            int page = pageNumber;
            FilterContentModel filter = filterModel;
            TaskContext taskContext = (TaskContext) dataLoader.taskContext;
            // notify the page callback, then load the page in the background
            taskContext.downloadCache.onStart();
            // Background load of the current page with the current filter and the same
            // taskContext.
            AppExecutors.Holder.instance.execute(new DownloadItemLoader(page, filter, taskContext, true));
        }

    }

    /**
     * Leaves selection mode: pull-to-refresh is turned back on and the selection bars are hidden.
     */
    public final void restoreRefreshState() {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }

        if (activity != null) {
            selectionHelper.hideBars();
        }
    }

    public final void setupAdapter() {

        // Adapter label: "home-" plus the R.string.int_chaodownloadsvideolist text.
        String from_name = "home-" + ResourceHelper.AppContextHolder.resources.getString(R.string.int_chaodownloadsvideolist);

        adapter = new DownloadItemAdapter(from_name, getActivity());
        adapter.selectListener = scrollHelper;
        LoadMoreItem loadMoreHelper = adapter.getLoadMoreItem();
        // Load-more is enabled only if the adapter exposes a load-more item, but this fragment is
        // registered as its listener either way.
        if (loadMoreHelper != null) {
            loadMoreHelper.setLoadMoreEnabled(true);
        }
        adapter.setLoadMoreListener(this);

        // Uses the same span count source as onConfigurationChanged, so the grid matches after a
        // rotation.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), TwitterShareHelper.getWideSpanCount());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.itemClickListener = new MultiCallbackListener(this);


    }

    /**
     * Only with a non-empty adapter list: starts the shared AdLoader, and sets up activity ads if
     * the activity is still alive.
     */
    public final void syncActivityState() {

        if (adapter == null) return;

        List<DownloadItemModel> list = adapter.data;
        if (list == null) return;

        int size = list.size();
        if (size <= 0) return;

        AdLoader.Holder.instance.load();
        if (IntentHelper.isActivityAlive(activity)) {
            activity.setupAds();
        }


    }

    /**
     * Resets to the first page and scrolls to the top without loading, so the next successful load
     * clears the grid. The adapter is rebuilt only if none exists.
     */
    public final void resetPaging() {

        pageNumber = 1;
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (adapter == null) {
            setupAdapter();
        }

    }


    /**
     * Example: page 2 is shown and its next value is non-blank, so pageNumber becomes 3 and page 3
     * is requested and later appended. A blank next shows the end footer instead, and pageNumber
     * stays 2.
     */
    @Override
    public final void onLoadMore() {

        final DownloadedObjectPageModel downloadListModel = pageModel;
        if (downloadListModel == null) {
            return;
        }
        String nextPage = downloadListModel.getNext();
        boolean hasNoNext = ValueProvider.isBlank(nextPage);
        if (hasNoNext) {
            adapter.showLoadMoreEnd();
        } else {
            pageNumber++;
            loadPage();
        }
    }


    /**
     * Receives page results for this fragment, merges each page into the grid, and maps error
     * codes and the start of a load onto the refresh spinner and the status layout.
     */
    public static final class VideoPageCallback implements DownloadCacheStore {

        public WeakReference<History_VideoFragment> fragmentRef;

        @Override
        public final void onSuccess(Object data) {

            // Unchecked cast, so the loader must deliver a DownloadedObjectPageModel here.
            DownloadedObjectPageModel model = (DownloadedObjectPageModel) data;
            History_VideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Saved first so onLoadMore follows this page's next value.
            fragment.pageModel = model;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.loadingView.showLoading();
            fragment.swipeRefreshLayout.setRefreshing(false);

            List<DownloadItemModel> list = model.getResults();
            SlidingBarActivity.SlidingBarController c = fragment.selectionHelper;
            boolean shown = c.isShown();
            // In selection mode with the controller animating, newly loaded items are marked
            // selected.
            if (shown) {
                Iterator<DownloadItemModel> itr = list.iterator();
                while (itr.hasNext()) {
                    DownloadItemModel downloadItemModel = itr.next();
                    if (fragment.selectionHelper.isAnimating()) {
                        downloadItemModel.setSelected(fragment.selectionHelper.isAnimating());
                    }
                }

            }
            // Page 1 means an initial load or a load after resetPaging, so the old rows are
            // dropped before adding.
            if (fragment.pageNumber == 1) {
                fragment.adapter.data.clear();
            }
            fragment.adapter.addData(list);
            fragment.adapter.notifyLoadFinished();

            // Under the same condition, scrollHelper is notified through onDismiss after the rows
            // are added.
            if (fragment.selectionHelper.isShown() && fragment.selectionHelper.isAnimating()) {
                ActivityActionHandler scrollHelper = fragment.scrollHelper;
                if (scrollHelper != null) {
                    scrollHelper.onDismiss();
                }
            }
            // A first non-empty page can now enable ads.
            fragment.syncActivityState();
        }

        @Override
        public final void onError(int code, String msg) {
            History_VideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (code) {
                // 510 goes back to page 1 at the top, stops refreshing and shows the content
                // state.
                case 510: {
                    fragment.resetPaging();
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.loadingView.showContent();
                    return;
                }
                // 520 and 530 end load-more and keep the current rows.
                case 520: {
                    fragment.adapter.showLoadMoreEnd();
                    return;
                }
                case 530: {
                    fragment.adapter.showLoadMoreEnd();
                    return;
                }
                // Other codes hide the grid, stop the spinner and show msg as a toast.
                default:
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.show(msg);
            }
        }

        @Override
        public final void onStart() {
            History_VideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The status layout is switched only for the initial load; a pull-to-refresh or a
            // later page keeps the current view.
            boolean refreshing = fragment.swipeRefreshLayout.isRefreshing();
            if (!refreshing) {
                if (fragment.pageModel == null) {
                    fragment.loadingView.showError();
                }
            }
        }
    }

    public final void setupToolbar() {
        // Needs a live activity with a toolbar; the menu is cleared before inflating
        // R.menu.main_post so repeated calls do not duplicate items.
        if (IntentHelper.isActivityAlive(activity) && activity.toolbar != null) {
            Menu menu = activity.toolbar.getMenu();
            menu.clear();
            activity.toolbar.inflateMenu(R.menu.main_post);

            ClickDispatcher clickDispatcher = new ClickDispatcher(4, this);


            activity.toolbar.setOnMenuItemClickListener(clickDispatcher);
        }
    }

    /**
     * Enters multi-select: pull-to-refresh is disabled so a pull cannot reload the grid, then the
     * selection bars, a message bar and the primary and secondary actions are shown.
     */
    public final void enterSelectionMode() {
        SwipeRefreshLayout refreshLayout = swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }

        if (activity != null) {
            selectionHelper.showBars();

            MultiActionClickListener dialogActionListener = new MultiActionClickListener(5, this);
            SlidingBarActivity.SlidingBarController c = selectionHelper;
            // The bar activity is held weakly; when it has been collected, only the message bar is
            // skipped and the actions are still set.
            SlidingBarActivity bar = c.holder.get();
            if (bar != null) {
                bar.showMessageBar(R.integer.int_blank, R.integer.int_blank, -1, dialogActionListener);
            }


            // Setup primary/secondary actions

            selectionHelper.showPrimaryAction(new NavigationClickListener(6, this));
            selectionHelper.showSecondaryAction(new SwitchClickListener(this, 3));
        }


    }
}
