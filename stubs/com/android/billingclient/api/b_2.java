// Stand-in for Play Billing's table of ready-made BillingResults (com.android.billingclient.api, not
// served here), under the minified name the app's files use.
package com.android.billingclient.api;

/** Ready-made billing results, by the response codes of Play Billing. */
public final class b_2 {
    /** OK (0). */
    public static final a_2 OK = new a_2(0, "");
    /** USER_CANCELED (1): the purchase flow ended without a purchase. */
    public static final a_2 USER_CANCELED = new a_2(1, "The purchase flow ended without a purchase.");
    /** SERVICE_TIMEOUT (-3). */
    public static final a_2 TIMEOUT = new a_2(-3, "Timeout communicating with service.");
    /** ERROR (6): the request could not be started. */
    public static final a_2 ERROR = new a_2(6, "The request could not be started.");
    /** SERVICE_DISCONNECTED (-1): the client is not connected. */
    public static final a_2 h = new a_2(-1, "Service connection is disconnected.");

    private b_2() {
    }
}
