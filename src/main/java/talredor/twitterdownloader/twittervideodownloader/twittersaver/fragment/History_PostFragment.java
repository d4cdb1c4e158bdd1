/*
 * Shows a paged, pull-to-refresh list of download history entries (DownloadModel) in a vertical
 * RecyclerView, with a selection mode driven by the sliding-bar controller of the host
 * HistoryActivity. initData builds the loader around a PostPageCallback, then loadPage starts a
 * DownloadModelLoader on the shared executor. onLoadMore raises pageNumber and calls loadPage
 * again for as long as the last DownloadPageModel reports a non-blank next value. pageNumber
 * decides whether an arriving page replaces the list (page 1) or is appended to it.
 * PostProgressHandler shows a blocking dialog around actions run by the ItemActionPresenter inside
 * listController, and both callbacks reach the fragment only through weak references.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import app.tasks.SizeLoadCallback;

import app.ui2.StatusLayoutManager;

import common.ConfigFactory;
import app.measurement.ValueProvider;

import app.ui.handlers.ListenerCallback;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.MultiActionListener;
import app.ui.handlers.MultiResultHandler;
import app.ui.handlers.ToolbarActionHandler;
import app.ui.handlers.CallbackHandler;
import app.ui.handlers.ViewActionListener;

import app.ads.AdLoader;
import app.ads.FragmentRefreshListener;

import app.download.ui.DownloadListAdapter2;

import app.download.permission.SlidingBarActivity;

import app.listeners.DialogActionListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;

import app.ui.ProgressDialog;

import app.purchase.CallbackAdapter;

import app.util.IntentHelper;

import app.presenter.ItemActionPresenter;

import app.widget.LoadMoreListener;
import app.widget.LoadMoreItem;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import app.download.loader.DownloadModelLoader;
import app.download.loader.TaskContext;

import app.paging.PageCacheStore;

import app.callback.ResultCallback;

import app.executor.AppExecutors;

import app.util.ResourceHelper;
import common.ToastUtils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class History_PostFragment extends MyBaseFragment implements LoadMoreListener {

    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public DownloadListAdapter2 adapter;
    public MySwipeRefreshLayout swipeRefreshLayout;
    public MultiActionCallback pagingHelper;
    /**
     * 1-based page index handed to the loader; a page that arrives while this is 1 clears the
     * adapter first, so setting it back to 1 turns the next load into a full replace.
     */
    public int pageNumber = 1;
    /**
     * Last page received by PostPageCallback.onSuccess; it stays null until the first success,
     * which makes onLoadMore a no-op and lets PostPageCallback.onStart tell the first load from
     * later ones.
     */
    public DownloadPageModel pageModel;
    public SlidingBarActivity.SlidingBarController selectionHelper;
    public FilterContentModel filterModel;
    public StatusLayoutManager loadingView;
    /**
     * Created in initData; loadPage reads its taskContext and skips loading while this is null.
     */
    public SizeLoadCallback dataLoader;
    public ArrayList items;
    /**
     * Holds the ItemActionPresenter whose handler is the PostProgressHandler built in initData.
     */
    public MultiResultHandler listController;
    public HistoryActivity activity;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // adapter is null until setupAdapter runs, so a configuration change before initData does
        // nothing.
        if (adapter != null) {
            for (DownloadModel downloadModel : (List<DownloadModel>) adapter.data) {
                // Resets the cached row count on every model so rows are laid out again for the
                // new configuration; the following notify rebinds all rows.
                downloadModel.resetViewRowCount();
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-checks ads each time the fragment returns to the foreground, but only once the list
        // has items.
        syncActivityState();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.history_post_fragment;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        filterModel = ConfigFactory.createFilter();
        PostPageCallback postPageCallback = new PostPageCallback();
        // Weak reference so a loader that finishes after the fragment is gone neither keeps it
        // alive nor touches its views; the callback then returns early.
        postPageCallback.fragmentRef = new WeakReference<>(this);
        dataLoader = new SizeLoadCallback(getActivity(), postPageCallback);

        PostProgressHandler postProgressHandler = new PostProgressHandler();
        postProgressHandler.fragmentRef = new WeakReference<>(this);
        MultiResultHandler multiResultHandler = new MultiResultHandler();
        ItemActionPresenter itemActionPresenter = new ItemActionPresenter();
        itemActionPresenter.handler = postProgressHandler;
        multiResultHandler.wrapped = itemActionPresenter;
        listController = multiResultHandler;
        // pagingHelper must exist before setupAdapter, which hands it to the adapter as its
        // selection listener.
        pagingHelper = new MultiActionCallback(6, this);

        // setupAdapter dereferences recyclerView, so initView must already have run.
        setupAdapter();
        loadPage();
        // Registers listeners for request codes 202 and 300 with DownloadModel payloads and 301
        // with DownloadItemModel payloads.
        subscribeRequest(202, DownloadModel.class, new ListenerCallback(1, this));
        subscribeRequest(300,DownloadModel.class,new MultiActionListener(3,this));
        subscribeRequest(301, DownloadItemModel.class, new FragmentRefreshListener(this));

    }

    /**
     * Shows a non-cancelable progress dialog titled with R.string.lib_down_deleting when an action
     * starts, and dismisses it on success or error.
     */
    public static final class PostProgressHandler implements ResultCallback {

        public WeakReference<History_PostFragment> fragmentRef;
        public ProgressDialog progressDialog;

        @Override
        public final void onError(int code, String message) {
            // progressDialog is null when onStart never ran or could not show a dialog; a failure
            // while dismissing is printed and swallowed, so the callback never throws.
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
            // Same dismissal as onError; the field keeps the dismissed dialog until the next
            // onStart replaces it.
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
            History_PostFragment fragment = fragmentRef.get();
            // If the fragment is gone, no dialog is created and progressDialog keeps its previous
            // value.
            if (fragment == null) {
                return;
            }
            FragmentActivity context = fragment.getActivity();
            String msg = ResourceHelper.AppContextHolder.resources.getString(R.string.lib_down_deleting);

            ProgressDialog dialog;
            try {
                // A dialog is built only for a live activity; otherwise, or if showing throws,
                // progressDialog becomes null so the later dismiss is skipped.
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
        // The pull-to-refresh listener is attached here, after the views are bound.
        swipeRefreshLayout.setOnRefreshListener(new CallbackHandler(6, this));
    }

    @Override
    public final void initView() {
        rootLayout = (RelativeLayout) findView(R.id.rlRoot);
        recyclerView = (RecyclerView) findView(R.id.rv_collection);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.swipeRefreshLayout);

        // The cast requires HistoryActivity as host; selectionHelper is taken from it, so later
        // activity != null checks also cover selectionHelper.
        activity = (HistoryActivity) getActivity();
        selectionHelper = activity.getController();

        StatusLayoutManager.Builder builder = StatusLayoutManager.builder(getActivity());
        builder.useDefaults();
        builder.container = rootLayout;
        builder.setContentLayout(R.layout.fragment_load);
        builder.config = new CallbackAdapter(this);
        // The status layout wraps rootLayout, and PostPageCallback switches it through
        // showLoading, showContent and showError.
        loadingView = builder.build();

        // Runs after activity is assigned, because the menu lives on the activity's toolbar.
        setupToolbar();
    }


    public final void loadPage() {

        // A null loader, which is the case before initData, means no load is started.
        SizeLoadCallback dataLoader = this.dataLoader;
        if (dataLoader != null) {
            int page = pageNumber;
            FilterContentModel filter = filterModel;
            TaskContext taskContext = (TaskContext) dataLoader.taskContext;
            // notify the page callback, then load the page in the background
            taskContext.pageCache.onStart();
            // The loader gets the current page and filter together with the same taskContext.
            AppExecutors.Holder.instance.execute(new DownloadModelLoader(page, filter, taskContext, true));
        }

    }

    /**
     * Leaves selection mode by turning pull-to-refresh back on and hiding the selection bars.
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

        // Adapter label: "home-" followed by the R.string.int_chaodownloadslist text.
        String fromName = "home-" + ResourceHelper.AppContextHolder.resources.getString(R.string.int_chaodownloadslist);


        adapter = new DownloadListAdapter2(getActivity(), fromName, false);
        adapter.selectionListener = pagingHelper;
        LoadMoreItem loadMoreHelper = adapter.getLoadMoreItem();
        // getLoadMoreItem may return null; load-more is then left as the adapter set it, but this
        // fragment is still registered as its listener.
        if (loadMoreHelper != null) {
            loadMoreHelper.setLoadMoreEnabled(true);
        }
        adapter.setLoadMoreListener(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new ToolbarActionHandler(4, this);

    }

    /**
     * Starts the shared AdLoader and asks a live activity to set up ads, but only when the adapter
     * holds at least one item; a null or empty list leaves ads untouched.
     */
    public final void syncActivityState() {

        if (adapter == null) return;

        List<DownloadModel> list = adapter.data;
        if (list == null) return;

        int size = list.size();
        if (size <= 0) return;

        AdLoader.Holder.instance.load();
        if (IntentHelper.isActivityAlive(activity)) {
            activity.setupAds();
        }
    }

    /**
     * Prepares a fresh first page without loading it: the list scrolls to the top, and with
     * pageNumber at 1 the next successful load clears the rows. The adapter is rebuilt only if it
     * is missing.
     */
    public final void resetPaging() {
        pageNumber = 1;
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (adapter == null) {
            setupAdapter();
        }
    }

    /**
     * Example: page 1 arrives with a non-blank next value, so pageNumber becomes 2 and page 2 is
     * requested, and PostPageCallback later appends it. A blank next shows the end-of-list footer
     * instead and leaves pageNumber unchanged.
     */
    @Override
    public final void onLoadMore() {

        final DownloadPageModel downloadListModel = pageModel;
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
     * Receives page results for this fragment, merges each page into the adapter, and maps error
     * codes and the start of a load onto the refresh spinner and the status layout.
     */
    public static final class PostPageCallback implements PageCacheStore {

        public WeakReference<History_PostFragment> fragmentRef;

        @Override
        public final void onSuccess(Object data) {

            // Unchecked cast, so the loader must deliver a DownloadPageModel here.
            DownloadPageModel downloadListModel = (DownloadPageModel) data;

            History_PostFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Stored before merging so onLoadMore follows this page's next value.
            fragment.pageModel = downloadListModel;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.loadingView.showLoading();

            List<DownloadModel> list = downloadListModel.getResults();

            SlidingBarActivity.SlidingBarController c = fragment.selectionHelper;
            boolean shown = c.isShown();
            // While the selection bars are shown and the controller reports animating, the new
            // rows are marked selected to match selection mode.
            if (shown) {
                Iterator<DownloadModel> itr = list.iterator();
                while (itr.hasNext()) {
                    DownloadModel downloadModel = itr.next();
                    if (fragment.selectionHelper.isAnimating()) {
                        downloadModel.setSelected(fragment.selectionHelper.isAnimating());
                    }
                }

            }
            // Page 1 means an initial load or a load after resetPaging, so the old rows are
            // dropped; later pages are appended.
            if (fragment.pageNumber == 1) {
                fragment.adapter.data.clear();
            }
            fragment.adapter.addData(list);
            fragment.adapter.notifyLoadFinished();

            // Under the same condition as the marking above, pagingHelper's onDismiss runs after
            // the new rows are added.
            if (fragment.selectionHelper.isShown() && fragment.selectionHelper.isAnimating()) {
                MultiActionCallback c2 = fragment.pagingHelper;
                if (c2 != null) {
                    c2.onDismiss();
                }
            }
            // The list may have gone from empty to non-empty, so ads are re-checked.
            fragment.syncActivityState();

        }

        @Override
        public final void onError(int code, String msg) {

            History_PostFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (code) {
                // 510 returns to page 1 at the top, stops the refresh spinner and shows the
                // content state.
                case 510:
                    fragment.resetPaging();
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.loadingView.showContent();
                    break;
                // 520 and 530 only end load-more, and the rows already shown stay.
                case 520:
                    fragment.adapter.showLoadMoreEnd();
                    break;
                case 530:
                    DownloadListAdapter2 adapter1 = fragment.adapter;
                    adapter1.showLoadMoreEnd();
                    break;
                // Any other code stops refreshing, hides the list and shows msg as a toast.
                default:
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.recyclerView.setVisibility(View.GONE);
                    ToastUtils.show(msg);
            }

        }

        @Override
        public final void onStart() {
            History_PostFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The status layout is switched only when no pull-to-refresh is running and no page
            // has arrived yet, which is the initial load; later loads keep the current view.
            boolean refreshing = fragment.swipeRefreshLayout.isRefreshing();
            if (!refreshing) {
                if (fragment.pageModel == null) {
                    fragment.loadingView.showError();
                }
            }
        }
    }

    public final void setupToolbar() {
        // Needs a live activity with a toolbar; the menu is cleared first so repeated calls do not
        // stack duplicate items.
        if (IntentHelper.isActivityAlive(activity) && activity.toolbar != null) {
            Menu menu = activity.toolbar.getMenu();
            menu.clear();
            activity.toolbar.inflateMenu(R.menu.main_post);

            ViewActionListener viewActionListener = new ViewActionListener(this);
            activity.toolbar.setOnMenuItemClickListener(viewActionListener);

        }
    }

    /**
     * Enters multi-select: pull-to-refresh is disabled so a pull cannot start a reload, then the
     * selection bars, a message bar and the primary and secondary actions are shown.
     */
    public final void enterSelectionMode() {

        SwipeRefreshLayout refreshLayout = swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }

        if (activity != null) {
            selectionHelper.showBars();

            DialogActionListener dialogActionListener = new DialogActionListener(5, this);
            SlidingBarActivity.SlidingBarController c = selectionHelper;
            // The controller holds its SlidingBarActivity weakly; if it has been collected, only
            // the message bar is skipped and the actions are still set.
            SlidingBarActivity bar = c.holder.get();
            if (bar != null) {
                bar.showMessageBar(R.integer.int_blank, R.integer.int_blank, -1, dialogActionListener);
            }

            // Setup primary/secondary actions
            MultiActionClickListener btnClickListener = new MultiActionClickListener(4, this);
            selectionHelper.showPrimaryAction(btnClickListener);
            selectionHelper.showSecondaryAction(new NavigationClickListener(5, this));
        }

    }
}
