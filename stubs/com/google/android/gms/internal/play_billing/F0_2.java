// Stand-in for a Play Billing internal helper (not served here), under the minified name
// com.google.android.gms.internal.play_billing.F0_2 that MultiResultHandler calls: reads the billing
// result out of a billing screen's result intent, and logs warnings.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.a_2;

/** Billing intent helpers. */
public final class F0_2 {
    private F0_2() {
    }

    /** The billing result in the intent's extras ("RESPONSE_CODE", "DEBUG_MESSAGE"); ERROR (6) without extras. */
    public static a_2 c(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            f(tag, "Got null intent!");
            return new a_2(6, "An internal error occurred.");
        }
        return new a_2(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
    }

    /** Logs a warning. */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
