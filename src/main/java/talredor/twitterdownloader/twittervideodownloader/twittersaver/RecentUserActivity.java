/*
 * Shows DownloadUserModel entries a page at a time in a recycler view, with a sliding selection
 * bar for multi-select. initialize builds the parts in order: a page listener inside a TaskContext
 * held by a SizeLoadCallback, a loading-dialog listener behind a MultiResultHandler, the selection
 * tracker, the adapter, a subscription for request 303, and finally the first fetch. fetchUsers
 * runs a DownloadUserLoader on the shared executor, and RecentUserPageListener replaces or appends
 * adapter items according to pageNumber. Both listeners hold the activity through a WeakReference
 * and do nothing once it has been collected.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.adapter.QuickAdapter;
import app.download.ui.DownloadUserAdapter;
import app.ads.AdLoader;
import app.download.permission.BaseMainActivity;
import app.download.permission.SlidingBarActivity;
import app.callback.ResultCallback;
import common.ConfigFactory;
import app.measurement.ValueProvider;
import app.ui.ProgressDialog;
import app.executor.AppExecutors;
import app.ui.handlers.ActivityActionHandler;
import app.ui.handlers.DialogClickHandler;
import app.ui.handlers.MenuClickHandler;
import app.ui.handlers.MultiDismissListener;
import app.ui.handlers.MultiResultHandler;
import app.ui.handlers.PickerCallback;
import app.ui.handlers.ToolbarActionHandler;
import listener.SlidingBarListener;
import app.download.loader.DownloadUserLoader;
import app.download.loader.TaskContext;
import app.widget.LoadMoreItem;
import app.tasks.SizeLoadCallback;
import app.presenter.ItemActionPresenter;
import query.TweetQueryBuilder;
import app.util.ResourceHelper;
import common.ToastUtils;
import app.tasks2.ClickDispatcher;
import app.util.IntentHelper;
import views.LoadMoreView;
import app.ui2.StatusLayoutManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadUserModel;
import com.android.model.DownloadedUserPageModel;
import com.android.model.FilterContentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecentUserActivity extends SlidingBarActivity implements SlidingBarListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView userRecyclerView;
    public DownloadUserAdapter userAdapter;
    public RelativeLayout anchorLayout;
    public StatusLayoutManager loadingView;
    public static final int FIRST_PAGE_INDEX = 0;

    public SizeLoadCallback pageLoader;
    /**
     * The last page received. A blank next value on it stops loadNextPage, and while it is null,
     * onStart treats a load as the initial one.
     */
    public DownloadedUserPageModel currentPage;
    public FilterContentModel filterModel;
    public FloatingActionButton floatingButton;
    /**
     * The 1-based page requested next. A result that arrives while this is 1 replaces the list
     * instead of appending to it.
     */
    public int pageNumber = 1;
    /**
     * When true, leaving through back sets result code 70; initialize clears it.
     */
    public volatile boolean resultChanged = false;
    public ImageView backButton;
    public ToolbarActionHandler selectionTracker;
    public MultiResultHandler userDataSource;
    public ArrayList selectedUsers;

    /**
     * Reloads nothing: it only re-enables the refresh layout and hides the selection bars.
     */
    @Override
    public final void onRefresh() {
        stopRefreshing();
    }

    /**
     * true means the selection bar slid in: the load-more button is hidden, the tracker's
     * onDismiss runs, and the adapter enters select mode and redraws. On false the button comes
     * back and select mode ends, but the adapter is not redrawn.
     */
    @Override
    public final void onSlideStateChanged(boolean state) {
        if (state) {
            if (floatingButton != null && floatingButton.isShown()) {
                floatingButton.hide();
            }
        } else {
            if (floatingButton != null && !floatingButton.isShown()) {
                floatingButton.show();
            }
        }
        if (state && selectionTracker != null) {
            selectionTracker.onDismiss();
        }
        if (userAdapter != null) {
            userAdapter.selectMode = state;
            if (state) {
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies the bar's all-or-none state to every loaded item, redraws, and calls the adapter's
     * selectListener, which setupAdapter set to selectionTracker. It is skipped once the activity
     * is no longer alive.
     */
    @Override
    public final void onBarStateChanged(boolean state) {
        if (IntentHelper.isActivityAlive(this)) {
            if (userAdapter != null) {
                // The cast assumes every adapter item is a DownloadUserModel.
                for (DownloadUserModel model : (List<DownloadUserModel>) userAdapter.items) {
                    model.setSelected(state);
                }
                userAdapter.notifyDataSetChanged();
                if (userAdapter.selectListener != null) {
                    userAdapter.selectListener.onDismiss();
                }
            }
        }
    }

    /**
     * Calls the page listener's onStart on the calling thread, then runs a loader for the current
     * pageNumber and filter on the shared executor; the result comes back through the same
     * listener. Does nothing until initialize has created pageLoader.
     */
    public final void fetchUsers() {
        if (pageLoader != null) {
            TaskContext taskContext = (TaskContext) pageLoader.taskContext;
            taskContext.userCallbacks.onStart();
            AppExecutors.AppExecutorsHolder.executor.execute(new DownloadUserLoader(taskContext, pageNumber, filterModel));
        }
    }

    /**
     * Re-enables pull-to-refresh and, if the activity is still alive, hides the selection bars.
     */
    public final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);

        }
        if (IntentHelper.isActivityAlive(this)) {
            getController().hideBars();
        }
    }


    /**
     * Creates the adapter with no initial data, attaches a load-more footer and registers this
     * activity as the load-more listener, so the adapter can call loadNextPage. selectionTracker
     * must exist before this runs, which is why initialize creates it first.
     */
    public final void setupAdapter() {
        DownloadUserAdapter adapter = new DownloadUserAdapter(2131492971, null);
        adapter.activity = this;
        LoadMoreView loadMoreView = new LoadMoreView();
        // getLoadMoreItem may return null, so both uses are guarded.
        LoadMoreItem helper = adapter.getLoadMoreItem();
        if (helper != null) {
            helper.loadMoreView = loadMoreView;
        }
        adapter.setQueryBuilder(new TweetQueryBuilder());
        userAdapter = adapter;
        adapter.selectListener = selectionTracker;
        LoadMoreItem helper2 = adapter.getLoadMoreItem();

        if (helper2 != null) {
            helper2.setLoadMoreEnabled(true);
        }

        userAdapter.setLoadMoreListener(this);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        userRecyclerView.setLayoutManager(linearLayout);

        userRecyclerView.setAdapter(userAdapter);
        // Item clicks go to a ClickDispatcher built with mode 2 and this activity.
        userAdapter.itemClickListener = new ClickDispatcher(2, this);
    }


    @Override
    public final void loadNextPage() {
        DownloadedUserPageModel page = currentPage;
        if (page != null) {
            if (ValueProvider.isBlank(page.getNext())) {
                userAdapter.showLoadMoreEnd();
                return;
            }
            pageNumber++;
            fetchUsers();
        }
    }

    /**
     * Acts only when the adapter holds at least one item: it calls createInters on the shared
     * AdLoader and, while the activity is alive, setupAds. A missing or empty list does nothing.
     * It runs on every resume and after each page.
     */
    public final void refreshIfNeeded() {
        QuickAdapter uAdapter = userAdapter;
        if (uAdapter != null) {
            List items = uAdapter.items;
            if (items != null && items.size() > 0) {
                AdLoader.InstanceHolder.INSTANCE.createInters();
                if (IntentHelper.isActivityAlive(this)) {
                    setupAds();
                }
            }
        }
    }

    /**
     * Goes back to page 1 and scrolls to the top. The adapter is created only if it is missing, so
     * existing items stay until the next page-1 result clears them.
     */
    public final void resetToFirstPage() {
        pageNumber = 1;
        RecyclerView userRListView = userRecyclerView;
        if (userRListView != null) {
            userRListView.scrollToPosition(FIRST_PAGE_INDEX);
        }
        if (userAdapter == null) {
            setupAdapter();
        }
    }

    /**
     * When the selection bar is shown, the first back press only hides it. A later press leaves
     * the screen, setting result 70 if resultChanged is true.
     */
    @Override
    public final void onBackPressed() {
        if (getController().isShown()) {
            stopRefreshing();
            return;
        }
        if (resultChanged) {
            setResult(70);
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshIfNeeded();
    }


    @Override
    public final int getLayoutId() {
        return R.layout.litev_recentuser_;
    }

    @Override
    public final void initViews() {
        BaseMainActivity.setSkipAdsOff();
        backButton = findViewById(R.id.settings_back);
        refreshLayout = findViewById(R.id.recent_refresh_layout);
        anchorLayout = findViewById(R.id.recent_anchor_layout);
        userRecyclerView = findViewById(R.id.recent_user_listviewer);
        floatingButton = findViewById(R.id.recent_load_more_userbutton);
        // The status layout wraps anchorLayout using default views and the loading-images content
        // layout, with a MultiDismissListener as its config.
        StatusLayoutManager.Builder builderLd = StatusLayoutManager.builder(this);
        builderLd.useDefaults();
        builderLd.container = anchorLayout;
        builderLd.setContentLayout(R.layout.litev_loadingimages_);
        builderLd.config = new MultiDismissListener(this);
        loadingView = builderLd.build();
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {
        // Resets the flag so that back reports a change only after this screen has run.
        resultChanged = false;
        filterModel = ConfigFactory.createFilter();
        // Wiring order matters: fetchUsers reads the page listener through
        // pageLoader.taskContext.userCallbacks, so pageLoader must be set before the fetch at the
        // end.
        RecentUserPageListener pageListener1 = new RecentUserPageListener();
        pageListener1.activityRef = new WeakReference<>(RecentUserActivity.this);
        SizeLoadCallback pageLoader1 = new SizeLoadCallback();
        TaskContext taskContext = new TaskContext();
        taskContext.userCallbacks = pageListener1;
        taskContext.activity = RecentUserActivity.this;
        pageLoader1.taskContext = taskContext;
        RecentUserActivity.this.pageLoader = pageLoader1;
        // The loading listener is given to an ItemActionPresenter wrapped by userDataSource; its
        // onStart shows a progress dialog.
        RecentUserLoadingListener loadingListener = new RecentUserLoadingListener();
        loadingListener.activityRef = new WeakReference<>(RecentUserActivity.this);
        MultiResultHandler userDataSource2 = new MultiResultHandler();
        ItemActionPresenter oApi = new ItemActionPresenter();
        oApi.loadingListener = loadingListener;
        userDataSource2.wrapped = oApi;
        RecentUserActivity.this.userDataSource = userDataSource2;
        RecentUserActivity.this.selectionTracker = new ToolbarActionHandler(1, RecentUserActivity.this);
        RecentUserActivity.this.setupAdapter();
        // Request 303 results arrive as DownloadUserModel and go to a PickerCallback with mode 1.
        RecentUserActivity.this.subscribeRequest(303, DownloadUserModel.class, new PickerCallback(1, RecentUserActivity.this));
        RecentUserActivity.this.fetchUsers();
    }

    @Override
    public final void bindListeners() {
        // Pull-to-refresh is routed to ActivityActionHandler, not to onRefresh.
        refreshLayout.setOnRefreshListener(new ActivityActionHandler(RecentUserActivity.this));
        floatingButton.setOnClickListener(new DialogClickHandler(0, RecentUserActivity.this));
        backButton.setOnClickListener(new MenuClickHandler(RecentUserActivity.this, 0));
    }

    /**
     * Receives the page results started by fetchUsers. onSuccess stores the page, shows the list,
     * replaces the items when pageNumber is 1 and appends them otherwise, keeps select-all in
     * effect for new rows, then lets refreshIfNeeded set up ads.
     */
    public static final class RecentUserPageListener implements ResultCallback {

        public WeakReference<RecentUserActivity> activityRef;

        @Override
        public final void onSuccess(Object data) {
            DownloadedUserPageModel model = (DownloadedUserPageModel) data;
            RecentUserActivity ref = activityRef.get();
            if (ref == null) {
                return;
            }
            ref.currentPage = model;
            ref.userRecyclerView.setVisibility(View.VISIBLE);
            ref.refreshLayout.setRefreshing(false);
            ref.loadingView.showLoading();
            List<DownloadUserModel> users = model.getResults();
            // Keep new items selected while everything is selected
            if (ref.getController().isShown()) {
                for (DownloadUserModel user : users) {
                    if (ref.getController().isAnimating()) {
                        user.setSelected(ref.getController().isAnimating());
                    }
                }
            }
            // Replacing on page 1 means a reload after resetToFirstPage does not duplicate rows.
            if (ref.pageNumber == 1) {
                ref.userAdapter.items.clear();
            }
            ref.userAdapter.addItems(users);
            ref.userAdapter.notifyLoadFinished();
            // Update toolbar
            if (ref.getController().isShown() && ref.getController().isAnimating() && ref.selectionTracker != null) {
                ref.selectionTracker.onDismiss();
            }
            ref.refreshIfNeeded();
        }

        @Override
        public final void onError(int code, String message) {
            RecentUserActivity ref = activityRef.get();
            if (ref == null) {
                return;
            }
            // 510 resets to page 1 and shows the content view; 520 and 530 both show the
            // end-of-list footer. Any other code stops refreshing, hides the list and shows the
            // message as a toast.
            switch (code) {
                case 510: {
                    ref.resetToFirstPage();
                    ref.refreshLayout.setRefreshing(false);
                    ref.loadingView.showContent();
                    break;
                }
                case 520: {
                    ref.userAdapter.showLoadMoreEnd();
                    break;
                }
                case 530: {
                    ref.userAdapter.showLoadMoreEnd();
                    break;
                }
                default: {
                    ref.refreshLayout.setRefreshing(false);
                    ref.userRecyclerView.setVisibility(View.GONE);
                    ToastUtils.showToast(message);
                    break;
                }
            }
        }

        @Override
        public final void onStart() {
            RecentUserActivity ref = activityRef.get();
            // Changes the status layout only for an initial load, that is, when no page has
            // arrived and no pull-to-refresh is running.
            if (ref != null && !ref.refreshLayout.isRefreshing() && ref.currentPage == null) {
                ref.loadingView.showError();
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog, titled with the loading message, when a load starts,
     * and dismisses it on success or error; exceptions during dismiss are printed. pDialog holds
     * the dialog from the latest onStart.
     */
    public static final class RecentUserLoadingListener implements ResultCallback {

        public WeakReference<RecentUserActivity> activityRef;
        public ProgressDialog pDialog;

        @Override
        public final void onSuccess(Object data) {
            if (pDialog != null) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onError(int code, String message) {
            if (pDialog != null) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onStart() {
            RecentUserActivity ref = activityRef.get();
            if (ref == null) {
                return;
            }
            // Stays null when the activity is not alive, so later dismiss calls are skipped.
            ProgressDialog dialog = null;
            String tm = ResourceHelper.AppContextHolder.INSTANCE.getString(R.string.msg_loading);
            try {
                if (IntentHelper.isActivityAlive(ref)) {
                    dialog = new ProgressDialog(ref);
                    dialog.setTitleText(tm);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If showing fails, pDialog becomes null, so success and error skip the dismiss.
                dialog = null;
            }
            pDialog = dialog;
        }
    }
}
