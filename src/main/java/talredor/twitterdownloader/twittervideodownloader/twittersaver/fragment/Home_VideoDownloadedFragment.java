/*
 * Shows the downloaded videos as a paged grid and keeps it in step with download and removal
 * events, with multi-select delete and share. onInitView finds the views, builds the empty-state
 * view and installs the parent's toolbar menu. onInitData creates the presenter, delete
 * controller, selection callback and adapter, then requests page 1. PageCallback writes each
 * result back into the fragment, and the shared `page` counter decides whether a result replaces
 * the list or is appended. Long press, or the toolbar's select item, moves the parent's toolbar
 * into a selection mode with delete and share actions, and pull-to-refresh is disabled while it
 * lasts.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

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

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.IBaseFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import lib.tools.base.common.helper.StringUtils;
import lib.core.common.base.util.nav.NavigationUtils;
import lib.core.common.base.util.res.text.strings.ResourceStrings;
import lib.core.common.base.view.dialog.LoadingDialog;
import lib.core.common.base.view.state.EmptyStateView;

import app.twitter.saver.core.adapter.ItemAdapter;
import app.twitter.saver.core.callback.SelectionCallback;
import app.twitter.saver.core.dialog.FilterDialog;
import app.twitter.saver.core.home.FilterCancelListener;
import app.twitter.saver.core.home.FilterOkListener;
import app.twitter.saver.core.home.StoragePermissions;
import app.twitter.saver.core.mvp.delete.presenter.DeleteController;
import app.twitter.saver.core.mvp.delete.view.DeleteResultCallback;
import app.twitter.saver.core.mvp.downloaded.presenter.DownloadedPagePresenter;
import app.twitter.saver.core.mvp.downloaded.view.PageLoadCallback;
import app.twitter.saver.core.util.FragmentUtils;
import app.twitter.saver.core.widget.dialog.loading.ProgressDialogs;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implementing h.e.a.c.a.f.d lets the fragment itself be passed to the adapter's
 * setOnLoadMoreListener in setupAdapter; its method c() requests the next page.
 */
public class Home_VideoDownloadedFragment extends MyBaseFragment implements h.e.a.c.a.f.d {
    public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public MySwipeRefreshLayout swipeRefresh;
    public EmptyStateView emptyStateView;

    public ItemAdapter itemAdapter;
    public DeleteController deleteController;

    public DownloadedPagePresenter presenter;
    /**
     * Last page result from the presenter. Null means nothing has loaded yet: onStart then shows
     * the loading view, and c() does nothing.
     */
    public DownloadedObjectPageModel pageModel;
    public SelectionCallback selectionCallback;
    public FilterContentModel filterModel;
    /**
     * Snapshot of the adapter's selection, refreshed by selectionCallback; the delete and share
     * actions read this list rather than the adapter.
     */
    public List<DownloadItemModel> selectedItems;

    public IBaseFragment.SelectionController toolbarController;

    /**
     * One-based page index passed to the presenter. c() increments it, resetPage and the removal
     * handler set it back to 1, and PageCallback clears the list only while it is 1.
     */
    public int page = 1;

    /**
     * Assigned by casting getParentFragment() in onInitView, so this fragment must be a child of
     * Main_HomeFragment; otherwise the cast or the following getSelectionController() call throws.
     */
    public Main_HomeFragment homeFragment;

    @Override
    public void onInitData(Bundle bundle) {
        // Filter passed with every load and handed to FilterDialog from the toolbar menu.
        this.filterModel = StringUtils.createDefaultFilter();
        this.presenter = new DownloadedPagePresenter(getActivity(), new PageCallback(this));
        this.deleteController = new DeleteController(new DeleteCallback(this));
        // Recomputes the selected list from the adapter and puts the count in the toolbar title;
        // with three items selected the title becomes getCountText(3).
        this.selectionCallback = () -> {
            this.selectedItems = itemAdapter != null ? itemAdapter.getSelectedItems() : null;
            int size = selectedItems != null ? selectedItems.size() : 0;
            if (homeFragment != null) {
                toolbarController.setTitle(getCountText(size));
            }
        };
        // The adapter must exist before loadPage, because PageCallback.onSuccess adds results to
        // itemAdapter without a null check.
        this.setupAdapter();
        this.loadPage();

        // Handler for event 203. It only takes video items, and only while the adapter exists and
        // the empty state is hidden. Items already present are ignored, and a new one is inserted
        // at position 0.
        subscribe(203, DownloadItemModel.class,
                downloadModel -> {
                    if (!downloadModel.isVideo() || itemAdapter == null || emptyStateView.isShowing())
                        return;

                    int position = itemAdapter.indexOf(downloadModel);
                    if (position != -1) return;

                    itemAdapter.add(0, downloadModel);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyStateView.hide();
                    // The end-of-list footer is shown when this insert brings the adapter's count
                    // to exactly two.
                    if (itemAdapter.getItemCount() == 2) {
                        itemAdapter.showEndOfList();
                    }
                    // Scrolls to the top so the item just inserted at position 0 is visible.
                    recyclerView.smoothScrollToPosition(0);
                }
        );
        // Handler for event 301. It removes a matching video, and when that empties the adapter it
        // reloads from page 1 so that fresh data or the empty state appears.
        this.subscribe(301, DownloadItemModel.class,
                downloadModel -> {
                    if (!downloadModel.isVideo()) return;
                    int indexOf = itemAdapter.indexOf(downloadModel);
                    if (indexOf == -1) return;

                    itemAdapter.removeAt(indexOf);
                    if (itemAdapter.getItemCount() == 0) {
                        page = 1;
                        loadPage();
                    }
                }
        );
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        // A refresh sets the page to 1 and scrolls to the top before loading; because page is 1,
        // PageCallback then replaces the items instead of appending them.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        resetAndReload(Home_VideoDownloadedFragment.this);
                        loadPage();
                    }
                }
        );
    }

    @Override
    public void onInitView(Bundle bundle) {
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        swipeRefresh = (MySwipeRefreshLayout) findView(R.id.wrl_content);
        homeFragment = (Main_HomeFragment) getParentFragment();
        toolbarController = homeFragment.getSelectionController();

        // The empty-state view wraps contentLayout and uses the white empty layout.
        EmptyStateView.EmptyStateBuilder emptyStateViewBuilder = new EmptyStateView.EmptyStateBuilder(getActivity());
        emptyStateViewBuilder.reset();
        emptyStateViewBuilder.contentView = this.contentLayout;
        emptyStateViewBuilder.setLayout(R.layout.view_downloaded_state_empty_white);
        emptyStateViewBuilder.retryCallback =
                () -> {
                    // Clearing pageModel before reloading makes PageCallback.onStart show the
                    // loading view again.
                    pageModel = null;
                    resetPage();
                    loadPage();
                };
        this.emptyStateView = emptyStateViewBuilder.build();
        this.setupToolbarMenu();
    }

    /**
     * Does nothing until onInitData has created the presenter; otherwise it loads the current page
     * with the current filter.
     */
    public final void loadPage() {
        if (presenter != null) {
            presenter.load(true, page, filterModel);
        }
    }

    /**
     * Only resets the page and the scroll position; the refresh listener calls loadPage itself
     * right after this.
     */
    public static void resetAndReload(Home_VideoDownloadedFragment fragment) {
        fragment.resetPage();

    }

    /**
     * Items are not cleared here; the list is replaced when the page-1 result arrives in
     * PageCallback.onSuccess.
     */
    public final void resetPage() {
        page = 1;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

        if (itemAdapter == null) {
            setupAdapter();
        }
    }

    /**
     * Builds a new adapter on every call, tagged "home-" plus the localized video string, and
     * attaches it to recyclerView, which must already be found by onInitView.
     */
    public final void setupAdapter() {
        this.itemAdapter = new ItemAdapter(
                new StringBuilder("home-")
                        .append(ResourceStrings.getString(R.string.video)).toString(),
                getActivity(),
                null,
                () -> {
                    // Ask for storage access when it is missing before deciding whether selection is allowed
                    if (!PermissionUtils.hasSelfPermissions(requireActivity(), StoragePermissions.PERMISSIONS)) {
                        // When a rationale should be shown, the request goes through
                        // StoragePermissionRequest; otherwise permissions are requested directly
                        // with code 4, which onRequestPermissionsResult checks.
                        if (PermissionUtils.shouldShowRequestPermissionRationale(Home_VideoDownloadedFragment.this, StoragePermissions.PERMISSIONS)) {
                            requestStoragePermission(
                                    new StoragePermissions.StoragePermissionRequest(
                                            Home_VideoDownloadedFragment.this, null));
                        } else {
                            requestPermissions(StoragePermissions.PERMISSIONS, 4);
                        }
                    }
                    // Permission requests are asynchronous, so the value returned here comes from
                    // canSelect() at this moment, not from the user's answer.
                    return canSelect();
                }
        );
        // selectionCallback is assigned in onInitData before the first setupAdapter call, so the
        // adapter receives the lambda and not null.
        this.itemAdapter.selectionCallback = selectionCallback;
        this.itemAdapter.setMultiSelect(true);
        this.itemAdapter.setOnLoadMoreListener(this);

        // The span count comes from FragmentUtils and is read again in onConfigurationChanged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), FragmentUtils.getSpanCount());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(itemAdapter);
        // A long press marks the item selected and enters selection mode; returning true consumes
        // the event.
        this.itemAdapter.onItemLongClickListener = (adapter, v, position) -> {
            DownloadItemModel item = (DownloadItemModel) adapter.getItem(position);
            item.setSelected(true);
            showSelectionMenu();
            return true;
        };
    }

    public void setupToolbarMenu() {
        if (homeFragment == null) return;
        Toolbar toolbar = homeFragment.toolbar;
        if (toolbar == null) return;
        // Clearing first stops repeated calls from adding the same menu items twice to the
        // parent's toolbar.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_main_home_other);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_main_selected) {
                showSelectionMenu();
            } else if (menuItem.getItemId() == R.id.menu_main_instagram) {
                FragmentUtils.openInstagram(getActivity());
            } else if (menuItem.getItemId() == R.id.menu_main_helper) {
                NavigationUtils.navigate(getContext(), HelpActivity.class);
            } else if (menuItem.getItemId() == R.id.menu_main_filter) {
                FilterDialog filterDialog = new FilterDialog(getActivity());
                filterDialog.setFilter(filterModel);
                // OK and Cancel get listeners that hold both this fragment and the dialog.
                filterDialog.addButton(android.R.string.ok, new FilterOkListener(Home_VideoDownloadedFragment.this, filterDialog));
                filterDialog.addButton(android.R.string.cancel, new FilterCancelListener(Home_VideoDownloadedFragment.this, filterDialog));
                filterDialog.show();
            }
            return true;
        });
    }

    public void showSelectionMenu() {
        // Pull-to-refresh is disabled during selection so a reload cannot replace the list
        // underneath the selection.
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }

        if (homeFragment == null) return;
        // Previous actions are cleared so that entering selection mode again does not duplicate
        // the delete and share buttons.
        toolbarController.clearActions();
        toolbarController.addAction(R.drawable.icon_vector_delete, R.string.delete, R.color.color_red_default, R.color.color_red_default, v -> {
            // Delete runs only when something is selected, but the selection UI is reset either
            // way.
            if (selectedItems != null && selectedItems.size() > 0) {
                deleteController.delete(selectedItems);
            }
            resetSelectionUi();
        });
        toolbarController.addAction(R.drawable.icon_vector_share_big,
                R.string.share,
                v -> {
                    FragmentUtils.shareItems(getActivity(), selectedItems, true);
                    resetSelectionUi();
                }
        );
    }

    /**
     * Leaves selection mode: re-enables pull-to-refresh and exits the toolbar's selection state.
     */
    public void resetSelectionUi() {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }

        if (this.homeFragment != null) {
            toolbarController.exit();
        }
    }

    /**
     * Loads the next page only after a page has loaded. An empty next value shows the end-of-list
     * footer instead; otherwise page goes from, for example, 1 to 2 and loadPage runs.
     */
    @Override
    public void c() {
        DownloadedObjectPageModel downloadedObjectPageModel = this.pageModel;
        if (downloadedObjectPageModel != null) {
            if (StringUtils.isEmpty(downloadedObjectPageModel.getNext())) {
                this.itemAdapter.showEndOfList();
                return;
            }
            page++;
            loadPage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        // Code 4 matches the direct request in setupAdapter. retryAfterPermission runs only when
        // access was denied and the system would no longer show a rationale.
        if (requestCode == 4 && !PermissionUtils.verifyPermissions(iArr)) {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, StoragePermissions.PERMISSIONS)) {
                retryAfterPermission();
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference so a pending load does not keep it alive; each
     * callback returns early once it has been collected.
     */
    public static class PageCallback implements PageLoadCallback {
        public WeakReference<Home_VideoDownloadedFragment> fragmentRef;

        public PageCallback(Home_VideoDownloadedFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object obj) {
            DownloadedObjectPageModel pageModel = (DownloadedObjectPageModel) obj;
            Home_VideoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // Stored so that c() can read the next-page value.
            fragment.pageModel = pageModel;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyStateView.hide();
            fragment.swipeRefresh.setRefreshing(false);

            List<DownloadItemModel> downloadItemModels = pageModel.getResults();
            // During selection with everything selected, newly loaded items are marked selected so
            // select-all also covers later pages.
            if (fragment.toolbarController.isActive()) {
                for (DownloadItemModel model : downloadItemModels) {
                    if (fragment.toolbarController.isAllSelected()) {
                        model.setSelected(fragment.toolbarController.isAllSelected());
                    }
                }
            }
            // Page 1 replaces the current items; every later page is appended.
            if (fragment.page == 1) {
                fragment.itemAdapter.items.clear();
            }
            fragment.itemAdapter.addAll(downloadItemModels);
            fragment.itemAdapter.loadMoreComplete();
            // Runs the selection callback again so the title count includes the items just
            // selected.
            if (fragment.toolbarController.isActive() && fragment.toolbarController.isAllSelected()) {
                SelectionCallback callback = fragment.selectionCallback;
                if (callback != null) {
                    callback.onSelectionChanged();
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            Home_VideoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            handleLoadError(fragment, code, msg);
        }

        /**
         * The loading view appears only for a first load that is not a pull-to-refresh, because
         * the swipe indicator already shows progress.
         */
        @Override
        public void onStart() {
            Home_VideoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            if (!fragment.swipeRefresh.isRefreshing()) {
                if (fragment.pageModel == null) {
                    fragment.emptyStateView.showLoading();
                }
            }
        }
    }

    /**
     * Shows a progress dialog while deleting and dismisses it on success or error; it also holds
     * the fragment weakly.
     */
    public static class DeleteCallback implements DeleteResultCallback {
        public WeakReference<Home_VideoDownloadedFragment> fragmentRef;
        public LoadingDialog deletingDialog;

        public DeleteCallback(Home_VideoDownloadedFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object list) {
            List<DownloadItemModel> itemModels = (List<DownloadItemModel>) list;
            ProgressDialogs.dismiss(this.deletingDialog);
        }

        @Override
        public void onError(int code, String msg) {
            ProgressDialogs.dismiss(this.deletingDialog);

        }

        @Override
        public void onStart() {
            Home_VideoDownloadedFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // The dialog is kept in a field so that onSuccess and onError can dismiss it.
            deletingDialog = ProgressDialogs.show(fragment.getActivity(), R.string.deleting);
        }

    }

    /**
     * Code 510 resets the page and shows the error state, whose retry callback reloads. Codes 520
     * and 530 only show the end-of-list footer and keep the items. Any other code hides the grid
     * and shows the message.
     */
    public static void handleLoadError(Home_VideoDownloadedFragment fragment, int errorCode, String msg) {
        switch (errorCode) {
            case 510:
                fragment.resetPage();
                fragment.swipeRefresh.setRefreshing(false);
                fragment.emptyStateView.showError();
                break;
            case 520:
            case 530:
                fragment.itemAdapter.showEndOfList();
                break;
            default:
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.swipeRefresh.setRefreshing(false);
                StringUtils.showMessage(msg);
                break;
        }
    }

    /**
     * Installs a new GridLayoutManager after a configuration change so the span count is read
     * again for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), FragmentUtils.getSpanCount());
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }
}
