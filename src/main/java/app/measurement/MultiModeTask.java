/*
 * Runnable carrying one of two jobs, fixed by the constructor used and stored in mode. Mode 0 asks
 * the helper's measurement service to bundle an event parcel under an event name, then passes the
 * resulting bytes, or null, to a c0_2 receiver through the core's SessionIdSender. Mode 1 builds a
 * Wk from a context and string and loads with the ad request and rewarded callback. An
 * IllegalStateException there goes to Oj.a(context).e under the label RewardedAd.loadAdManager
 * instead of being thrown. The Object fields hold different types in each mode, so run casts them
 * according to mode.
 */
package app.measurement;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.Oj;
import com.google.android.gms.internal.ads.Wk;
import com.google.android.gms.internal.measurement.c0_2;

public final class MultiModeTask implements Runnable {
    /**
     * 0 from the event-bundling constructor, 1 from the ad-loading one. run treats any value other
     * than 0 as the ad case.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object request;
    public final String eventName;

    public MultiModeTask(ConditionalPropertyHelper conditionalPropertyHelper, EventParcel eventParcel, String str, c0_2 receiver) {
        this.mode = 0;
        this.payload = eventParcel;
        this.eventName = str;
        this.request = receiver;
        this.target = conditionalPropertyHelper;
    }

    public MultiModeTask(Context context, String str, AdManagerAdRequest adManagerAdRequest, RewardedAdLoadCallback rewardedAdLoadCallback) {
        this.mode = 1;
        this.payload = context;
        this.eventName = str;
        this.request = adManagerAdRequest;
        this.target = rewardedAdLoadCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                c0_2 receiver = (c0_2) this.request;
                ConditionalPropertyHelper conditionalPropertyHelper = (ConditionalPropertyHelper) this.target;
                MeasurementCore appMeasurement = (MeasurementCore) conditionalPropertyHelper.impl;
                // Starts as null so the finally block delivers null when the service client is
                // missing or bundleEvent throws.
                byte[] bundle = null;
                try {
                    MeasurementService service = conditionalPropertyHelper.client;
                    if (service == null) {
                        MeasurementLogger logger = appMeasurement.logger;
                        MeasurementCore.checkNotNull(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        bundle = service.bundleEvent((EventParcel) this.payload, this.eventName);
                        // Reached only after bundleEvent returned, so a failed call is never
                        // recorded as a send.
                        conditionalPropertyHelper.recordSend();
                    }
                } catch (RemoteException e) {
                    MeasurementLogger logger = appMeasurement.logger;
                    MeasurementCore.checkNotNull(logger);
                    logger.error.log(e, "Failed to send event to the service to bundle");
                } finally {
                    // The receiver always gets an answer, null when nothing was bundled.
                    SessionIdSender sessionIdSender = appMeasurement.sessionIdSender;
                    MeasurementCore.checkPresent(sessionIdSender);
                    sessionIdSender.deliverBytes(receiver, bundle);
                }
                return;
            default:
                RewardedAdLoadCallback rewardedAdLoadCallback = (RewardedAdLoadCallback) this.target;
                AdManagerAdRequest adManagerAdRequest = (AdManagerAdRequest) this.request;
                Context context = (Context) this.payload;
                String str = this.eventName;
                try {
                    // Only IllegalStateException is caught here. Any other exception from building
                    // Wk, calling zza or loading leaves run.
                    new Wk(context, str).a(adManagerAdRequest.zza(), rewardedAdLoadCallback);
                } catch (IllegalStateException e2) {
                    Oj.a(context).e("RewardedAd.loadAdManager", e2);
                }
                return;
        }
    }
}
