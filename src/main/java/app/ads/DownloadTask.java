package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of the startup interstitial: each ad is shown once, so every outcome clears
 * it from the manager.
 */
public final class DownloadTask extends FullScreenContentCallback {

    public final InterstitialAdManager manager;

    public DownloadTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.interstitialAd = null;
    }
}
