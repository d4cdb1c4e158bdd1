// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of Play Billing (not served
// here).
package com.android.billingclient.api;

import java.util.List;

/** Told how a purchase flow ended (the purchases, or null). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(a_2 billingResult, List purchases);
}
