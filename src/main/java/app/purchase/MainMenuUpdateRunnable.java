/*
 * Posted to the main thread by BillingStateListener.b when billingResult.a is not 0.
 */
package app.purchase;

import purchase.PurchaseStateListener;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;

public final class MainMenuUpdateRunnable implements Runnable {
    public final PurchaseManager.BillingStateListener outer;

    public MainMenuUpdateRunnable(PurchaseManager.BillingStateListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        final PurchaseStateListener handler = this.outer.manager.mainHandler;
        // Nothing changes while the manager's mainHandler is null; otherwise the activity's
        // loggedIn is set to true and then passed to setAdsVisible when a main menu exists.
        if (handler != null) {
            this.outer.manager.activity.loggedIn = true;
            final MainActivity act = this.outer.manager.activity;
            final PopMainMenu menu = act.mainMenu;
            if (menu != null) {
                menu.setAdsVisible(act.loggedIn);
            }
        }
    }
}
