// Stand-in for com.google.firebase.analytics.FirebaseAnalytics of Firebase Analytics (not served
// here): one instance per process that records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Analytics entry point; events are dropped. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records nothing. */
    public void logEvent(String name, Bundle params) {
    }
}
