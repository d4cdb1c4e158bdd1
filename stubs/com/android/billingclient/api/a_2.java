// Stand-in for Play Billing's BillingResult (com.android.billingclient.api, not served here), under
// the minified name the app's files use: a response code and a debug message.
package com.android.billingclient.api;

/** The outcome of a billing call: {@link #a} is the response code (0 = OK), {@link #b} the debug message. */
public final class a_2 {
    public final int a;
    public final String b;

    public a_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ", " + b + ")";
    }
}
