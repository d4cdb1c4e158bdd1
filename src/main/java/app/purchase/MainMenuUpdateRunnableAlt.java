package app.purchase;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;

/**
 * Performs the same main-thread update as MainMenuUpdateRunnable, but is posted after the single
 * connection retry is used up.
 */
public final class MainMenuUpdateRunnableAlt implements Runnable {
    public final PurchaseManager.BillingStateListener outer;

    public MainMenuUpdateRunnableAlt(PurchaseManager.BillingStateListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        final MainActivity.PurchaseCallback handler = this.outer.manager.mainHandler;
        if (handler != null) {
            handler.activity.billingChecked = true;
            final MainActivity act = handler.activity;
            final PopMainMenu menu = act.mainMenu;
            if (menu != null) {
                menu.setAdsVisible(act.billingChecked);
            }
        }
    }
}
