/*
 * Shows a paged list of login users in a dialog. onShow wires a UserPageCallback, held weakly to
 * the dialog, into a TaskContext with the activity, stores that in a SizeLoadCallback, and
 * requestUserPage queues a LoginUserLoader for pageIndex on the shared executor. Results come back
 * through UserPageCallback, which fills the LoginUserAdapter and switches the StatusLayoutManager
 * built in initView between its loading, error and content states.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultCallback;
import app.executor.AppExecutors;
import app.download.loader.LoginUserLoader;
import app.download.loader.TaskContext;
import app.download.ui.LoginUserAdapter;
import app.purchase.CallbackAdapter;
import app.registry.ActivityRegistry;
import app.tasks.SizeLoadCallback;
import app.ui.handlers.CallbackHandler;
import app.ui.handlers.DialogClickListener;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.SwitchActionCallback;
import app.ui2.StatusLayoutManager;
import app.ui2.StatusUpdateTask;
import app.util.ResourceHelper;
import common.ToastUtils;

import com.android.model.LoginUserModel;
import com.android.model.LoginUserPageModel;
import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Dialog listing login users.
 */
public final class UserListDialog extends BaseDialog {

    public SizeLoadCallback presenter;
    public RelativeLayout retryLayout;
    public RecyclerView listView;
    public LoginUserAdapter listAdapter;
    public StatusLayoutManager loadingView;
    public LoginUserPageModel currentPage;
    /**
     * One-based page to request; page 1 replaces the list rather than appending.
     */
    public int pageIndex;
    public boolean dataLoaded;
    public boolean autoLoad;

    /**
     * Only this constructor sets these defaults; the Context constructor leaves pageIndex 0 and
     * autoLoad false, though initView later sets pageIndex to 1.
     */
    public UserListDialog(Activity activity) {
        super(activity);
        pageIndex = 1;
        dataLoaded = false;
        autoLoad = true;
    }

    public UserListDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131492957;
    }

    @Override
    public final void onHide() {
        this.retryLayout.setOnClickListener(new DialogClickListener(2, this));
    }

    @Override
    public final void onShow() {
        // Held weakly so a late result does nothing once the dialog has been collected.
        UserPageCallback callback = new UserPageCallback();
        callback.owner = new WeakReference<>(this);

        // create user page loader
        SizeLoadCallback presenter = new SizeLoadCallback();
        TaskContext context = new TaskContext();
        context.resultCallbacks = callback;
        context.activity = activity;
        presenter.taskContext = context;
        this.presenter = presenter;
        // Must follow the assignment above, since requestUserPage reads this.presenter.
        requestUserPage();
        listAdapter = new LoginUserAdapter();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(listAdapter);
        // Three more requests, codes 400 to 402, each with a callback bound to this dialog.
        requestUserModel(400, new CallbackAdapter(this));
        requestUserModel(401, new MultiActionCallback(5, this));
        requestUserModel(402, new SwitchActionCallback(2, this));
    }

    @Override
    public final void initView() {
        // Resetting here means each view setup starts from the first page.
        pageIndex = 1;
        TextView title = this.findViewById(2131296818);
        this.listView = this.findViewById(2131296671);
        this.retryLayout = this.findViewById(2131296620);
        RelativeLayout container = this.findViewById(2131296645);
        title.setTextColor(ResourceHelper.AppContextHolder.resources.getColor(2131034188));
        StatusLayoutManager.Builder builder = StatusLayoutManager.builder(this.getContext());
        builder.useDefaults();
        builder.container = container;
        builder.setContentLayout(2131493046);
        builder.config = new CallbackHandler(5, this);
        this.loadingView = builder.build();
    }

    public final void requestUserPage() {
        SizeLoadCallback presenter = this.presenter;
        int pageNo = this.pageIndex;

        TaskContext context = (TaskContext) presenter.taskContext;
        // onNoData runs before the load is queued: it shows the error state while no page has
        // arrived and does nothing afterwards.
        context.resultCallbacks.onNoData();
        AppExecutors executor = AppExecutors.AppExecutorsHolder.executor;
        // The loader runs on the shared executor with the context holding the callback and the
        // page number read above.
        executor.execute(new LoginUserLoader(context, pageNo));
    }

    /**
     * Finds the registered MainActivity by class name and posts a StatusUpdateTask with code 1 to
     * its decor view so it runs on that view's thread; nothing happens if none is registered, and
     * any exception is printed rather than thrown.
     */
    public static void refreshMainActivity() {
        try {
            ActivityRegistry registry = ActivityRegistry.RegistryHolder.INSTANCE;
            String name = MainActivity.class.getName();
            MainActivity activity = (MainActivity) registry.activities.get(name);
            if (activity != null) {
                View view = activity.getWindow().getDecorView();
                if (view != null) {
                    view.post(new StatusUpdateTask(activity, 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class UserPageCallback implements ResultCallback {
        public WeakReference<UserListDialog> owner;

        @Override
        public final void onSuccess(Object data) {
            LoginUserPageModel page = (LoginUserPageModel) data;
            UserListDialog dialog = this.owner.get();
            if (dialog == null) {
                return;
            }
            dialog.currentPage = page;
            dialog.listView.setVisibility(View.VISIBLE);
            dialog.loadingView.showLoading();
            List<LoginUserModel> results = page.getResults();
            // Example: at pageIndex 1 a page of 20 users replaces the list with 20 items; at
            // pageIndex 2 the same page would grow it to 40.
            if (dialog.pageIndex == 1) {
                dialog.listAdapter.items.clear();
            }
            dialog.listAdapter.addItems(results);
        }

        public final void onNoData() {
            UserListDialog dialog = this.owner.get();
            // currentPage is set only by onSuccess and never cleared.
            if (dialog != null && dialog.currentPage == null) {
                dialog.loadingView.showError();
            }
        }

        @Override
        public final void onResponse(int serviceCode, String message) {
            UserListDialog dialog = this.owner.get();
            if (dialog == null) {
                return;
            }

            // Code 510 resets to page 1, scrolls to the top, creates the adapter if missing and
            // shows content; any other code hides the list and toasts the message.
            if (serviceCode == 510) {
                dialog.pageIndex = 1;
                if (dialog.listView != null) {
                    dialog.listView.scrollToPosition(0);
                }

                if (dialog.listAdapter == null) {
                    dialog.listAdapter = new LoginUserAdapter();
                    dialog.listView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
                    dialog.listView.setAdapter(dialog.listAdapter);
                }

                dialog.loadingView.showContent();
                return;
            }

            dialog.listView.setVisibility(View.GONE);
            ToastUtils.show(message);
        }
    }
}
