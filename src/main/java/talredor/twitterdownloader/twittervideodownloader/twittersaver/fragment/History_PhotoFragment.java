/*
 * Paged grid of downloaded items with pull-to-refresh, load-more and a filter menu, hosted by
 * HistoryActivity. initView binds the views, takes the activity's sliding bar controller, builds
 * the status layout and sets up the toolbar menu. initData creates the filter and callbacks,
 * builds the adapter and requests page 1. loadPage queues a DownloadItemLoader for the current
 * pageNumber and filter on the app executor. PageCallback receives each page, replaces the list on
 * page 1 and appends on later pages. onLoadMore advances pageNumber while the last page has a
 * non-blank next value. Both callbacks reach the fragment through WeakReferences, so a pending
 * load does not keep it reachable, and they return early once it has been cleared.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import app.tasks.SizeLoadCallback;

import app.ui2.StatusLayoutManager;

import app.measurement.ValueProvider;
import common.ConfigFactory;

import app.ui.handlers.ActivityActionHandler;
import app.ui.handlers.MenuClickHandler;
import app.ui.handlers.MultiActionListener;
import app.ui.handlers.HelpClickHandler;
import app.ui.handlers.MultiEventListener;
import app.ui.handlers.MultiResultHandler;
import app.ui.handlers.ToolbarActionHandler;
import handlers.ItemClickHandler;

import app.ads.FragmentRefreshListener;
import app.ads.AdLoader;

import app.download.ui.DownloadItemAdapter;

import app.download.permission.SlidingBarActivity;

import app.purchase.CallbackAdapter;

import app.download3.TwitterShareHelper;

import app.download.loader.DownloadItemLoader;
import app.download.loader.TaskContext;

import app.paging.DownloadCacheStore;

import app.callback.DownloadListCallback;

import app.executor.AppExecutors;
import app.util.ResourceHelper;
import common.ToastUtils;

import app.util.IntentHelper;

import app.ui.ProgressDialog;

import ui.PanelClickListener;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;
import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class History_PhotoFragment extends MyBaseFragment implements app.widget.LoadMoreListener {

    /**
     * Set from getActivity() with a cast, so the host must be a HistoryActivity or initView
     * throws.
     */
    public HistoryActivity historyActivity;
    public SlidingBarActivity.SlidingBarController pagingHelper;

    public StatusLayoutManager loadingView;
    public SizeLoadCallback pageLoader;
    public RelativeLayout statusContainer;
    /**
     * One-based page index. onLoadMore increments it, resetPaging sets it back to 1, and a value
     * of 1 makes PageCallback clear the adapter before adding items.
     */
    public int pageNumber = 1;
    public FilterContentModel filterModel;
    public RecyclerView recyclerView;
    public DownloadItemAdapter adapter;
    public MySwipeRefreshLayout swipeRefresh;
    /**
     * The most recent page received. It is null until the first successful load;
     * PageCallback.onStart uses that to decide whether to show the full loading view, and
     * onLoadMore reads next from it.
     */
    public DownloadedObjectPageModel currentPage;
    public ToolbarActionHandler scrollListener;
    public MultiResultHandler pageRequester;
    public ArrayList selectedItems;

    @Override
    public final void onResume() {
        super.onResume();
        // Each time the fragment resumes, the ad setup runs again if the list already has items.
        refreshEmptyState();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_download_history;
    }

    @Override
    public final void initData(Bundle bundle) {
        // A new filter is created on each initData call, and loadPage passes it to every page
        // request.
        filterModel = ConfigFactory.createFilter();

        androidx.fragment.app.FragmentActivity activity = getActivity();
        PageCallback pageCallback = new PageCallback();
        pageCallback.fragmentRef = new WeakReference<>(this);

        // loadPage later reads this callback's presenter as a TaskContext, so requests only run
        // after this line.
        pageLoader = new SizeLoadCallback(activity, pageCallback);

        LoadingCallback loadingCallback = new LoadingCallback();
        loadingCallback.fragmentRef = new WeakReference<>(this);
        // LoadingCallback shows a modal progress dialog when its request starts and dismisses it
        // on success or error.
        pageRequester = new MultiResultHandler(loadingCallback);

        // Must be created before setupAdapter, which copies it into adapter.selectListener;
        // created afterwards, the adapter would hold null.
        scrollListener = new ToolbarActionHandler(3, this);
        setupAdapter();

        // Runs after setupAdapter because PageCallback.onSuccess writes into the adapter.
        loadPage();

        // Subscribes to request codes 203 and 301 with DownloadItemModel payloads. Each handler is
        // given this fragment.
        subscribeRequest(203, DownloadItemModel.class, new ActivityActionHandler(this));
        subscribeRequest(301, DownloadItemModel.class, new MultiEventListener(this));
    }

    @Override
    public final void afterInit() {
        // swipeRefresh is bound in initView; the refresh listener is attached here.
        swipeRefresh.setOnRefreshListener(new FragmentRefreshListener(this));
    }

    @Override
    public final void initView() {
        statusContainer = (RelativeLayout) findView(R.id.status_holder);
        recyclerView = (RecyclerView) findView(R.id.history_recyclerview);
        swipeRefresh = (MySwipeRefreshLayout) findView(R.id.swipeRefresh);

        historyActivity = (HistoryActivity) getActivity();
        // enableRefresh and startRefresh later check historyActivity before using this controller,
        // but not the controller itself.
        pagingHelper = historyActivity.getController();

        // The status layout is placed in statusContainer, uses layout_status_content for its
        // content, and uses MultiActionListener code 2 as its config.
        StatusLayoutManager.Builder builder = StatusLayoutManager.builder(getActivity());
        builder.useDefaults();
        builder.container = statusContainer;
        builder.setContentLayout(R.layout.layout_status_content);
        builder.config = new MultiActionListener(2, this);
        loadingView = builder.build();

        // Needs historyActivity, which is set above; otherwise the toolbar is skipped.
        setupToolbar();
    }

    /**
     * Does nothing until initData has created the field pageLoader. onStart on the task context's
     * downloadCache is called on the calling thread before the loader is queued. The local
     * variable pageLoader hides the field of the same name.
     */
    public final void loadPage() {
        if (pageLoader != null) {
            int page = pageNumber;
            FilterContentModel filterContentModel = filterModel;
            TaskContext taskContext = (TaskContext) pageLoader.presenter;
            taskContext.downloadCache.onStart();
            DownloadItemLoader pageLoader = new DownloadItemLoader(page, filterContentModel, taskContext, false);
            AppExecutors.AppExecutorsHolder.executor.execute(pageLoader);
        }
    }

    /**
     * Reverses startRefresh: re-enables swipe-to-refresh and hides the controller's bars.
     */
    public final void enableRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }

        if (historyActivity != null) {
            pagingHelper.hideBars();
        }
    }

    public final void setupAdapter() {
        // The adapter is keyed by "home-" followed by the localized load_new_content string.
        adapter = new DownloadItemAdapter("home-" + ResourceHelper.AppContextHolder.resources.getString(R.string.load_new_content), getActivity());

        adapter.selectListener = scrollListener;
        // Load-more is switched on only when the adapter provides a load-more item. The fragment
        // still registers as the listener either way.
        app.widget.LoadMoreItem loadMoreModule = adapter.getLoadMoreItem();
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreEnabled(true);
        }
        adapter.setLoadMoreListener(this);

        // The span count comes from TwitterShareHelper. onConfigurationChanged builds the same
        // kind of manager again, so the column count is recomputed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), TwitterShareHelper.getSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.itemClickListener = new ItemClickHandler(3, this);
    }

    /**
     * Runs only when the adapter has at least one item: it preloads an ad and, if the activity is
     * still alive, sets up its ads. An empty or null list does nothing.
     */
    public final void refreshEmptyState() {
        if (adapter != null) {
            List data = adapter.data;
            if (data != null && data.size() > 0) {
                AdLoader.Holder.instance.preload();
                if (IntentHelper.isActivityAlive(historyActivity)) {
                    historyActivity.setupAds();
                }
            }
        }
    }

    /**
     * Resets the page and scroll position but loads nothing. A new adapter is built only if there
     * is none.
     */
    public final void resetPaging() {
        pageNumber = 1;

        RecyclerView recycler = recyclerView;
        if (recycler != null) {
            recycler.scrollToPosition(0);
        }

        if (adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Ignored until a first page has arrived. Example: after page 2 returns with a non-blank next,
     * pageNumber becomes 3 and loadPage fetches it. A blank next marks the end of loading instead.
     */
    @Override
    public final void onLoadMore() {
        if (currentPage != null) {
            String currentPageUrl = currentPage.getNext();
            if (ValueProvider.isBlank(currentPageUrl)) {
                adapter.showLoadMoreEnd();
            } else {
                pageNumber++;
                loadPage();
            }
        }
    }

    public final void setupToolbar() {
        if (IntentHelper.isActivityAlive(historyActivity)) {
            Toolbar toolbar = historyActivity.toolbar;
            if (toolbar != null) {
                // The menu is cleared first, so repeated calls do not add menu_filter's items
                // twice.
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_filter);
                CallbackAdapter adapter = new CallbackAdapter(this);
                toolbar.setOnMenuItemClickListener(adapter);
            }
        }
    }

    /**
     * Disables swipe-to-refresh and shows the controller's bars with a message bar, a primary
     * action and a secondary action. The activity is read through the controller's holder and may
     * already be gone, in which case the message bar is skipped.
     */
    public final void startRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }

        if (historyActivity != null) {
            pagingHelper.showBars();
            SlidingBarActivity.SlidingBarController slidingBarController = pagingHelper;
            MenuClickHandler menuClickHandler = new MenuClickHandler(this, 2);
            SlidingBarActivity activity = slidingBarController.holder.get();
            if (activity != null) {
                int flag = SlidingBarActivity.DEFAULT_FLAG;
                activity.showMessageBar(2131034213, 2131034213, -1, menuClickHandler);
            }

            PanelClickListener panelClickListener = new PanelClickListener(2, this);
            pagingHelper.showPrimaryAction(panelClickListener);

            pagingHelper.showSecondaryAction(new HelpClickHandler(this, 2));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // A new layout manager is built so the span count is read again for the new
            // configuration.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), TwitterShareHelper.getSpanCount());
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Stores the progress dialog it shows so onSuccess and onError can dismiss it. A dismiss that
     * throws is printed and ignored.
     */
    public static final class LoadingCallback implements DownloadListCallback {

        public WeakReference<History_PhotoFragment> fragmentRef;
        public ProgressDialog loadingDialog;

        @Override
        public final void onError(int errorCode, String errorMessage) {
            BaseDialog baseDialog = loadingDialog;
            if (baseDialog != null) {
                try {
                    baseDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            BaseDialog baseDialog = loadingDialog;
            if (baseDialog != null) {
                try {
                    baseDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onStart() {
            // No dialog is shown if the fragment has already been collected.
            History_PhotoFragment History_photofragment = fragmentRef.get();
            if (History_photofragment == null) {
                return;
            }

            androidx.fragment.app.FragmentActivity context = History_photofragment.getActivity();
            String loadingText = ResourceHelper.AppContextHolder.resources.getString(R.string.loading);

            ProgressDialog progressDialog = null;
            try {
                // The dialog is shown only for a live activity. If showing it throws,
                // loadingDialog stays null and the later dismiss is skipped.
                if (IntentHelper.isActivityAlive(context)) {
                    ProgressDialog progDialog = new ProgressDialog(context);
                    progDialog.setTitleText(loadingText);
                    progDialog.setCancelable(false);
                    progressDialog = progDialog;
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog = null;
            }

            loadingDialog = progressDialog;
        }
    }

    /**
     * Delivers page results and errors to the fragment it references weakly.
     */
    public static final class PageCallback implements DownloadCacheStore {

        public WeakReference<History_PhotoFragment> fragmentRef;

        @Override
        public final void onStart() {
            History_PhotoFragment History_photofragment = fragmentRef.get();
            if (History_photofragment != null) {
                // The full-screen loading view appears only on a first load that is not a
                // pull-to-refresh; later pages and refreshes leave the content in place.
                if (!History_photofragment.swipeRefresh.isRefreshing()) {
                    if (History_photofragment.currentPage == null) {
                        History_photofragment.loadingView.showLoading();
                    }
                }
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            // Cast before the weak-reference check, so a result of another type throws even after
            // the fragment is gone.
            DownloadedObjectPageModel pageResponse = (DownloadedObjectPageModel) obj;

            History_PhotoFragment History_photofragment = fragmentRef.get();
            if (History_photofragment == null) {
                return;
            }
            // Stored so onLoadMore can read next from this page.
            History_photofragment.currentPage = pageResponse;
            History_photofragment.recyclerView.setVisibility(View.VISIBLE);
            History_photofragment.loadingView.showContent();
            History_photofragment.swipeRefresh.setRefreshing(false);
            List<DownloadItemModel> results = pageResponse.getResults();

            // While the controller is shown and animating, each incoming item is marked selected;
            // the value passed is always true here because of the surrounding check.
            if (History_photofragment.pagingHelper.isShown()) {
                for (DownloadItemModel received : results) {
                    if (History_photofragment.pagingHelper.isAnimating()) {
                        received.setSelected(History_photofragment.pagingHelper.isAnimating());
                    }
                }
            }

            // Page 1 replaces the list; for example, a refresh back to page 1 clears the old
            // items, while page 3 appends to pages 1 and 2.
            if (History_photofragment.pageNumber == 1) {
                History_photofragment.adapter.data.clear();
            }

            History_photofragment.adapter.addItems(results);
            History_photofragment.adapter.notifyLoadFinished();

            // Under the same shown-and-animating condition, scrollListener.onDismiss() is called
            // after the items are added.
            if (History_photofragment.pagingHelper.isShown() && History_photofragment.pagingHelper.isAnimating()) {
                if (History_photofragment.scrollListener != null) {
                    History_photofragment.scrollListener.onDismiss();
                }
            }

            // Runs the ad setup now that the list may contain items.
            History_photofragment.refreshEmptyState();
        }

        @Override
        public final void onError(int errorCode, String errorMessage) {
            History_PhotoFragment History_photofragment = fragmentRef.get();
            if (History_photofragment == null) {
                return;
            }

            // Code 510 resets paging and shows the empty view. Codes 520 and 530 only end
            // load-more. Any other code hides the list, stops the refresh indicator and shows
            // errorMessage in a toast.
            switch (errorCode) {
                case 510: {
                    History_photofragment.resetPaging();
                    History_photofragment.swipeRefresh.setRefreshing(false);
                    History_photofragment.loadingView.showEmpty();
                }
                break;
                case 520: {
                    History_photofragment.adapter.showLoadMoreEnd();
                }
                break;
                case 530: {
                    History_photofragment.adapter.showLoadMoreEnd();
                }
                break;
                default: {
                    // The list stays hidden until a later onSuccess sets it visible again.
                    History_photofragment.recyclerView.setVisibility(View.GONE);
                    History_photofragment.swipeRefresh.setRefreshing(false);
                    ToastUtils.showToast(errorMessage);
                    break;
                }
            }
        }
    }
}
