// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api, not served
// here), under the minified method names the app's listener (PurchaseManager.BillingStateListener) has.
package com.android.billingclient.api;

/** Told about the billing connection: {@code a()} when it is lost, {@code b(result)} when set-up ends. */
public interface BillingClientStateListener {
    void a();

    void b(a_2 billingResult);
}
