/*
 * Drives the home tab's paged list of downloads. initView binds the views and builds the status
 * layout; initData wires two task requests and the event subscriptions, then builds the adapter
 * and requests the first page. loadPage hands a DownloadModelLoader for the current pageNumber to
 * the shared executor. PageLoadCallback gets the fragment back through a weak reference and either
 * fills the adapter or, on code 510, runs the recent request, whose RecentLoadCallback fills the
 * empty view. pageNumber is the shared paging state: onLoadMore increments it, resetList sets it
 * to 1, and error 520 steps it back. onStart also resumes a countdown tick kept in the shared
 * AdConfig.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import app.state.AppFlags;

import app.tasks.TaskRequest;

import app.ui2.StatusLayoutManager;

import app.measurement.ValueProvider;

import app.ui.handlers.CallbackHandler;
import app.ui.handlers.DialogClickHandler;
import app.ui.handlers.DialogClickListener2;
import app.ui.handlers.HelpClickHandler;
import app.ui.handlers.ListenerCallback;
import app.ui.handlers.MenuClickHandler;

import app.download.ui.DownloadListAdapter2;
import app.download.ui.RecentAdapter;
import app.download.permission.SwitchClickListener;

import app.download.handler.ItemHandler;
import app.download.handler.ListHandler;
import app.download.handler.RefreshHandler;

import app.download.loader.DownloadModelLoader;
import app.download.loader.TaskContext;
import app.download.loader.TaskRunner;

import app.listeners.NavigationClickListener;

import app.settings.SettingClickHandler;

import app.ads.AdConfig;
import app.ads.AdLoader;
import app.ads.AppInitializer;
import app.ads.FragmentRefreshListener;

import policy.AdPolicyUtils;

import app.purchase.CallbackAdapter;

import app.executor.AppExecutors;

import app.util.IntentHelper;

import app.util.ResourceHelper;
import common.ToastUtils;

import app.widget.LoadMoreItem;
import app.widget.LoadMoreListener;
import app.widget.LoadMoreStatus;

import app.observe.ObservableView;

import app.paging.PageCacheStore;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadPageModel;
import com.android.model.FilterContentModel;
import com.android.model.RecentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

/**
 * Home tab showing the paged download list. When the page load reports no downloads, it shows a
 * "recent" panel instead. initView must run before initData, because initData reads
 * _historyImg and _recyclerView.
 */
public class Main_HomeFragment extends MyBaseFragment
        implements LoadMoreListener{
    /**
     * This stays 0, but pages are counted from FIRST_PAGE_INDEX + 1, so the first page requested
     * is 1. resetList and both callbacks compare against that sum.
     */
    public static final int FIRST_PAGE_INDEX = 0;

    public MainActivity mainActivity;

    public RecyclerView      _recyclerView;
    public DownloadListAdapter2 _adapter;
    /**
     * The last page result. It is null until the first success, and PageLoadCallback.onStart uses
     * that to decide on the full loading view. onLoadMore reads its next link to decide whether
     * another page exists.
     */
    public DownloadPageModel _downloadPageModel;
    public MySwipeRefreshLayout  _mySwipeRefreshLayout;
    public StatusLayoutManager _loadingDialog;
    public FloatingActionButton _fabDownload;

    public ImageView  _historyImg, _document_image,_searchView;
    /** The title bar's menu button: it opens the main menu (SwitchClickListener's default action). */
    public ImageView backButton;
    /**
     * The page sent with the next load. It starts at 1 and grows by one per load-more. resetList
     * sets it back to 1, and error 520 lowers it unless it is already 1.
     */
    public int pageNumber=1;

    public TextView titleText, emptyText;

    public RelativeLayout _emptyLayout;

    /**
     * Built in initData with a PageLoadCallback. loadPage does nothing while this is null.
     */
    public TaskRequest _pageRequest;
    /**
     * Only PageLoadCallback.onError with code 510 runs this request.
     */
    public TaskRequest _recentRequest;


    /**
     * updateEmptyState checks this only when the adapter holds no items.
     */
    public List<DownloadModel> _downloadList;

    @Override
    public final void onStart() {
        super.onStart();
        AdConfig adConfig = AdConfig.InstanceHolder.instance;
        // Each start registers this fragment as the countdown callback, replacing whatever
        // callback was stored before.
        adConfig.callback = new CallbackAdapter(this);
        if (adConfig.handler != null) {
            // time left of a three-hour countdown
            long remaining = 10800000L - Math.abs(new Date().getTime() - adConfig.startTime);
            // Nothing is posted once three hours have passed, because remaining is then zero or
            // less. Example: a start one hour ago leaves 10800000 - 3600000 = 7200000 ms, which
            // gives an immediate tick and then one a second later. Math.abs makes a start time in
            // the future count the same as a past one.
            if (remaining > 0L && AdPolicyUtils.isEnabled()) {
                String timeText = AdConfig.formatTime(remaining);
                if (adConfig.callback != null) {
                    adConfig.callback.onTick(timeText);
                }
                // Removing before posting keeps at most one tick pending, even when onStart runs
                // again.
                adConfig.handler.removeCallbacks(adConfig.tickRunnable);
                adConfig.handler.postDelayed(adConfig.tickRunnable, 1000L);
            }
        }
        updateEmptyState();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.main_home_layout;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();

        PageLoadCallback pageLoadCallback = new PageLoadCallback();
        pageLoadCallback.fragmentRef = new WeakReference<>(this);

        // loadPage casts this request's taskContext to TaskContext, so it relies on this
        // constructor having set one.
        _pageRequest = new TaskRequest(activity, pageLoadCallback);

        FragmentActivity activity2 = getActivity();
        RecentLoadCallback recentLoadCallback = new RecentLoadCallback();
        recentLoadCallback.fragmentRef = new WeakReference<>(this);

        // The recent request has its TaskContext set directly. Its fragmentHolder is the
        // RecentLoadCallback, which onError code 510 later starts.
        TaskRequest pageRequest = new TaskRequest();
        TaskContext pageTaskContext = new TaskContext();
        pageTaskContext.fragmentHolder = recentLoadCallback;
        pageTaskContext.activity = activity2;
        pageRequest.taskContext = pageTaskContext;
        _recentRequest = pageRequest;

        new WeakReference<>(this);
        if (AppFlags.showHistoryBadge){
            showHistoryBadge(_historyImg);
        }

        // Each subscription pairs an event code with the payload type it carries and its handler.
        // Codes 200 and 202 share ListHandler with modes 1 and 0; codes 301 and 602 share
        // ItemHandler.
        subscribeRequest(201, DownloadModel.class, new RefreshHandler(this));
        subscribeRequest(200, DownloadModel.class, new ListHandler(this, 1));
        subscribeRequest(301, DownloadItemModel.class, new ItemHandler(this, 1));
        subscribeRequest(202, DownloadModel.class, new ListHandler(this, 0));
        subscribeRequest(602, String.class,new ItemHandler(this, 0));
        subscribeRequest(601, String.class, new ListenerCallback(2, this));

        // The adapter has to exist before loadPage, because a success callback clears and fills
        // _adapter.items.
        initAdapter();
        loadPage();
    }

    @Override
    public final void afterInit() {
        // These listeners use the views bound in initView. RefreshHandler serves both the swipe
        // gesture and event 201.
        _mySwipeRefreshLayout.setOnRefreshListener(new RefreshHandler(this));
        _historyImg.setOnClickListener(new HelpClickHandler(this, 3));
        _searchView.setOnClickListener(new NavigationClickListener(7, this));
        _document_image.setOnClickListener(new SettingClickHandler(this, 4));
        backButton.setOnClickListener(new SwitchClickListener(this, 4));
        _fabDownload.setOnClickListener(new DialogClickListener2(this, 3));
    }

    @Override
    public final void initView() {
        mainActivity = (MainActivity) getActivity();

        // The StatusLayoutManager switches this container between its loading, content and empty
        // states. RecentLoadCallback later looks up recent_recyclerView inside its empty view.
        _emptyLayout = (RelativeLayout) findView(R.id.itemLayout);
        _recyclerView = (RecyclerView) findView(R.id.rv_downloads);
        _mySwipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        _document_image = (ImageView) findView(R.id.downloader_image);
        _searchView = (ImageView) findView(R.id.searcher_image);
        _historyImg = (ImageView) findView(R.id.history_image);
        backButton = (ImageView) findView(R.id.back_button);
        _fabDownload = (FloatingActionButton) findView(R.id.fab_download);

        titleText = (TextView) findView(R.id.txtTitle);
        emptyText = (TextView) findView(R.id.text_empty_msg);
        StatusLayoutManager.Builder builder = StatusLayoutManager.builder(getActivity());
        builder.useDefaults();
        builder.container = _emptyLayout;
        builder.setContentLayout(R.layout.loading_download_rv_layout);
        // The callback handler given to the status layout refers back to this fragment.
        builder.config = new CallbackHandler(8, this);
        _loadingDialog = builder.build();
    }

    /**
     * Reads pageNumber at call time and asks for results sorted by addTime ascending. The loader
     * runs on the shared executor, so this returns before any result arrives.
     */
    public final void loadPage() {
        if (_pageRequest != null) {
            int page = pageNumber;
            FilterContentModel filter = new FilterContentModel("addTime asc");
            TaskContext taskContext = (TaskContext) _pageRequest.taskContext;
            // The context's pageCache is notified of the start on the calling thread, before the
            // loader is queued.
            taskContext.pageCache.onStart();
            AppExecutors.AppExecutorsHolder.executor.execute(new DownloadModelLoader(
                    page, filter, taskContext, false));
        }
    }

    public final void initAdapter() {
        // The adapter is tagged with "home-" followed by a string resource.
        _adapter = new DownloadListAdapter2(getActivity(), "home-" + ResourceHelper.InstanceHolder.instance.getString(R.string.thd_0), true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Load-more is enabled only when the adapter supplies a load-more item. Registering this
        // fragment as the listener routes end-of-list to onLoadMore.
        LoadMoreItem loadMoreItem = _adapter.getLoadMoreItem();
        if (loadMoreItem != null) {
            loadMoreItem.setLoadMoreEnabled(true);
        }

        _adapter.setLoadMoreListener(this);

        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(_adapter);
    }

    /**
     * Asks the shared AdLoader to load when the adapter or _downloadList holds at least one item.
     * When both are null or empty it does nothing. The early return means the load is requested at
     * most once per call.
     */
    public final void updateEmptyState() {
        if (_adapter != null && _adapter.items != null && _adapter.items.size() > 0) {
            AdLoader.InstanceHolder.instance.load();
            if (IntentHelper.isActivityAlive(getActivity())) {
                findView(2131296577);
                AppInitializer.InstanceHolder.instance.getClass();
            }
            return;
        }
        if (_downloadList != null && _downloadList.size() > 0) {
            AdLoader.InstanceHolder.instance.load();
            if (IntentHelper.isActivityAlive(getActivity())) {
                findView(2131296577);
                AppInitializer.InstanceHolder.instance.getClass();
            }
        }
    }

    /**
     * Rewinds paging to page 1 and scrolls to the top, but leaves the adapter's items in place.
     * Callers either clear them, as error 510 does, or rely on PageLoadCallback clearing them when
     * page 1 arrives. The adapter is rebuilt only if it is missing.
     */
    public final void resetList() {
        pageNumber = FIRST_PAGE_INDEX + 1;
        if (_recyclerView != null) {
            _recyclerView.scrollToPosition(0);
        }
        if (_adapter == null) {
            initAdapter();
        }
    }

    /**
     * Does nothing before the first page has arrived. A blank next link marks the last page and
     * ends load-more instead of fetching. Example: on page 2 with a non-blank next link,
     * pageNumber becomes 3 and page 3 is loaded.
     */
    @Override
    public final void onLoadMore() {
        if (_downloadPageModel != null) {
            if (ValueProvider.isBlank(_downloadPageModel.getNext())) {
                _adapter.showLoadMoreEnd();
                return;
            }
            pageNumber = (pageNumber) + 1;
            loadPage();
        }
    }

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        // Only request 60 returning result 70 triggers a reload, starting again from page 1.
        if (request == 60 && result == 70) {
            resetList();
            // resetList alone fetches nothing; this call requests page 1, and its success clears
            // the old rows.
            loadPage();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // When there are items, each model's row count is reset and the whole list is redrawn.
        // With none, loading is retried at the current pageNumber. Nothing happens before the
        // adapter exists.
        if (_adapter != null) {
            if (_adapter.items != null && _adapter.items.size() > 0) {
                for (DownloadModel downloadModel : (List<DownloadModel>) _adapter.items)
                    downloadModel.resetViewRowCount();

                _adapter.notifyDataSetChanged();
            } else {
                loadPage();
            }
        }
    }

    /**
     * Receives page-load results. It holds the fragment only weakly, so each method first checks
     * the fragment still exists and otherwise drops the result.
     */
    public static final class PageLoadCallback implements PageCacheStore {
        public WeakReference<Main_HomeFragment> fragmentRef;


        @Override
        public final void onSuccess(Object pageResult) {
            DownloadPageModel downloadPageModel = (DownloadPageModel) pageResult;
            Main_HomeFragment mainHomeFragment = fragmentRef.get();
            if (mainHomeFragment == null)
                return;
            mainHomeFragment._downloadPageModel = downloadPageModel;
            mainHomeFragment._recyclerView.setVisibility(View.VISIBLE);
            mainHomeFragment._mySwipeRefreshLayout.setRefreshing(false);
            mainHomeFragment._loadingDialog.showContent();
            List<DownloadModel> downloadModelList = downloadPageModel.getResults();
            // Page 1 replaces the list and later pages append to it. Example: a refresh at
            // pageNumber 1 clears the old rows first, while pageNumber 3 adds to the rows of pages
            // 1 and 2.
            if (mainHomeFragment.pageNumber == FIRST_PAGE_INDEX + 1) {
                mainHomeFragment._adapter.items.clear();
            }
            mainHomeFragment._adapter.addItems(downloadModelList);
            mainHomeFragment._adapter.notifyLoadFinished();
            mainHomeFragment.updateEmptyState();
        }

        @Override
        public final void onStart() {
            Main_HomeFragment mainHomeFragment = fragmentRef.get();
            if (mainHomeFragment == null)
                return;

            // The full loading view appears only for the first load, and only when no swipe
            // refresh is running. Once a page exists, later loads leave the current view in place.
            if(!mainHomeFragment._mySwipeRefreshLayout.isRefreshing() && mainHomeFragment._downloadPageModel==null){
                mainHomeFragment._loadingDialog.showLoading();
            }
        }


        @Override
        public final void onError(int code, String msg) {
            Main_HomeFragment downloadFragment = fragmentRef.get();
            if (downloadFragment == null)
                return;

            switch (code) {
                case 510:
                    // Clears the rows, resets to page 1 and stops the spinner. It then starts the
                    // recent request: its callback's onStart shows loading, and a TaskRunner with
                    // 0 runs on the executor.
                    downloadFragment._adapter.items.clear();
                    downloadFragment.resetList();
                    downloadFragment._mySwipeRefreshLayout.setRefreshing(false);
                    TaskContext taskContext = (TaskContext) downloadFragment._recentRequest.taskContext;
                    taskContext.fragmentHolder.onStart();
                    AppExecutors.AppExecutorsHolder.executor.execute(new TaskRunner(0, taskContext));
                    return;
                case 520:
                    // The failed page is requested again when load-more is retried.
                    if (downloadFragment.pageNumber > FIRST_PAGE_INDEX + 1) {
                        downloadFragment.pageNumber = downloadFragment.pageNumber - 1;
                    }
                    // The load-more row is marked Fail only if it reports it can retry, and then
                    // only that row is redrawn.
                    LoadMoreItem loadMore = downloadFragment._adapter.getLoadMoreItem();
                    if (loadMore != null && loadMore.canRetry()) {
                        loadMore.status = LoadMoreStatus.Fail;
                        loadMore.adapter.notifyItemChanged(loadMore.getPosition());
                    }
                    break;
                case 530:
                    // Code 530 ends load-more without changing pageNumber.
                    downloadFragment._adapter.showLoadMoreEnd();
                    return;
                default:
                    // Any other code hides the list, stops the spinner and shows msg as a toast.
                    // The status layout stays in its current state.
                    downloadFragment._recyclerView.setVisibility(View.GONE);
                    downloadFragment._mySwipeRefreshLayout.setRefreshing(false);
                    ToastUtils.show(msg);
                    return;
            }
        }
    }

    /**
     * Handles the recent request. onStart shows the loading view, and onError turns the status
     * layout's empty view into the recent panel.
     */
    public static final class RecentLoadCallback implements ObservableView {
        public WeakReference<Main_HomeFragment> fragmentRef;

        @Override
        public final void onError(int code, String msg) {
            Main_HomeFragment downloadFragment = fragmentRef.get();
            if (downloadFragment == null)
                return;
            downloadFragment._loadingDialog.showEmpty();
            RecyclerView recyclerView = (RecyclerView) downloadFragment._loadingDialog.emptyView.
                    findViewById(R.id.recent_recyclerView);
            // A new adapter and layout manager are attached on every call, so a repeated error
            // rebuilds the panel rather than adding cards to the old one.
            RecentAdapter recentAdapter = new RecentAdapter(downloadFragment.getActivity());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(downloadFragment.getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(recentAdapter);
            // On API 29 and above the panel starts with the empty card, and below that with the
            // fast-saver card. The tips card comes second in both cases.
            if (Build.VERSION.SDK_INT >= 29) {
                recentAdapter.addData(RecentModel.createRecentEmpty());
                recentAdapter.addData(RecentModel.createRecentTips());
            } else {
                recentAdapter.addData(RecentModel.createRecentFastSaver());
                recentAdapter.addData(RecentModel.createRecentTips());
            }
            // All three click listeners point back to this fragment.
            recentAdapter.switchListener = new FragmentRefreshListener(downloadFragment);
            recentAdapter.headerClickListener = new DialogClickHandler(4, downloadFragment);
            recentAdapter.tipsClickListener = new MenuClickHandler(downloadFragment, 3);
        }

        @Override
        public final void onStart() {
            Main_HomeFragment downloadFragment = fragmentRef.get();
            if (downloadFragment == null)
                return;
            downloadFragment._loadingDialog.showLoading();

        }
    }
}
