package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics: TwiApplication sets firebaseAnalytics once, and screens log named events
 * through tracker, which hands them on to it (nothing is sent before it is set).
 */
public final class Analytics {

    public volatile FirebaseAnalytics firebaseAnalytics;
    public final Tracker tracker = new Tracker(this);

    /** Logs events by name through the owner's FirebaseAnalytics. */
    public static final class Tracker {
        public final Analytics owner;

        public Tracker(Analytics owner) {
            this.owner = owner;
        }

        public final void logEvent(String name) {
            FirebaseAnalytics firebase = owner.firebaseAnalytics;
            if (firebase != null) {
                firebase.logEvent(name, new Bundle());
            }
        }

        public final void trackEvent(String name) {
            logEvent(name);
        }
    }

    /** Holder idiom: one instance per process, reached under every holder spelling. */
    public static final class AnalyticsHolder {
        public static final Analytics INSTANCE = new Analytics();
        public static final Analytics instance = INSTANCE;
    }

    public static final class Instance {
        public static final Analytics INSTANCE = AnalyticsHolder.INSTANCE;
    }
}
