package ads;

import com.google.android.ump.ConsentInformation;

import privacy.ConsentInfo;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

/**
 * Success of StartupActivity's consent request: when ads may be requested, the consent step is done
 * and ConsentInfo is told so, as after a dismissed (or not required) consent form.
 */
public final class AdConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdsInitHelper helper;
    public final StartupActivity activity;
    public final ConsentInfo consentInfo;

    public AdConsentCallback(AdsInitHelper helper, StartupActivity activity, ConsentInfo consentInfo) {
        this.helper = helper;
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (helper.canRequestAds()) {
            consentInfo.onConsentFormDismissed(null);
        }
    }
}
