package privacy;

import android.util.Log;

import com.google.android.ump.FormError;

import app.ads.AdLoader;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

/**
 * End of the consent step of StartupActivity: with consent settled, the first between-screens
 * interstitial is preloaded; an error is only logged.
 */
public final class ConsentInfo {
    public final StartupActivity activity;

    public ConsentInfo(StartupActivity activity) {
        this.activity = activity;
    }

    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w("ConsentInfo", error.getErrorCode() + ": " + error.getMessage());
            return;
        }
        AdLoader.Holder.INSTANCE.load();
    }
}
