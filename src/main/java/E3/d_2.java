package E3;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.a_2;

import java.util.ArrayList;

import app.purchase.PurchaseManager;
import app.ui.handlers.ResultDispatcher;
import app.util.IntentHelper;

/**
 * The buy step of the "remove ads" flow, posted to the main thread by CallbackAdapter once the
 * product details have arrived: it launches the billing flow for them on MainActivity. The dispatcher
 * (ResultDispatcher kind 2) carries the PurchaseManager; the flow's end reaches the purchases-updated
 * listener the billing client was built with.
 */
public final class d_2 implements Runnable {
    public final ResultDispatcher dispatcher;
    public final a_2 billingResult;
    public final ArrayList productDetailsList;

    public d_2(ResultDispatcher dispatcher, a_2 billingResult, ArrayList productDetailsList) {
        this.dispatcher = dispatcher;
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public void run() {
        PurchaseManager manager = (PurchaseManager) dispatcher.target;
        // No product known, no client, or no live screen to show the flow on: nothing is launched.
        if (productDetailsList == null || productDetailsList.isEmpty() || manager.billingClient == null
                || !IntentHelper.isActivityAlive(manager.activity)) {
            return;
        }
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (Object item : productDetailsList) {
            details.add((ProductDetails) item);
        }
        manager.billingClient.launchBillingFlow(manager.activity, details);
    }
}
