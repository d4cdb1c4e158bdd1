// Stand-in for Play Billing's BillingClient (not served here), under the minified name K0.b_2 that the
// app's purchase code uses, with only the members it calls. It answers as an account that has bought
// nothing: the connection succeeds, the purchase history is empty, products can be queried, and a
// launched purchase flow ends without a purchase (USER_CANCELED). Only a test's own call to
// putPurchase(...) adds a purchase to the history; the app still checks its signature.
package K0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.a_2;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import app.billing.ProductQuery;

/** The billing client. */
public class b_2 {

    /** The listener for the end of purchase flows, as the app handed it in (may be any object). */
    public final Object purchasesUpdatedListener;
    /** The purchase history the client answers; empty unless a test put a purchase in. */
    public final ArrayList<PurchaseHistoryRecord> history = new ArrayList<>();
    public volatile boolean ready;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public b_2(Object purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: adds a purchase (its original JSON and signature) to the history. */
    public final void putPurchase(String originalJson, String signature) throws JSONException {
        synchronized (history) {
            history.add(new PurchaseHistoryRecord(originalJson, signature));
        }
    }

    /** Whether the client is connected. */
    public final boolean b() {
        return ready;
    }

    /** Starts the connection; the listener hears on the main thread that set-up succeeded. */
    public final void e(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.b(com.android.billingclient.api.b_2.OK);
        });
    }

    /** The handler the answers are posted on (the main thread's). */
    public final Handler r() {
        return mainHandler;
    }

    /** The executor the requests run on. */
    public final synchronized ExecutorService j() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /** The result to report when a request could not be started. */
    public final a_2 g() {
        return ready ? com.android.billingclient.api.b_2.ERROR : com.android.billingclient.api.b_2.h;
    }

    /** Logs a failed billing call: its reason, the operation and the result. */
    public final void t(int reason, int operation, a_2 result) {
        Log.w("BillingClient", "billing call failed: reason " + reason + ", operation " + operation + ", " + result);
    }

    /**
     * Runs the request on the executor; when it has not finished after timeoutMillis, it is cancelled
     * and onTimeout runs on the handler. Returns null when the request could not be started.
     */
    public static Future<?> f(Callable<?> request, long timeoutMillis, Runnable onTimeout,
                              Handler handler, ExecutorService executor) {
        final Future<?> future;
        try {
            future = executor.submit(request);
        } catch (RejectedExecutionException e) {
            Log.w("BillingClient", "request not started", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** A copy of the purchase history. */
    public final ArrayList<PurchaseHistoryRecord> historySnapshot() {
        synchronized (history) {
            return new ArrayList<>(history);
        }
    }

    /** Acknowledges a purchase; the listener hears the result on the main thread. */
    public final void a(d_2 params, AcknowledgePurchaseResponseListener listener) {
        final a_2 result = ready ? com.android.billingclient.api.b_2.OK : com.android.billingclient.api.b_2.h;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** Queries the details of the products; the listener hears on the main thread, one entry per product. */
    public final void queryProducts(ProductQuery query, ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onPurchasesUpdated(com.android.billingclient.api.b_2.h, new ArrayList()));
            return;
        }
        j().execute(() -> {
            ArrayList<ProductDetails> details = new ArrayList<>();
            for (ProductQuery.Product product : query.productList) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
            mainHandler.post(() -> listener.onPurchasesUpdated(com.android.billingclient.api.b_2.OK, details));
        });
    }

    /**
     * Launches the purchase flow for the products. Nothing is shown and nothing is bought: the flow
     * ends at once with USER_CANCELED and no purchases, told to the purchases-updated listener.
     */
    public final a_2 launchBillingFlow(Activity activity, List<ProductDetails> productDetails) {
        if (!ready) {
            return com.android.billingclient.api.b_2.h;
        }
        if (purchasesUpdatedListener instanceof PurchasesUpdatedListener) {
            mainHandler.post(() -> ((PurchasesUpdatedListener) purchasesUpdatedListener)
                    .onPurchasesUpdated(com.android.billingclient.api.b_2.USER_CANCELED, null));
        }
        return com.android.billingclient.api.b_2.OK;
    }
}
