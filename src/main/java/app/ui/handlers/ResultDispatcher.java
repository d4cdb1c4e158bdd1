/*
 * Routes one untyped target through several callback interfaces, with kind choosing the behaviour
 * where one interface serves several owners. In accept, kind 1 updates a MainActivity, kind 3
 * inserts into a History_VideoFragment list, and every other kind clears a LoginUserManager. The
 * remaining methods each assume a single target type: a CountDownLatch, a DeferredRegistry, a
 * PurchaseManager or a LoginSecondActivity. A mismatched target fails with ClassCastException.
 */
package app.ui.handlers;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.model.DownloadItemModel;
import com.android.model.LoginUserModel;

import app.async.TaskContinuation;
import app.async.TaskResult;
import app.callback.DownloadResultCallback;
import app.deferred.DeferredCallback;
import app.deferred.DeferredHandler;
import app.deferred.EmptyDeferred;
import app.download3.LoginUserManager;
import app.func.ValueConsumer;
import app.purchase.PurchaseManager;
import app.registry.DeferredRegistry;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;

import java.util.concurrent.CountDownLatch;

public final class ResultDispatcher implements DownloadResultCallback, ValueConsumer, DeferredHandler, TaskContinuation, PurchasesUpdatedListener {
    /**
     * Selects the branch in accept and is passed on unchanged to MultiActionCallback for purchase
     * updates.
     */
    public final int kind;
    public final Object target;

    public ResultDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object then(TaskResult task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1:
                MainActivity activity = (MainActivity) target;
                activity.loginUser = (LoginUserModel) obj;
                activity.sendShareText();
                PurchaseManager iapManager = PurchaseManager.InstanceHolder.INSTANCE;
                // loggedIn is false only when nothing is purchased and billing is ready. A
                // purchase, or billing that is not yet ready, both leave it true.
                if (iapManager.purchased) {
                    activity.loggedIn = true;
                } else if (iapManager.isBillingReady()) {
                    activity.loggedIn = false;
                } else {
                    activity.loggedIn = true;
                }
                return;
            case 3:
                DownloadItemModel item = (DownloadItemModel) obj;
                History_VideoFragment owner = (History_VideoFragment) this.target;
                owner.getClass();
                // The item is added only if it is a video, the adapter exists, no load is in
                // progress and the adapter does not already hold it. Because of that last check,
                // repeated events add no duplicates.
                if (item.isVideo() && owner.adapter != null && !owner.loadingView.isLoading()
                        && owner.adapter.indexOf(item) == -1) {
                    owner.adapter.addItem(item);
                    owner.recyclerView.setVisibility(0);
                    owner.loadingView.showContent();
                    // The whole list is redrawn only when the count reaches exactly 2.
                    if (owner.adapter.getItemCount() == 2) {
                        owner.adapter.notifyDataSetChanged();
                    }
                    owner.recyclerView.smoothScrollToPosition(0);
                }
                return;
            default:
                LoginUserManager manager = (LoginUserManager) this.target;
                LoginUserModel user = (LoginUserModel) obj;
                // Both cached fields are cleared; the received user is not stored here.
                manager.cookieMap = null;
                manager.loginUser = null;
                return;
        }
    }

    @Override
    public void whenAvailable(DeferredCallback callback) {
        DeferredRegistry owner = (DeferredRegistry) this.target;
        synchronized (owner) {
            // While the registry's delegate is still an EmptyDeferred, the callback is also
            // recorded in pending. In every case it is handed to the current delegate, all under
            // the registry's lock.
            if (owner.delegate instanceof EmptyDeferred) {
                owner.pending.add(callback);
            }
            owner.delegate.whenAvailable(callback);
        }
    }

    /** Kind 4 (the billing client's listener, target PurchaseManager): the end of a purchase flow. */
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.a_2 result, java.util.List list) {
        new MultiActionCallback(kind, target).onPurchasesUpdated(result, list);
    }

    @Override
    public void onResult(boolean z) {
        LoginSecondActivity activity = (LoginSecondActivity) this.target;
        // The boolean is ignored: any result reloads the activity's target URL.
        activity.loadTarget(activity.targetUrl);
    }
}
