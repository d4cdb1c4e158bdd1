/*
 * Posted by CallbackHandler.onResponse after a token model parses. run hands the model to the
 * owning NetworkLoader's deliverResult, so the callback's onSuccess runs when ResourceHelper runs
 * the task, and an exception from onSuccess becomes a toast.
 */
package app.cache;

import app.callback.SizeLoadCallback;

import com.android.model.twitter.TwitterTokenModel;

public final class SuccessReportTask implements Runnable
{
    public final CallbackHandler handler;
    public final TwitterTokenModel token;
    public final SizeLoadCallback callback;

    public SuccessReportTask(CallbackHandler handler, TwitterTokenModel token, SizeLoadCallback callback) {
        this.handler = handler;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final void run() {
        NetworkLoader owner = handler.owner;
        TwitterTokenModel response = this.token;
        owner.deliverResult(response, callback);
    }
}
