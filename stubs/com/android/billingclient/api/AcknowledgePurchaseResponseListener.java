// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener of Play Billing (not
// served here).
package com.android.billingclient.api;

/** Told how an acknowledgement ended. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(a_2 billingResult);
}
