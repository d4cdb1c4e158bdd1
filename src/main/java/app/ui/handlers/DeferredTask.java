/*
 * Runs one of three deferred actions chosen by kind. Kind 0 reloads the selected login user into
 * the settings activity and posts a view update to the main thread, and kind 1 finishes the
 * settings activity. Any other kind reports the purchase manager's purchased flag to its listener.
 */
package app.ui.handlers;

import app.download3.LoginUserManager;
import purchase.PurchaseStateListener;
import app.purchase.PurchaseManager;
import app.util.ResourceHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

/**
 * Runnable whose action depends on {@code kind}.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SettingActivity activity = (SettingActivity) target;
                int defaultCode = SettingActivity.DEFAULT_CODE2;
                // The lookup, the assignment and the posting happen under the activity's lock, so
                // other code synchronizing on the activity sees loginUser set before the update is
                // posted.
                synchronized (activity) {
                    LoginUserManager loginUserManager = LoginUserManager.LoginUserManagerHolder.instance;
                    activity.loginUser = loginUserManager.findSelectedUser();
                    ResourceHelper.AppContextHolder.resources.runOnMainThread(new ViewUpdateRunnable(0, activity));
                }
                return;
            case 1:
                int code = SettingActivity.DEFAULT_CODE2;
                ((SettingActivity) target).finish();
                return;
            default:
                PurchaseManager purchaseManager = (PurchaseManager) target;
                PurchaseStateListener callback = purchaseManager.mainHandler;
                // With no listener registered the purchase state is dropped, not kept for later.
                if (callback != null) {
                    callback.onPurchaseStateChanged(purchaseManager.purchased);
                    return;
                }
                return;
        }
    }
}
