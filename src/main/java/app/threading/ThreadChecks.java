package app.threading;

import android.os.Looper;

/**
 * Guards for work that blocks its thread.
 */
public final class ThreadChecks {

    private ThreadChecks() {
    }

    /** A blocking call (a network request) must not run on the main thread. */
    public static void checkBlockingThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Blocking call on the main thread");
        }
    }
}
