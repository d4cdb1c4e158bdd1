/*
 * Shared base for the loaders in this package. It holds the view a loader serves and a retry
 * counter, which the observers and CallbackHandler raise to 2 on a first failure and reset to 1.
 * It also provides static helpers that the posted tasks call to hand a result or an error to a
 * SizeLoadCallback. deliverResult and handleError catch exceptions thrown by the callback, so a
 * failing callback produces a toast or a printed trace instead of escaping the posted task.
 * handleCacheMode is the offline path: it posts a task that carries the callback, and most modes
 * post a ToastTask that passes a NoConnectionException to onError.
 */
package app.cache;

import app.measurement.FormatUtils;

import app.callback.SizeLoadCallback;

import app.view.BaseView;

import app.tasks2.UiTaskRunnable;

import app.error.HttpStatusException;

import retrofit2.HttpException;

import app.util.ResourceHelper;
import common.ToastUtils;

public abstract class BaseLoader
{
    /**
     * The view this loader serves; NetworkLoader.scheduleNetwork checks whether it is an
     * ObservableView before showing a loading state.
     */
    public final BaseView source;

    /**
     * Attempt counter for every request on this loader: 1 means no retry yet, and the error paths
     * raise it to 2, retry once, then reset it to 1 before reporting. It is one plain field, so
     * requests running at the same time on one loader share the one count.
     */
    public int retryCount;

    public BaseLoader(BaseView source) {
        this.source = source;
        retryCount = 1;
    }

    /**
     * Any exception from onSuccess becomes a toast of its message rather than escaping the posted
     * task.
     */
    public static void deliverResult(Object response, SizeLoadCallback callback) {
        try {
            callback.onSuccess(response);
        } catch (Exception e) {
            String message = e.getMessage();
            ToastUtils.show(message);
        }
    }

    // when filtering, only these errors reach the callback; any other is shown as a toast
    public static void handleError(boolean cancel, SizeLoadCallback callback, Throwable error) {
        // A rate-limit error is first rewrapped as an HttpStatusException with status 429 and a
        // localized message, so the checks below and the callback see one error type that wraps
        // the original.
        if (FormatUtils.isRateLimited(error)) {
            ResourceHelper resources = ResourceHelper.Holder.instance;
            String string = resources.getString(2131755356);
            HttpStatusException httpError = new HttpStatusException(string, error);
            httpError.statusCode = 429;
            error = httpError;
        }
        if (cancel) {
            // A 404 is recognised both as a Retrofit HttpException code and as an
            // HttpStatusException statusCode, so either error type passes the filter.
            if (FormatUtils.isJsonError(error) || FormatUtils.isRateLimited(error) || (error instanceof HttpException ? ((HttpException) error).code() == 404 : error instanceof HttpStatusException && ((HttpStatusException) error).statusCode == 404) || FormatUtils.isAuthError(error)) {
                try {
                    callback.onError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null error in the filtered branch is dropped silently, since there is no
                // message to show.
                if (error == null) return;
                String message = error.getMessage();
                ToastUtils.show(message);
            }
        } else {
            // With filtering off, every error, null included, goes to onError; a callback that
            // throws only prints a trace.
            try {
                callback.onError(error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode strings must match exactly and any unknown string falls to the default branch; a null
     * mode makes the String switch throw NullPointerException.
     */
    public static void handleCacheMode(String mode, SizeLoadCallback callback) {
        ResourceHelper resources;
        switch (mode) {
            // ToastTask(false, callback) makes the callback receive a NoConnectionException
            // through onError when ResourceHelper runs the task.
            case "SHOW_CACHE_AND_NETWORK_DATA": {
                try {
                    ToastTask message = new ToastTask(false, callback);
                    ResourceHelper.Holder.instance.post(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTask message = new ToastTask(false, callback);
                    ResourceHelper.Holder.instance.post(message);
                }
                break;
            }
            case "ONLY_SHOW_NETWORKD_DATA": {
                resources = ResourceHelper.Holder.instance;
                // This mode hands the callback to UiTaskRunnable with 4 instead of posting a
                // ToastTask.
                UiTaskRunnable task = new UiTaskRunnable(4, callback);
                resources.post(task);
                break;
            }
            // any other mode also reports the missing connection
            case "ONLY_SHOW_CACHE":
            default: {
                try {
                    ToastTask message = new ToastTask(false, callback);
                    ResourceHelper.Holder.instance.post(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTask message = new ToastTask(false, callback);
                    ResourceHelper.Holder.instance.post(message);
                }
                break;
            }
        }
    }
}
