// Stand-in for the User Messaging Platform's consent-information request (not served here), under the
// invented name consent.ConsentRunnable StartupActivity queues: it answers as where no consent form is
// required, storing status NOT_REQUIRED (1) and telling the success listener on the main thread.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import options.TaskOptions;

/** One consent-information request. */
public final class ConsentRunnable implements Runnable {
    public final ConsentLoader loader;
    public final Activity activity;
    public final TaskOptions options;
    public final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;
    public final ConsentInformation.OnConsentInfoUpdateFailureListener onFailure;

    public ConsentRunnable(ConsentLoader loader, Activity activity, TaskOptions options,
                           ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                           ConsentInformation.OnConsentInfoUpdateFailureListener onFailure) {
        this.loader = loader;
        this.activity = activity;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        loader.store.preferences.edit()
                .putInt("consent_status", ConsentInformation.ConsentStatus.NOT_REQUIRED).apply();
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
