/*
 * Holds a progress callback, a position and a flag, and on run passes the position and flag to the
 * callback's update method, so the update can be queued on an executor or handler.
 */
package app.download;

import app.progress.DownloadProgressCallback;

public final class CallbackTask implements Runnable {
    public final DownloadProgressCallback target;
    public final boolean enabled;
    public final int position;

    public CallbackTask(DownloadProgressCallback target, boolean enabled, int position) {
        this.target = target;
        this.enabled = enabled;
        this.position = position;
    }

    @Override
    public void run() {
        DownloadProgressCallback callback = target;
        boolean enabled = this.enabled;
        callback.update(position, enabled);
    }
}
