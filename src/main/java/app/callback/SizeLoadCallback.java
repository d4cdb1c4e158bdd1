package app.callback;

import android.app.Activity;

import app.error.NoConnectionException;
import app.view.BaseView;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Receives the outcome of one network load (NetworkLoader / CacheLoader): onSuccess with the parsed
 * body, onError with the failure. A callback whose getActivity is destroyed gets nothing. kind
 * tells the subclasses apart.
 */
public abstract class SizeLoadCallback {
    public final int kind;

    public SizeLoadCallback() {
        this(0);
    }

    public SizeLoadCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The screen the result is for; null ties it to none.
     */
    public Activity getActivity() {
        return null;
    }

    public abstract void onSuccess(Object result);

    public abstract void onError(Throwable error);

    /**
     * Reports the failures every request shares: no connection (code 404) and an unreachable or
     * timed-out host (code 415). Returns true when it reported the error.
     */
    public static boolean handleCommonError(BaseView view, Throwable error) {
        if (view == null) {
            return false;
        }
        if (error instanceof NoConnectionException || error instanceof UnknownHostException || error instanceof ConnectException) {
            view.onError(404, error.getMessage());
            return true;
        }
        if (error instanceof InterruptedIOException && !(error instanceof java.net.SocketTimeoutException)) {
            view.onError(415, error.getMessage());
            return true;
        }
        return false;
    }
}
