/*
 * Shows downloaded non-video items in a grid that pages through results from
 * DownloadedPagePresenter, starting at page 1 and advancing only while the last page model has a
 * next link. initData builds the presenter, the delete controller and the adapter, and subscribes
 * to events 203 and 301, which insert or remove single items. setupAdapter reads recyclerView, so
 * it relies on initView having assigned it. LoadCallback and DeleteCallback hold the fragment
 * weakly and write results back into its shared fields. A long press or the toolbar's select item
 * opens the host's selection bar, whose delete and share actions use selectedItems and then leave
 * selection mode.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadedObjectPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.IBaseFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import app.saver.module.core.adapter.ItemAdapter;
import app.saver.module.core.callback.SelectionCallback;
import app.saver.module.core.dialog.FilterDialog;
import app.saver.module.core.fragment.FilterCancelListener;
import app.saver.module.core.fragment.FilterConfirmListener;
import app.saver.module.core.fragment.HomePhotoPermissions;
import app.saver.module.core.mvp.delete.presenter.DeleteController;
import app.saver.module.core.mvp.delete.view.DeleteResultCallback;
import app.saver.module.core.mvp.downloaded.presenter.DownloadedPagePresenter;
import app.saver.module.core.mvp.downloaded.view.PageLoadCallback;
import app.saver.module.core.util.FragmentUtils;
import app.saver.module.core.widget.dialog.progress.ProgressDialogs;

import core.base.common.util.text.StringUtils;
import core.ui.common.base.util.nav.NavigationUtils;
import core.ui.common.base.util.res.string.helper.ResourceStrings;
import core.ui.common.base.widget.dialog.LoadingDialog;
import core.ui.common.base.widget.state.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.List;

public class Home_PhotoDownloadedFragment extends MyBaseFragment implements h.e.a.c.a.f.d {
    /*
        视图 Views
     */
    public RelativeLayout contentLayout;

    public RecyclerView recyclerView;

    public EmptyStateView stateLayout;

    public MySwipeRefreshLayout swipeRefreshLayout;

    /*
        数据 Data
     */
    public int page = 1;

    @Nullable
    public ItemAdapter adapter;

    @Nullable
    public DownloadedObjectPageModel pageModel;

    public FilterContentModel filter;

    public DownloadedPagePresenter presenter;

    public DeleteController deleter;

    @Nullable
    public Main_HomeFragment homeFragment;

    public IBaseFragment.SelectionController selectionController;

    /**
     * Snapshot that selectionUpdater takes each time the selection changes. The delete and share
     * actions read this list rather than asking the adapter.
     */
    @Nullable
    public List<DownloadItemModel> selectedItems;

    /*
        回调 CallBack
     */
    public SelectionCallback selectionUpdater;

    /*
        Fragment周期 Fragment's LifeCycle
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The filter goes with every loadPage request, and the filter dialog is seeded with it.
        filter = StringUtils.getFilter();
        presenter = new DownloadedPagePresenter(h(), new LoadCallback(this));
        deleter = new DeleteController(new DeleteCallback(this));

        // With no adapter or no selection, size falls back to 0, so the title is still rebuilt for
        // a count of 0.
        selectionUpdater = () -> {
            selectedItems = adapter != null ? adapter.getSelectedItems() : null;
            int size = selectedItems != null ? selectedItems.size() : 0;
            if (homeFragment != null) {
                selectionController.setTitle(getSelectedCountText(size));
            }
        };

        // The adapter must exist before the first load, because LoadCallback.onSuccess adds its
        // results straight into it.
        setupAdapter();
        loadPage();

        // Only non-video items are handled, and none while stateLayout shows loading. An item is
        // inserted at position 0 and scrolled to only when adapter.b returns -1 for it.
        subscribeEvent(203, DownloadItemModel.class, it -> {
            if (!it.isVideo()) {
                if (adapter != null && !stateLayout.isLoading()) {
                    if (adapter.b(it) == -1) {
                        adapter.a(0, it);
                        recyclerView.setVisibility(View.VISIBLE);
                        stateLayout.showContent();
                        if (adapter.getItemCount() == 2) {
                            adapter.d();
                        }
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        });

        // The non-video item is removed at the value adapter.b returns. If that leaves the adapter
        // empty, paging restarts from page 1 so the list or its empty state is reloaded.
        subscribeEvent(301, DownloadItemModel.class, it -> {
            if (!it.isVideo()) {
                int index = adapter.b(it);
                if (index != -1) {
                    adapter.f(index);
                    if (adapter.getItemCount() == 0) {
                        page = 1;
                        loadPage();
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // Refresh restarts from page 1 but keeps pageModel. Because pageModel is not null, onStart
        // does not swap the list for the loading view.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            resetList();
            loadPage();
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        swipeRefreshLayout = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        // The cast throws ClassCastException unless v is a Main_HomeFragment. selectionController
        // is taken from it here, before any selection action can run.
        homeFragment = (Main_HomeFragment) v;
        selectionController = homeFragment.getSelectionController();

        EmptyStateView.Builder builder = new EmptyStateView.Builder(h());
        builder.applyDefaults();
        builder.targetView = contentLayout;
        builder.setEmptyLayout(R.layout.view_downloaded_state_empty_white);
        // Retry clears pageModel so that the next onStart shows the loading view again, then
        // reloads page 1.
        builder.onRetryListener = () -> {
            pageModel = null;
            resetList();
            loadPage();
        };
        stateLayout = builder.build();

        setupToolbarMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            // A new layout manager picks up the span count for the new configuration; the adapter
            // and its items stay in place.
            GridLayoutManager lm = new GridLayoutManager(h(), FragmentUtils.getSpanCount());
            recyclerView.setLayoutManager(lm);
        }
    }

    /*
        请求 Request
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 matches the requestPermissions call in setupAdapter. onPermissionDenied runs only
        // when the grant check fails and t.a.c.a(this, PERMISSIONS) is also false.
        if (requestCode == 3) {
            if (!t.a.c.a(grantResults)) {
                if (!t.a.c.a(this, HomePhotoPermissions.PERMISSIONS)) {
                    onPermissionDenied();
                }
            }
        }
    }

    /**
     * Does nothing until initData has created the presenter. The first argument is always false
     * here.
     */
    public final void loadPage() {
        if (presenter != null) {
            presenter.load(false, page, filter);
        }
    }

    /**
     * Resets only paging and scroll position; old items stay in the adapter until a page-1 success
     * clears them in onSuccess.
     */
    public final void resetList() {
        page = 1;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter == null) {
            setupAdapter();
        }
    }

    /*
        逻辑 Logic
     */

    public void setupToolbarMenu() {
        if (homeFragment != null) {
            Toolbar toolbar = homeFragment.toolbar;
            if (toolbar != null) {
                // Clearing first keeps items from earlier inflations from piling up on the host's
                // toolbar.
                toolbar.getMenu().clear();
                toolbar.b(R.menu.menu_main_home_other);
                toolbar.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.menu_main_selected) {
                        enterSelectionMode();
                    } else if (item.getItemId() == R.id.menu_main_instagram) {
                        FragmentUtils.openInstagram((Context) h());
                    } else if (item.getItemId() == R.id.menu_main_helper) {
                        NavigationUtils.startActivity(l(), HelpActivity.class);
                    } else if (item.getItemId() == R.id.menu_main_filter) {
                        FilterDialog dialog = new FilterDialog(h());
                        dialog.setFilter(filter);
                        dialog.setButton(android.R.string.ok, new FilterConfirmListener(this, dialog));
                        dialog.setButton(android.R.string.cancel, new FilterCancelListener(this, dialog));
                        dialog.show();
                    }
                    // Every click is reported as handled, including ids that match no branch.
                    return true;
                });
            }
        }
    }

    public final void setupAdapter() {
        // The callback returns afterPermissionCheck() on every call, whether or not it first
        // started a permission request.
        adapter = new ItemAdapter("home-" + ResourceStrings.getString(R.string.photo), h(), null, () -> {
            // Ask for the permissions only when they are not granted yet
            if (!t.a.c.a((Context) E(), HomePhotoPermissions.PERMISSIONS)) {
                // When this second check passes, a rationale is shown before asking; otherwise the
                // request goes out directly with code 3, which onRequestPermissionsResult expects.
                if (t.a.c.a(this, HomePhotoPermissions.PERMISSIONS)) {
                    showPermissionRationale(new HomePhotoPermissions.RationaleRequest(this, null));
                } else {
                    requestPermissions(HomePhotoPermissions.PERMISSIONS, 3);
                }
            }
            return afterPermissionCheck();
        });
        // Once wired, selection changes inside the adapter refresh selectedItems and the title.
        adapter.selectionCallback = selectionUpdater;
        adapter.a(true);
        adapter.a(this);

        GridLayoutManager lm = new GridLayoutManager(h(), FragmentUtils.getSpanCount());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        // The pressed item is marked selected before selection mode opens. selectionUpdater then
        // runs so that selectedItems and the title include it at once.
        adapter.i_3 = (baseAdapter, itemView, position) -> {
            ((DownloadItemModel) baseAdapter.d(position)).setSelected(true);
            enterSelectionMode();
            if (selectionUpdater != null) {
                selectionUpdater.onSelectionChanged();
            }
            return true;
        };
    }

    public void enterSelectionMode() {
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh is disabled so that a refresh cannot start while items are selected;
            // exitSelectionMode turns it back on.
            swipeRefreshLayout.setEnabled(false);
        }
        if (homeFragment != null) {
            selectionController.show();
            // Delete calls the controller only for a non-empty selection, but selection mode is
            // left either way. Progress is reported through DeleteCallback.
            selectionController.addAction(R.drawable.icon_vector_delete, R.string.delete, R.color.color_red_default, R.color.color_red_default,
                    view -> {
                        if (selectedItems != null && selectedItems.size() > 0) {
                            deleter.delete(selectedItems);
                        }
                        exitSelectionMode();
                    });
            selectionController.addAction(R.drawable.icon_vector_share_big, R.string.share,
                    view -> {
                        // Share passes the current selectedItems with false, then leaves selection
                        // mode.
                        FragmentUtils.share(h(), selectedItems, false);
                        exitSelectionMode();
                    });
        }
    }

    public void exitSelectionMode() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        if (homeFragment != null) {
            selectionController.hide();
        }
    }

    /*
        加载回调 Callback
     */

    // Load more: stop when there is no next page, otherwise request the next one
    @Override
    public void c() {
        // Does nothing before the first page arrives. Example: on page 2 with a non-empty next,
        // page becomes 3 and loadPage requests it; an empty next calls adapter.d() instead.
        if (pageModel != null) {
            if (StringUtils.isEmpty(pageModel.getNext())) {
                adapter.d();
            } else {
                page++;
                loadPage();
            }
        }
    }

    /**
     * The weak reference keeps a pending load from holding the fragment in memory. Each method
     * returns early once the fragment has been collected.
     */
    public static class LoadCallback implements PageLoadCallback {
        public WeakReference<Home_PhotoDownloadedFragment> fragmentRef;

        public LoadCallback(Home_PhotoDownloadedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) return;

            Home_PhotoDownloadedFragment me = (Home_PhotoDownloadedFragment) fragment;
            // Loading shows only when swipeRefreshLayout.d is false and no page has arrived yet,
            // so later loads keep the current content visible.
            if (!me.swipeRefreshLayout.d && me.pageModel == null) {
                me.stateLayout.showLoading();
            }
        }

        @Override
        public void onSuccess(Object o) {
            DownloadedObjectPageModel model = (DownloadedObjectPageModel) o;
            Home_PhotoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            Home_PhotoDownloadedFragment me = fragment;
            me.pageModel = model;
            me.recyclerView.setVisibility(View.VISIBLE);
            me.stateLayout.showContent();
            me.swipeRefreshLayout.setRefreshing(false);

            List<DownloadItemModel> contents = model.getResults();
            // While selection mode is on and everything is selected, each incoming item is marked
            // selected, so paged-in items join the select-all.
            if (me.selectionController.isShowing()) {
                for (DownloadItemModel it : contents) {
                    if (me.selectionController.isAllSelected()) {
                        it.setSelected(me.selectionController.isAllSelected());
                    }
                }
            }
            // Page 1 replaces the list by clearing a_5 before adding; later pages append.
            if (me.page == 1) {
                me.adapter.a_5.clear();
            }
            me.adapter.a(contents);
            me.adapter.c();

            // Re-running selectionUpdater after the append keeps selectedItems and the title count
            // in step with the newly added, pre-selected items.
            if (me.selectionController.isShowing()) {
                if (me.selectionController.isAllSelected()) {
                    if (me.selectionUpdater != null) {
                        me.selectionUpdater.onSelectionChanged();
                    }
                }
            }
        }

        @Override
        public void onError(int responseCode, String message) {
            Home_PhotoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            Home_PhotoDownloadedFragment me = fragment;
            handleError(me, responseCode, message);
        }
    }

    public static void handleError(Home_PhotoDownloadedFragment me, int responseCode, String message) {
        // 510 resets paging and shows the empty state. 520 and 530 only call adapter.d(). Any
        // other code hides the grid, stops the refresh spinner and shows the message.
        switch (responseCode) {
            case 510:
                me.resetList();
                me.swipeRefreshLayout.setRefreshing(false);
                me.stateLayout.showEmpty();
                break;
            case 520:
            case 530:
                me.adapter.d();
                break;
            default:
                me.recyclerView.setVisibility(View.GONE);
                me.swipeRefreshLayout.setRefreshing(false);
                StringUtils.showMessage(message);
                break;
        }
    }

    /**
     * Only shows and dismisses a progress dialog; it never touches the adapter or the fragment's
     * list.
     */
    public static class DeleteCallback implements DeleteResultCallback {
        public WeakReference<Home_PhotoDownloadedFragment> fragmentRef;

        public LoadingDialog progressDialog;

        public DeleteCallback(Home_PhotoDownloadedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            Fragment fragment = fragmentRef.get();

            if (fragment == null) return;

            Home_PhotoDownloadedFragment me = (Home_PhotoDownloadedFragment) fragment;
            // The dialog is kept in a field so that onSuccess or onError can dismiss it later.
            progressDialog = ProgressDialogs.show(me.h(), R.string.deleting);
        }

        @Override
        public void onSuccess(Object o) {
            List<DownloadItemModel> items = (List<DownloadItemModel>) o;
            // The dialog is dismissed on both success and error, so the one opened in onStart
            // never stays on screen.
            ProgressDialogs.dismiss(progressDialog);
        }

        @Override
        public void onError(int responseCode, String message) {
            ProgressDialogs.dismiss(progressDialog);
        }
    }
}
