/*
 * Runnable with two unrelated actions, chosen by the constructor used. The three-argument job
 * constructor sets mode 0: run logs that the last upload request was processed, then finishes the
 * job through the holder's callback. The owner constructor sets mode 1: run forwards an error's
 * two strings to the owner's listener field. The three Object fields change meaning with mode.
 */
package app.measurement;

import android.app.job.JobParameters;

import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcar;

public final class JobFinishTask implements Runnable {

    /**
     * 0 means job completion and 1 means error forwarding. Any value other than 0 takes the error
     * branch.
     */
    public final int mode;

    public final Object source;

    public final Object detail;

    public final Object target;

    /**
     * Maps fields for mode 1: source holds what, detail holds extra, target holds the owner.
     */
    public JobFinishTask(zzcah owner, String what, String extra) {
        this.mode = 1;
        this.source = what;
        this.detail = extra;
        this.target = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((Logger) this.detail).verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) ((JobServiceHolder) this.source).callback).finishJob((JobParameters) this.target);
                return;
            default:
                zzcar listener = ((zzcah) this.target).G;
                if (listener != null) {
                    // The strings go under the labels "what" and "extra". When G is null nothing
                    // is sent.
                    listener.c("error", "what", (String) this.source, "extra", (String) this.detail);
                    return;
                }
                return;
        }
    }

    /**
     * Maps fields for mode 0: source holds the holder, detail holds the logger, target holds the
     * job parameters that are passed to finishJob.
     */
    public JobFinishTask(JobServiceHolder jobServiceHolder, Logger logger, JobParameters jobParameters) {
        this.mode = 0;
        this.source = jobServiceHolder;
        this.detail = logger;
        this.target = jobParameters;
    }
}
