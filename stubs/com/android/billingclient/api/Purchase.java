// Stand-in for com.android.billingclient.api.Purchase of Play Billing (not served here), with the
// minified field names the app's files read.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase: {@link #a} is its original JSON, {@link #b} its signature, {@link #c} the parsed JSON. */
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }
}
