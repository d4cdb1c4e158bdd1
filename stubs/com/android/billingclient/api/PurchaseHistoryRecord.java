// Stand-in for com.android.billingclient.api.PurchaseHistoryRecord of Play Billing (not served here),
// with the minified field names the app's files read.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** One entry of the purchase history: {@link #a} is its original JSON, {@link #b} its signature. */
public class PurchaseHistoryRecord {
    public final String a;
    public final String b;

    public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        new JSONObject(originalJson);
        this.a = originalJson;
        this.b = signature;
    }
}
