package app.ui.handlers;

import app.callback.DurationCallback;

/**
 * Hands a formatted video duration to its callback on the main thread (DownloadTask kind 3).
 */
public final class DurationResultTask implements Runnable {
    public final DurationCallback callback;
    public final String text;

    public DurationResultTask(DurationCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void run() {
        callback.accept(text);
    }
}
