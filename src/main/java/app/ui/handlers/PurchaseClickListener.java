/*
 * Starts a product query when a purchase button is clicked, using the PurchaseManager singleton.
 * It turns the cached productDetailsList into a ProductQuery and sends it to the billing client.
 * Results go through a CallbackAdapter to a ResultDispatcher of type 2 bound to the manager.
 * Nothing happens while billing is not ready or while the list is null.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.gms.internal.play_billing.O_2;

import app.billing.ProductQuery;
import app.purchase.CallbackAdapter;
import app.purchase.PurchaseManager;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class PurchaseClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = MainActivity.INITIAL_VALUE;
        PurchaseManager purchaseManager = PurchaseManager.InstanceHolder.INSTANCE;
        if (purchaseManager.isBillingReady()) {
            ResultDispatcher dispatcher = new ResultDispatcher(2, purchaseManager);
            if (purchaseManager.isBillingReady()) {
                ArrayList<ProductQuery.Product> arrayList = purchaseManager.productDetailsList;
                if (arrayList != null) {
                    ProductQuery.Builder builder = new ProductQuery.Builder();
                    // An empty product list throws IllegalArgumentException instead of sending an
                    // empty query.
                    if (!arrayList.isEmpty()) {
                        HashSet hashSet = new HashSet();
                        Iterator<ProductQuery.Product> it = arrayList.iterator();
                        while (it.hasNext()) {
                            it.next().getClass();
                            // Every product is counted under "inapp", so for any non-empty list
                            // the set holds exactly one type.
                            hashSet.add("inapp");
                        }
                        if (hashSet.size() > 1) {
                            throw new IllegalArgumentException("All products should be of the same product type.");
                        }
                        builder.productList = O_2.x(arrayList);
                        // If the conversion yields null, the query is not sent and
                        // IllegalArgumentException is thrown.
                        if (builder.productList != null) {
                            ProductQuery query = new ProductQuery(builder);
                            purchaseManager.billingClient.queryProducts(query, new CallbackAdapter(dispatcher));
                            return;
                        }
                        throw new IllegalArgumentException("Product list must be set to a non empty list.");
                    }
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
            }
        }
    }
}
