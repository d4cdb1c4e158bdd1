/*
 * Posted by CallbackHandler.onFailure after its retry is used or for a rate limit. run sends the
 * exception to the handler's owning NetworkLoader through handleError(false, ...), which reaches
 * the callback's onError.
 */
package app.cache;

import app.callback.SizeLoadCallback;

public final class ErrorReportTask implements Runnable
{
    public final CallbackHandler handler;
    public final SizeLoadCallback callback;
    public final Exception error;

    public ErrorReportTask(CallbackHandler handler, SizeLoadCallback callback, Exception error) {
        this.handler = handler;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        NetworkLoader owner = handler.owner;
        Exception error = this.error;
        owner.handleError(false, callback, error);
    }
}
