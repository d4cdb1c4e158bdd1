/*
 * Posted to the main thread by BillingStateListener.a once its single reconnect attempt is used
 * up.
 */
package app.purchase;

import purchase.PurchaseStateListener;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;

public final class MainMenuUpdateRunnableAlt implements Runnable {
    public final PurchaseManager.BillingStateListener outer;

    public MainMenuUpdateRunnableAlt(PurchaseManager.BillingStateListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        final PurchaseStateListener handler = this.outer.manager.mainHandler;
        // Nothing changes while mainHandler is null; otherwise loggedIn becomes true and is handed
        // to the main menu's setAdsVisible if that menu exists.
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
