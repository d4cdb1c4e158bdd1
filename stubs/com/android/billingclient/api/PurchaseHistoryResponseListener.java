// Stand-in for Play Billing's PurchaseHistoryResponseListener (com.android.billingclient.api, not
// served here), under the method name the app's listener (MenuActionListener) has.
package com.android.billingclient.api;

import java.util.ArrayList;

/** Receives the answer to a purchase-history query (a list of {@link PurchaseHistoryRecord}, or null). */
public interface PurchaseHistoryResponseListener {
    void handlePurchaseHistory(a_2 billingResult, ArrayList purchaseHistoryRecords);
}
