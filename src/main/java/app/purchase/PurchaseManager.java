/*
 * Keeps the app's purchased flag in step with the billing client through one shared instance,
 * whose purchased flag InstanceHolder seeds from the SAVE_IS_PURCHASE preference. billingClient
 * must be assigned afterwards: while it is null, startConnection returns and isBillingReady
 * reports false. startConnection either connects with a BillingStateListener or, when already
 * ready, goes straight to restorePurchases, which a successful connection also reaches.
 * handlePurchases verifies and acknowledges purchases, saves the flag and posts a DeferredTask,
 * while connection failures clear and save the flag and post a menu update.
 */
package app.purchase;

import app.ui.handlers.DeferredTask;
import app.ui.handlers.MenuActionListener;
import app.billing.ProductQuery;
import purchase.PurchaseStateListener;

import G2.J_2;
import G2.L_2;
import G2.R1_2;

import K0.l_2;

import N1.n_2;

import app.util.ResourceHelper;
import app.prefs.PreferenceHelper;
import events.DownloadEventReporter;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseManager {

    public MainActivity activity;

    /**
     * Only null-checked by the menu update runnables; while it is null they leave the activity and
     * menu untouched.
     */
    public PurchaseStateListener mainHandler;

    public ArrayList<ProductQuery.Product> productDetailsList;

    public K0.b_2 billingClient;

    /**
     * Reconnect attempts counted by BillingStateListener.a; restorePurchases resets it to 0 before
     * reconnecting.
     */
    public volatile int retryCount;

    public volatile boolean purchased;

    public PurchaseManager() {
    }

    /**
     * When billing is not ready this resets the retry count and reconnects instead; the listener
     * comes back here after a successful connection.
     */
    public final void restorePurchases() {
        if (!this.isBillingReady()) {
            this.retryCount = 0;
            startConnection();
            return;
        }

        if (this.purchased) {
            ResourceHelper.AppContextHolder.INSTANCE.runOnMainThread(new DeferredTask(2, this));
        }

        if (J_2.e()) {
            final K0.b_2 client = this.billingClient;
            final MenuActionListener purchInfoCallback = new MenuActionListener(this);

            // A client that is not ready reports the access error to the callback with no history,
            // so the callback still runs once.
            if (!client.b()) {
                final com.android.billingclient.api.a_2 accessError = com.android.billingclient.api.b_2.h;
                client.t(2, 11, accessError);
                purchInfoCallback.handlePurchaseHistory(accessError, null);
                return;
            }
            // A null return from K0.b_2.f means the query did not start, and the callback gets
            // client.g() with no history instead.
            if (K0.b_2.f(new l_2(client, purchInfoCallback), 30000L,
                    new R1_2(1, client, purchInfoCallback), client.r(), client.j()) == null) {
                final com.android.billingclient.api.a_2 result = client.g();
                client.t(25, 11, result);
                purchInfoCallback.handlePurchaseHistory(result, null);
            }
        }
    }

    public final void handlePurchases(List<Purchase> list1) {
        if (this.isBillingReady()) {
            for (Purchase pp : list1) {
                // Readiness is checked again for each purchase; a purchase reached after the
                // client drops is skipped without touching the flag or the preference.
                if (!this.isBillingReady()) {
                    continue;
                }

                boolean result = false;

                // A purchaseState of 4 skips verification and clears purchased; a missing
                // purchaseState defaults to 1 and is verified.
                if (pp.c.optInt("purchaseState", 1) != 4) {
                    String purchInfo = pp.a;
                    String signature = pp.b;

                    // Any exception during verification counts as a failed check instead of
                    // escaping the loop.
                    try {
                        result = TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnO6Yu5P6TVqVvmi7wXnC2gnDzL6YtfIQJO35NNkaeWpZC0QJPn6qwmXpBmNZC+RBLq7/gqknB5pQErhnncFeWIq3w9T3ozSYYUm6pCGGpqeuWWRqrxhwkcuGjbfN7+mPkqoTuHTb9hoMfvZ3rlJ2rFhF9cLfyRpZFBbLGxb69KA8w/R9toyfYnraBC9r+W7XMHDBwbUlqG46hzk9wb4u2ktLWXjW6jPxoI9JsKAI8SfudZuU6puXdzMJTVazO0rIhjR6rAeHWk5i0YWGKX+Z8I4ARBDu16dmWcooqb6c4YGqLDatUdJcoh8jp4tdR+qlAFa5HVst9s0z5F5EWwfuKwIDAQAB")
                                || L_2.i(purchInfo, signature);
                    } catch (Exception ex) {
                        result = false;
                    }
                }

                // The flag follows the last purchase checked: a verified purchase followed by an
                // unverified one ends with purchased false.
                if (result) {
                    this.purchased = true;
                    DownloadEventReporter.logEvent(901);

                    // A missing acknowledged field defaults to true, so only purchases marked
                    // false are acknowledged; the token falls back from token to purchaseToken.
                    if (!pp.c.optBoolean("acknowledged", true)) {
                        String token =
                                pp.c.optString("token", pp.c.optString("purchaseToken"));

                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        } else {
                            K0.d_2 params = new K0.d_2();
                            params.q = token;

                            billingClient.a(params, new n_2());
                        }
                    }
                } else {
                    this.purchased = false;
                }

                // The preference write and the DeferredTask post repeat for each purchase, so a
                // list of three checked purchases posts three tasks.
                PreferenceHelper.Instance.INSTANCE.putBoolean2("SAVE_IS_PURCHASE",
                        this.purchased);
                ResourceHelper.AppContextHolder.INSTANCE.runOnMainThread(new DeferredTask(2, this));
            }
        }
    }

    public final boolean isBillingReady() {
        final K0.b_2 client = this.billingClient;
        if (client == null) {
            return false;
        }
        return client.b();
    }

    public final void startConnection() {
        final K0.b_2 client = this.billingClient;
        if (client == null)
            return;
        if (!this.isBillingReady()) {
            client.e(new BillingStateListener());
        } else {
            ResourceHelper.AppContextHolder.INSTANCE.runOnMainThread(new EmptyRunnable());
            restorePurchases();
        }
    }

    public final class BillingStateListener implements BillingClientStateListener {
        public final PurchaseManager manager = PurchaseManager.this;

        /**
         * Allows one reconnect: with retryCount 0 it becomes 1 and startConnection runs; the next
         * call sees 1, then clears and saves purchased and posts MainMenuUpdateRunnableAlt.
         */
        public final void a() {
            // retry the connection once before giving up
            if (retryCount < 1) {
                retryCount += 1;
                startConnection();
            } else {
                purchased = false;
                PreferenceHelper.Instance.INSTANCE.putBoolean2("SAVE_IS_PURCHASE",
                        purchased);
                ResourceHelper.AppContextHolder.INSTANCE.runOnMainThread(new MainMenuUpdateRunnableAlt(this));
            }
        }

        public final void b(com.android.billingclient.api.a_2 billingResult) {
            // A billingResult.a of 0 posts OuterRefreshRunnable and queries purchases; any other
            // value clears and saves purchased and posts MainMenuUpdateRunnable.
            if (billingResult.a == 0) {
                ResourceHelper.AppContextHolder.INSTANCE.runOnMainThread(new OuterRefreshRunnable(this));
                restorePurchases();
            } else {
                purchased = false;
                PreferenceHelper.Instance.INSTANCE.putBoolean2("SAVE_IS_PURCHASE",
                        purchased);
                ResourceHelper.AppContextHolder.INSTANCE.runOnMainThread(new MainMenuUpdateRunnable(this));
            }
        }
    }

    /**
     * The JVM runs this initializer on first access to INSTANCE; the saved preference replaces the
     * false default, so the last known state is there before billing connects.
     */
    public static final class InstanceHolder {
        public static final PurchaseManager INSTANCE;

        static {
            PurchaseManager i = new PurchaseManager();

            i.productDetailsList = new ArrayList<>();
            i.retryCount = 0;
            i.purchased = false;
            i.productDetailsList.add(new K0.f_2.b_2());

            i.purchased = PreferenceHelper.Instance.INSTANCE.getBoolean("SAVE_IS_PURCHASE",
                    false);

            INSTANCE = i;
        }
    }
}
