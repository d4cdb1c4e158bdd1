package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.prefs.PreferenceHelper;
import app.ui.ProgressDialog;
import app.ui.handlers.Database;
import policy.AdPolicyUtils;

/**
 * State of the rewarded ad offered before a download of two or more selected items
 * (DownloadActionCallback → SelectDownloadClickListener → SelectDownloadLoadCallback). The selection
 * waits in {@link #listener} and is downloaded once the reward is earned, the ad fails or no ad
 * can be shown.
 */
public final class SelectDownloadAdManager {

    /** Currently loaded rewarded ad. */
    public volatile RewardedAd rewardedAd;
    /** The selection waiting for the ad. */
    public Database listener;
    /** Loading dialog shown while the ad loads. */
    public ProgressDialog dialog;
    /** Time of the last select-download ad request (ms). */
    public volatile long requestTime;

    public static final class InstanceHolder {
        public static final SelectDownloadAdManager INSTANCE;

        static {
            SelectDownloadAdManager manager = new SelectDownloadAdManager();
            PreferenceHelper preferences = PreferenceHelper.Instance.INSTANCE;
            // The persisted request time keeps the offer throttled across restarts, until 120 minutes
            // have passed since the last ad was viewed.
            manager.requestTime = preferences.getLong("SAVE_AD_SELECTDOWNLOAD_START_TIME__REQUEST", 0L);
            if (AdPolicyUtils.isElapsed(120, preferences.getLong("SAVE_AD_SELECTDOWNLOAD_START_TIME__VIEW", 0L))) {
                manager.requestTime = 0L;
            }
            INSTANCE = manager;
        }
    }
}
