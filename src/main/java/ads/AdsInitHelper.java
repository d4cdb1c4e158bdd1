package ads;

import android.app.Activity;

import consent.ConsentManager;

/**
 * Holds the app's consent information (one per process, created by StartupActivity on first use).
 */
public final class AdsInitHelper {
    public static AdsInitHelper instance;

    public final ConsentManager consentManager;

    public AdsInitHelper(Activity activity) {
        this.consentManager = new ConsentManager(activity);
    }

    /** True when ads may be requested: consent is not required or was given (status 1 or 3). */
    public boolean canRequestAds() {
        int status = consentManager.store.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }
}
