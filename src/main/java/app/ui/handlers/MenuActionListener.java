/*
 * Shared callback object for five interfaces, each casting target to its own type. They cover a
 * login web page's toolbar menu, the history bottom bar's reselection, starting a download for a
 * link string, clearing the cached login user and handling purchase history. The constructor
 * decides what target holds, so an instance works only for the callback that matches it. The
 * MainActivity-and-text constructor keeps only the text, for onDone.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import callbacks.DoneCallback;
import app.download.DownloadDialogManager;
import app.download.DownloadManager;
import app.download.permission.PermissionDownloadActivity;
import app.link.LinkHandler;
import app.link.UrlCheckCallback;
import app.download3.LoginUserManager;
import app.measurement.ConnectivityChecker;
import app.download3.TwitterShareHelper;
import app.executor.AppExecutors;
import app.functions.ConsumerCallback;
import app.tasks2.PostRunnable;
import app.prefs.PreferenceHelper;
import app.purchase.PurchaseManager;
import app.util.ResourceHelper;
import app.ui3.SingleActionDialog;
import app.util.IntentHelper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.model.LoginUserModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class MenuActionListener implements BottomNavigationView.OnNavigationItemReselectedListener, Toolbar.OnMenuItemClickListener, DoneCallback, ConsumerCallback, PurchaseHistoryResponseListener {
    public final Object target;

    public MenuActionListener(MainActivity activity, String text) {
        this.target = text;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int stateIdle = LoginSecondActivity.STATE_IDLE;
        LoginSecondActivity loginSecondActivity = (LoginSecondActivity) this.target;
        loginSecondActivity.getClass();
        // Item ids are compared to fixed resource ids: one shows a SingleActionDialog and marks
        // dialogShown, the other reloads the web page.
        if (item.getItemId() == 2131296567) {
            if (IntentHelper.isActivityAlive(loginSecondActivity)) {
                loginSecondActivity.dialogShown = true;
                new SingleActionDialog(loginSecondActivity).show();
            }
        } else if (item.getItemId() == 2131296564) {
            // A missing web view or loader skips the reload; any exception from it is printed.
            try {
                AgentWeb webView = loginSecondActivity.agentWeb;
                if (webView != null) {
                    IUrlLoader urlLoader = webView.getUrlLoader();
                    if (urlLoader != null) {
                        urlLoader.reload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true for every item marks the click as handled.
        return true;
    }

    /** HistoryActivity's bottom bar: reselecting the current tab does nothing. */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }

    @Override
    public void onDone() {
        String text = (String) this.target;
        int requestNone = PermissionDownloadActivity.REQUEST_NONE;
        // A text for which G2.K_2.a returns true starts nothing.
        if (!G2.K_2.a(text)) {
            DownloadDialogManager dialogManager = DownloadDialogManager.DialogManagerHolder.INSTANCE;
            dialogManager.getClass();
            try {
                // The counters and the single-item flag are reset for each new link, so earlier
                // dialog state doesn't carry over.
                dialogManager.progressDialogCount = 0;
                dialogManager.confirmDialogCount = 0;
                dialogManager.singleItem = true;
                if (dialogManager.itemCallback != null) {
                    // Without an item callback or a connection, the method returns after only
                    // resetting that state.
                    if (ConnectivityChecker.isConnected()) {
                        LinkHandler presenter = dialogManager.itemCallback;
                        presenter.getClass();
                        // prepare() runs on the calling thread before the link check is queued.
                        DownloadManager.DownloadManagerHolder.INSTANCE.prepare();
                        UrlCheckCallback resultCallback = new UrlCheckCallback(presenter, text);
                        Pattern urlPattern = TwitterShareHelper.URL_PATTERN;
                        // Parsing runs on the shared executor. Results come back through a
                        // UrlCheckCallback bound to this text.
                        AppExecutors.AppExecutorsHolder.executor.execute(new PostRunnable(2, text, resultCallback));
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void accept(Object value) {
        // The value must be a LoginUserModel or the cast throws, but only the manager's cookies
        // and user are cleared.
        LoginUserManager loginUserManager = (LoginUserManager) this.target;
        LoginUserModel loginUserModel = (LoginUserModel) value;
        loginUserManager.cookieMap = null;
        loginUserManager.loginUser = null;
    }

    public void handlePurchaseHistory(com.android.billingclient.api.a_2 billingResult, ArrayList purchaseHistoryRecords) {
        PurchaseManager purchaseManager = (PurchaseManager) this.target;
        purchaseManager.getClass();
        // Records are converted only when billingResult.a is 0 and the list holds at least one
        // record.
        if (billingResult.a == 0 && purchaseHistoryRecords != null && purchaseHistoryRecords.size() > 0) {
            ArrayList<Purchase> purchases = new ArrayList<>();
            Iterator iterator = purchaseHistoryRecords.iterator();

            while (iterator.hasNext()) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) iterator.next();

                try {
                    // A record that fails JSON parsing is printed and skipped. The rest still go
                    // to handlePurchases, even when that leaves the list empty.
                    purchases.add(new Purchase(record.a, record.b));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            purchaseManager.handlePurchases(purchases);
        } else {
            // Otherwise the purchase flag is cleared in memory, StartupRunnable kind 1 runs on the
            // UI thread, and SAVE_IS_PURCHASE is stored as false.
            purchaseManager.purchased = false;
            ResourceHelper.AppContextHolder.resources.runOnUiThread(new StartupRunnable(1, purchaseManager));
            PreferenceHelper.Instance.INSTANCE.putBoolean("SAVE_IS_PURCHASE", false);
        }
    }

    /**
     * General constructor; target must suit the callback that will be invoked.
     */
    public MenuActionListener(Object target) {
        this.target = target;
    }
}
