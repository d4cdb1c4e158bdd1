/*
 * Reacts to full-screen events of the fast-save rewarded ad, which FastSaveLoadCallback attaches
 * to. Each of the three events clears the manager's ad, so the next accepted offer loads a fresh
 * one. A successful show persists the view time, and a failed show notifies the completion
 * listener so the save goes ahead.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.prefs.PreferenceHelper;

import java.util.Date;

/** Full-screen content callback for fast-save rewarded ads. */
public final class FastSaveFullScreenCallback extends FullScreenContentCallback {

    public final FastSaveAdManager manager;

    public FastSaveFullScreenCallback(FastSaveAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.rewardedAd = null;
        if (manager.listener != null && manager.rewardPending) {
            manager.listener.getClass();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.rewardedAd = null;
        FastSaveAdManager.CompletionListener listener = manager.listener;
        if (listener != null) {
            listener.onFinished();
            manager.listener.getClass();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        long time = new Date().getTime();
        // FastSaveAdManager's holder reads this key at startup and resets the saved request time
        // to 0 once isElapsed(60, …) holds for it.
        PreferenceHelper.Instance.INSTANCE.putLong(
                "SAVE_AD_FASTSAVE_START_TIME__VIEW", time);
        manager.rewardedAd = null;
    }
}
