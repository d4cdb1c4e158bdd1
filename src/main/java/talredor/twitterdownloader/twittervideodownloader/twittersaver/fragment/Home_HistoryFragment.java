/*
 * Shows a paged, filterable list of past downloads inside the parent Main_HomeFragment, with
 * pull-to-refresh, long-press multi-select, delete and share. Loads go through
 * DownloadedPagePresenter, and LoadCallback writes each result back into the adapter. Paging state
 * is shared between pageNumber and pageModel: resetPaging sets page 1, loadPage requests the
 * current page, and c() moves to the next page while pageModel reports a next link. Handlers
 * registered in f add, remove or update rows. setupAdapter, called from f, uses recyclerView,
 * which i assigns, so i must run before f.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadPageModel;
import com.android.model.FilterContentModel;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.IBaseFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import core.lib.common.kit.task.thread.TaskManager;
import app.files.FileUtils;
import core.lib.common.kit.util.navigation.NavigationUtils;
import core.lib.common.kit.util.res.text.strings.ResourceStrings;
import core.lib.common.kit.view.dialog.LoadingDialog;
import core.lib.common.kit.view.state.EmptyStateView;
import core.shared.util.text.helper.StringUtils;

import app.saver.main.feature.adapter.DownloadItemAdapter;
import app.saver.main.feature.adapter.DownloadedPageAdapter;
import app.saver.main.feature.dialog.FilterDialog;
import app.saver.main.feature.download.DownloadManager;
import app.saver.main.feature.listener.SelectionCallback;
import app.saver.main.feature.mvp.delete.model.DeleteModel;
import app.saver.main.feature.mvp.delete.presenter.DeleteController;
import app.saver.main.feature.mvp.delete.view.DeleteView;
import app.saver.main.feature.mvp.history.presenter.DownloadedPagePresenter;
import app.saver.main.feature.mvp.history.view.DownloadedPageView;
import app.saver.main.feature.permission.PermissionHelper;
import app.saver.main.feature.util.FragmentUtils;
import app.saver.main.feature.widget.dialog.progress.ProgressDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fields are public because the static nested callbacks and handleError read and write them
 * directly, reaching the fragment only through a WeakReference or a parameter.
 */
public class Home_HistoryFragment extends MyBaseFragment implements h.e.a.c.a.f.d {
    public EmptyStateView emptyStateView;
    /**
     * Starts from StringUtils.getFilterContent() and is replaced by the filter dialog; every load
     * passes it to the presenter.
     */
    public FilterContentModel filterContent;
    public DownloadedPageAdapter adapter;
    public Main_HomeFragment homeFragment;
    
    /**
     * Last page result. Null means nothing has loaded yet: LoadCallback.onStart then shows the
     * loading view, and c() does nothing. Retry and filter changes set it back to null.
     */
    public DownloadPageModel pageModel;
    /**
     * One-based page counter; the value 1 makes onSuccess clear the list instead of appending.
     * After two further pages it is 3, and pull-to-refresh sets it back to 1.
     */
    public int pageNumber = 1;
    public DownloadedPagePresenter presenter;
    public DeleteController deleteController;
    public IBaseFragment.SelectionController selectionController;
    public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public MySwipeRefreshLayout refreshLayout;
    public SelectionCallback selectionCallback;
    /**
     * Rebuilt by selectionCallback on each selection change, and null if the adapter did not exist
     * then. The delete and share actions read it.
     */
    public List<DownloadModel> selectedModels;

    /**
     * Static and holding only a WeakReference, so the presenter that keeps this callback does not
     * keep the fragment alive; each method drops the result once the fragment is collected.
     */
    public static class LoadCallback implements DownloadedPageView {
        public WeakReference<Home_HistoryFragment> fragmentRef;

        public LoadCallback(Home_HistoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object obj) {
            DownloadPageModel downloadPageModel = (DownloadPageModel) obj;
            Home_HistoryFragment fragment = (Home_HistoryFragment) this.fragmentRef.get();
            if (fragment != null) {
                fragment.pageModel = downloadPageModel;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setRefreshing(false);
                fragment.emptyStateView.showContent();
                List<DownloadModel> modelList = downloadPageModel.getResults();
                Iterator it;
                DownloadModel item;
                // In selection mode with select-all on, each newly loaded item is marked selected,
                // so appended pages join the selection. With select-all off, the inner check
                // leaves items untouched.
                if (fragment.selectionController.isSelectionMode()) {
                    it = modelList.iterator();
                    while (it.hasNext()) {
                        item = (DownloadModel) it.next();
                        if (fragment.selectionController.isSelectAll()) {
                            item.setSelected(fragment.selectionController.isSelectAll());
                        }
                    }
                }
                // Page 1 replaces the list and later pages append. For example, page 1 returns 20
                // rows, then c() loads page 2 and its rows follow those 20.
                if (fragment.pageNumber == 1) {
                    fragment.adapter.a_5.clear();//加载首页
                }
                fragment.adapter.a(modelList);
                fragment.adapter.c();
                // The callback runs again so the selection title counts the rows that were just
                // auto-selected.
                if (fragment.selectionController.isSelectionMode() && fragment.selectionController.isSelectAll()) {
                    SelectionCallback callback = fragment.selectionCallback;
                    if (callback != null) {
                        callback.onSelectionChanged();
                    }
                }
            }

        }

        @Override
        public void onError(int errorCode, String result) {
            Home_HistoryFragment fragment = (Home_HistoryFragment) this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Home_HistoryFragment.handleError(fragment, errorCode, result);
        }

        @Override
        public void onStart() {
            Home_HistoryFragment fragment = (Home_HistoryFragment) this.fragmentRef.get();
            // The full loading view appears only on a first load (pageModel null) and only while
            // the refresh layout's d flag is false.
            if (fragment != null && !fragment.refreshLayout.d && fragment.pageModel == null) {
                fragment.emptyStateView.showLoading();
            }
        }
    }

    /**
     * Shows a progress dialog when deletion starts and dismisses it on both success and error, so
     * the dialog does not stay open after a failure.
     */
    public static class DeleteCallback implements DeleteView {
        public LoadingDialog loadingDialog;
        public WeakReference<Home_HistoryFragment> fragmentRef;
        public DeleteCallback(Home_HistoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void onSuccess(Object result) {
            List<DownloadModel> list = (List<DownloadModel>) result;
            ProgressDialogs.dismiss(this.loadingDialog);
        }

        @Override
        public void onError(int errorCode, String result) {
            ProgressDialogs.dismiss(this.loadingDialog);
        }

        @Override
        public void onStart() {
            Home_HistoryFragment fragment = (Home_HistoryFragment) this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The dialog is kept in a field so that onSuccess or onError can dismiss it later; if
            // the fragment is gone, nothing is shown.
            this.loadingDialog = ProgressDialogs.show(fragment.h(), R.string.deleting);
        }
    }

    @Override
    public int K() {
        return R.layout.fragment_history;
    }

    @Override
    public void f(Bundle bundle) {
        filterContent = StringUtils.getFilterContent();
        presenter = new DownloadedPagePresenter(h(), new LoadCallback(this));
        deleteController = new DeleteController(new DeleteCallback(this));
        //设置Adapter的数据变化侦听器
        selectionCallback = () -> {
            int selectedCount=0;
            List<DownloadModel> selectedList = null;
            if (adapter!=null) {
                selectedList = new ArrayList<>();
                if(adapter.a_5.size()>0) {
                    for (int i = 0; i < adapter.a_5.size(); i++) {
                    DownloadModel item = (DownloadModel) adapter.d(i);
                    if (item != null && !item.isAd() && item.isSelected()) {
                        selectedList.add(item);
                        }
                    }
                }
            }
            selectedModels=selectedList;
            if (selectedModels!=null)
                selectedCount = selectedModels.size();
            // The title is set only when the parent exists, because selectionController is taken
            // from it in i.
            if (this.homeFragment!=null) {
                 String tile = c(selectedCount);
                 this.selectionController.setTitle(tile);
            }
        };
        setupAdapter();//设置适配器
        loadPage();
        // Each lambda routes an incoming DownloadModel or DownloadItemModel to addModel,
        // removeModel or updateItem, keyed by 202, 300 and 301.
        a(202, DownloadModel.class, model -> addModel(model));
        a(300, DownloadModel.class, model -> removeModel(model));
        a(301, DownloadItemModel.class, model -> updateItem(model));//消息处理
    }

        //设置数据加载页面
    public final void loadPage() {
        // The load is skipped while presenter is null, which is the case before f has run.
        // Otherwise it asks for pageNumber with the current filter.
        DownloadedPagePresenter downloadedPagePresenter = this.presenter;
        if (downloadedPagePresenter != null) {
            downloadedPagePresenter.load(true, this.pageNumber, this.filterContent);
        }
    }

    /**
     * Creates the list adapter, tagged with "home-" plus the history string, and gives it a lambda
     * that checks permissions before returning M().
     */
    public final void setupAdapter() {
        DownloadedPageAdapter downloadedPageAdapter = new DownloadedPageAdapter(h(), "home-" + ResourceStrings.getString(R.string.history), false, () -> {
            // ask for the missing permissions (request code 2) before continuing
            if (!t.a.c.a((Context) E(), PermissionHelper.PERMISSIONS)) {
                // If the fragment-level check passes, a PermissionHelper.PermissionRequest is
                // handed to a; otherwise the permissions are requested with code 2, which a(int,
                // String[], int[]) handles.
                if (t.a.c.a((Fragment) Home_HistoryFragment.this, PermissionHelper.PERMISSIONS)) {
                    a(new PermissionHelper.PermissionRequest(Home_HistoryFragment.this, null));
                } else {
                    a(PermissionHelper.PERMISSIONS, 2);
                }
            }
            return M();
        });
        this.adapter = downloadedPageAdapter;
        // The adapter holds the same callback, so its selection changes rebuild selectedModels and
        // the title.
        this.adapter.selectionCallback=this.selectionCallback;
        this.adapter.a(true);
        this.adapter.a(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(h());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // A long press marks the pressed row selected and enters selection mode; returning true
        // consumes the event.
        this.adapter.y = (baseQuickAdapter, view, i) -> {
            ((DownloadModel) baseQuickAdapter.d(i)).setSelected(true);
            showSelectionMenu();
            return true;
        };
    }

    /**
     * Resets the page counter to 1, scrolls to the top and recreates the adapter if it is missing.
     * It does not clear pageModel, so callers that want the loading view null it first.
     */
    public final void resetPaging() {
        this.pageNumber = 1;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (this.adapter == null) {
            setupAdapter();
        }
    }

    @Override
    public void g(Bundle bundle) {
        // Pull-to-refresh resets before loading, because loadPage reads pageNumber.
        this.refreshLayout.setOnRefreshListener(() -> {
            resetPaging();
            loadPage();
        });
    }

    @Override
    public void a(int i, String[] strArr, int[] iArr) {
        // Only request code 2 is handled, which matches the request made in setupAdapter's lambda.
        if (i == 2) {
            if (!t.a.c.a(iArr) && !t.a.c.a((Fragment) this, PermissionHelper.PERMISSIONS)) {
                N();
            }
        }
    }

    /**
     * Compares adapter.b(model) against -1. On a match it drops the nested item adapter stored
     * under the download id, calls f with the index, and reloads from page 1 when the last row
     * goes.
     */
    public final void removeModel(DownloadModel downloadModel) {
        if (downloadModel != null) {
            DownloadedPageAdapter downloadedPageAdapter = this.adapter;
            if (downloadedPageAdapter != null) {
                int answer = downloadedPageAdapter.b(downloadModel);
                if (answer != -1) {
                    this.adapter.itemAdapters.remove(downloadModel.getDownloadId());
                    this.adapter.f(answer);
                    if (this.adapter.getItemCount() == 0) {
                            this.pageNumber = 1;
                            loadPage();
                    }
                }
            }
        }
    }
    /**
     * Ignored while the empty-state view is loading. An unknown model is inserted at the top and
     * the list is shown and scrolled to it. A known model instead gets its new DownloadItemModels
     * merged into the existing nested adapter.
     */
    public final void addModel(DownloadModel downloadModel) {
        if (downloadModel != null) {
            int answer;
            DownloadedPageAdapter downloadedPageAdapter = this.adapter;
            if (downloadedPageAdapter != null && !this.emptyStateView.isLoading()) {
                answer = this.adapter.b(downloadModel);
                if (answer == -1) {
                    this.adapter.a(0, downloadModel);
                    this.recyclerView.setVisibility(View.VISIBLE);
                    this.emptyStateView.showContent();
                    if (this.adapter.getItemCount() == 2) {
                        this.adapter.d();
                    }
                    this.recyclerView.smoothScrollToPosition(0);//滚动到顶部
                    return;
                }
                List<DownloadItemModel> downloadItemModels = downloadModel.getDownloadItemModels();
                DownloadItemAdapter itemAdapter = (DownloadItemAdapter) this.adapter.itemAdapters.get(downloadModel.getDownloadId());
                // If no nested adapter exists for this download id, the loop adds nothing; only
                // items that itemAdapter.b reports as -1 are appended.
                for (DownloadItemModel item : downloadItemModels) {
                    if (!(itemAdapter==null)) {
                        if (!this.emptyStateView.isLoading()) {
                            answer = itemAdapter.b(item);
                            if (answer==-1)
                                itemAdapter.a(item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void i(Bundle bundle) {
        // Views are looked up here. The cast of v to Main_HomeFragment throws if v holds another
        // type, and a null v makes getSelectionController throw.
        this.contentLayout = (RelativeLayout) b((int) R.id.rl_content);
        this.recyclerView = (RecyclerView) b((int) R.id.rv_content);
        this.refreshLayout = (MySwipeRefreshLayout) b((int) R.id.wrl_content);
        this.homeFragment = (Main_HomeFragment) this.v;
        Main_HomeFragment main_HomeFragment =  this.homeFragment;
        this.selectionController = main_HomeFragment.getSelectionController();
        g.m.a.d activity = h();
        EmptyStateView.EmptyStateBuilder emptyStateBuilder = new EmptyStateView.EmptyStateBuilder(activity);
        emptyStateBuilder.setDefaults();
        emptyStateBuilder.contentView = this.contentLayout;

        //         空布局
        emptyStateBuilder.setEmptyLayout((int) R.layout.view_downloaded_state_empty_white);
        // Retry clears pageModel so that onStart shows the loading view again, then reloads from
        // page 1.
        emptyStateBuilder.onRetryListener = () -> {
            pageModel = null;
            resetPaging();
            loadPage();
        };
        this.emptyStateView = emptyStateBuilder.build();
        // Must follow the homeFragment assignment, because setupToolbarMenu reads
        // homeFragment.toolbar.
        setupToolbarMenu();
    }

    /**
     * Clears the parent's shared toolbar menu, calls b with menu_main_home_other, and installs a
     * listener for the selection, Instagram, help and filter items.
     */
    public void setupToolbarMenu() {
        Toolbar toolbar = null;
        if (this.homeFragment != null) {
            toolbar = this.homeFragment.toolbar;
        }
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.b((int) R.menu.menu_main_home_other);
            toolbar.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.menu_main_selected) {
                    showSelectionMenu();
                    return true;
                } else if (menuItem.getItemId() == R.id.menu_main_instagram) {
                    FragmentUtils.openInstagram((Context)h());
                    return true;
                } else if (menuItem.getItemId() == R.id.menu_main_helper) {
                    NavigationUtils.startActivity(l(), HelpActivity.class);
                    return true;
                } else if (menuItem.getItemId() != R.id.menu_main_filter) {
                    return true;
                } else {
                    FilterDialog filterDialog = new FilterDialog(h());
                    filterDialog.setFilterContent(this.filterContent);
                    // On confirm, stores the new filter, resets paging and pageModel so the
                    // loading view appears, and reloads. An exception is shown as a toast, and the
                    // dialog is dismissed in either case.
                    filterDialog.setPositiveButton(android.R.string.ok, (FilterDialog.OnFilterConfirmListener) b -> {
                        filterContent = b;
                        try {
                            pageNumber = 1;
                            pageModel = null;
                            resetPaging();
                            loadPage();
                        } catch (Exception e) {
                            StringUtils.showToast(e.getMessage());
                        }
                        filterDialog.dismiss();
                    });
                    filterDialog.setNegativeButton(android.R.string.cancel, (View.OnClickListener) view -> filterDialog.dismiss());
                    filterDialog.show();
                    return true;
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Resets the cached row count on every loaded model, then rebinds all rows.
        this.F = true;
        DownloadedPageAdapter downloadedPageAdapter = this.adapter;
        if (downloadedPageAdapter != null) {
            for (DownloadModel downloadModel : downloadedPageAdapter.a_5) {
                downloadModel.resetViewRowCount();
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void c() {
        DownloadPageModel downloadPageModel = this.pageModel;
        if (downloadPageModel != null) {
            if (StringUtils.isEmpty((CharSequence) downloadPageModel.getNext())) {
                this.adapter.d();
                return;
            }
            this.pageNumber++;
            loadPage();
        }
    }

    /**
     * Finds the nested adapter by download id and calls f on the item's index. Nothing happens if
     * that adapter is missing or b returns -1.
     */
    public final void updateItem(DownloadItemModel downloadItemModel) {
        if (downloadItemModel != null) {
            DownloadedPageAdapter downloadedPageAdapter = this.adapter;
            int answer;
            if (downloadedPageAdapter != null) {
                DownloadItemAdapter downloadItemAdapter = (DownloadItemAdapter) downloadedPageAdapter.itemAdapters.get(downloadItemModel.getDownloadId());
                if (downloadItemAdapter != null) {
                    answer = downloadItemAdapter.b(downloadItemModel);
                    if (answer != -1) {
                        downloadItemAdapter.f(answer);
                    }
                }
            }
        }
    }

    /**
     * Disables pull-to-refresh until onSelectionEnded turns it back on, starts selection on the
     * parent's controller, and adds delete and share actions.
     */
    public void showSelectionMenu() {
        SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        if (this.homeFragment != null) {
            this.selectionController.startSelection();
            // Delete marks each selected model as removed and drops its items from the
            // DownloadManager singleton. It then calls onStart on the delete model's view on the
            // calling thread and runs delete on a background thread. copy is the same list as
            // selectedModels, not a copy. Selection ends even when nothing was selected.
            this.selectionController.addAction((int) R.drawable.icon_vector_delete, (int) R.string.delete, (int) R.color.color_red_default, (int) R.color.color_red_default, view -> {
                List<DownloadModel> list = this.selectedModels;
                if (list != null && list.size() > 0) {
                    DeleteController deleteListController = this.deleteController;
                    List copy = this.selectedModels;
                    DeleteModel deleteModel = (DeleteModel) deleteListController.model;
                    DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
                    if (copy != null) {
                        Iterator it = copy.iterator();
                        while (it.hasNext()) {
                            DownloadModel item = (DownloadModel) it.next();
                            if (item != null) {
                                item.setRemove(true);
                                downloadManager.removeItems(item.getDownloadItemModels());
                            }
                        }
                    }
                    deleteModel.view.onStart();
                    // the files are deleted off the main thread
                    TaskManager.executor.runInBackground(() -> deleteModel.delete(copy));
                }
                onSelectionEnded();
            });
            // Share collects a Uri for each item file that exists and sends them all in one
            // SEND_MULTIPLE chooser. With two models holding three files, one of them missing, two
            // Uris are shared. If there is a selection but no file exists, showFileMissing is
            // called. Exceptions are only printed, and selection ends afterwards.
            this.selectionController.addAction((int) R.drawable.icon_vector_share_big, (int) R.string.share, view -> {
                g.m.a.d activity = h();
                List<DownloadModel> list = this.selectedModels;
                try {
                    ArrayList list2 = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                      Iterator it = list.iterator();
                        while (it.hasNext()) {
                            DownloadModel downloadModel = (DownloadModel) it.next();
                            List<DownloadItemModel> downloadItemModels = downloadModel.getDownloadItemModels();
                            for (DownloadItemModel downloadItemModel : downloadItemModels) {
                                String parent = downloadItemModel.getSaveFilePath();
                               if (FileUtils.exists(parent)) {
                                    list2.add(FragmentUtils.getUri(parent));
                                }
                            }
                        }
                    }
                    if (list != null && list2.size() == 0 && list.size() > 0) {
                        FragmentUtils.showFileMissing(activity);
                    } else if (list2.size() > 0) {
                        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.STREAM", list2);
                        NavigationUtils.startActivity(activity, Intent.createChooser(intent, ResourceStrings.getString(R.string.share_to)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onSelectionEnded();
            });
        }
    }


    /**
     * Reverses showSelectionMenu: re-enables pull-to-refresh and finishes selection on the
     * parent's controller.
     */
    public void onSelectionEnded() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        if (this.homeFragment != null) {
            this.selectionController.finishSelection();
        }
    }

    /**
     * Code 510 resets paging, stops the spinner and shows the empty view without reloading. Codes
     * 520 and 530 only call adapter.d(). Any other code stops the spinner, hides the list and
     * toasts errorMsg.
     */
    public static void handleError(final Home_HistoryFragment fragment,final int errorCode, final String errorMsg) {
        switch (errorCode) {
            case 510:
                fragment.resetPaging();
                fragment.refreshLayout.setRefreshing(false);
                fragment.emptyStateView.showEmpty();
                return;
            case 520:
                fragment.adapter.d();
                return;
            case 530:
                fragment.adapter.d();
                return;
            default:
                fragment.refreshLayout.setRefreshing(false);
                fragment.recyclerView.setVisibility(View.GONE);
                StringUtils.showToast(errorMsg);
                break;
        }
    }
}
