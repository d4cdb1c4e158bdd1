// Stand-in for a Play Billing internal (the billing helper), under the minified name
// com.google.android.gms.internal.play_billing.F0_2 that app.ui.handlers.MultiResultHandler's merged
// result callback calls: only the called members.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.a_2;

public final class F0_2 {
    private F0_2() {
    }

    /** The billing result an activity result carries: its RESPONSE_CODE extra, 6 (error) without one. */
    public static a_2 c(Intent data, String tag) {
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            return new a_2(6, "No extras in the result.");
        }
        return new a_2(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
    }

    /** Logs a warning under the tag. */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
