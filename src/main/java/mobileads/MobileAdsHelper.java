package mobileads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/** Starts the ads SDK from the splash screen. */
public final class MobileAdsHelper {

    private MobileAdsHelper() {
    }

    /** Initialises the ads SDK for the activity's application. */
    public static final class Initializer {
        public final Activity activity;

        public Initializer(Activity activity) {
            this.activity = activity;
        }

        public void initialize() {
            MobileAds.initialize(activity.getApplicationContext());
        }
    }
}
