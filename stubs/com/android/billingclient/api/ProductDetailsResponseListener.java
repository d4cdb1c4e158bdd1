// Stand-in for Play Billing's ProductDetailsResponseListener (com.android.billingclient.api, not
// served here), under the method name the app's listener (CallbackAdapter) has.
package com.android.billingclient.api;

import java.util.ArrayList;

/** Receives the answer to a product-details query (a list of {@link ProductDetails}). */
public interface ProductDetailsResponseListener {
    void onPurchasesUpdated(a_2 billingResult, ArrayList productDetailsList);
}
