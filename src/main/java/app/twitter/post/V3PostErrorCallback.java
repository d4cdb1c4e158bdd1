/*
 * Receives the result of a V3 post request and reports to the repository's view. Success hands the
 * raw result to V3PostVerifyTask on AppExecutors; failure clears the stored guest id, then, unless
 * handleCommonError reports it handled, maps the error to a code with the same branches as the V2
 * and fallback callbacks.
 */
package app.twitter.post;

import app.callback.SizeLoadCallback;

import app.measurement.ConfigValueSupplier;
import app.measurement.FormatUtils;
import session.SessionManager;
import app.download3.GuestTokenStore;
import app.download3.LoginUserManager;
import app.download3.SessionFlagStore;
import app.util.ResourceHelper;
import app.executor.AppExecutors;

import android.app.Activity;

import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.HttpException;

public final class V3PostErrorCallback extends SizeLoadCallback {
    public final boolean allowRetry;
    public final AtomicBoolean cancelled;
    public final ConcurrentHashMap cache;
    public final String tweetId;
    public final String link;
    public final PostRepository repository;

    public V3PostErrorCallback(PostRepository postRepository, String str, AtomicBoolean atomicBoolean, String str2, boolean z, ConcurrentHashMap concurrentHashMap) {
        super(9);
        this.repository = postRepository;
        this.tweetId = str;
        this.cancelled = atomicBoolean;
        this.link = str2;
        this.allowRetry = z;
        this.cache = concurrentHashMap;
    }

    @Override
    public final Activity getActivity() {
        return null;
    }

    @Override
    public final void onError(Throwable th) {
        // Only the guest id is cleared here; the guest token and its stored max age are left as
        // they are, unlike the V2 and fallback callbacks.
        GuestTokenStore.Holder.INSTANCE.guestId = "";
        if (!SizeLoadCallback.handleCommonError(this.repository.view, th)) {
            if (th instanceof HttpException) {
                // A 403 is reported as 999 with a fixed string whatever the login state.
                if (((HttpException) th).code() == 403) {
                    this.repository.view.onError(999, ResourceHelper.Holder.INSTANCE.getString(2131755279));
                } else if (FormatUtils.isAuthError(th)) {
                    if (LoginUserManager.isLoggedIn(this.cache)) {
                        this.repository.view.onError(10001, ConfigValueSupplier.getTitle());
                        return;
                    }
                    this.repository.view.onError(999, ConfigValueSupplier.getSubtitle());
                } else if (!LoginUserManager.isLoggedIn(this.cache)) {
                    this.repository.view.onError(999, ConfigValueSupplier.getSubtitle());
                } else {
                    this.repository.view.onError(333, th.getMessage());
                }
            } else if (FormatUtils.isJsonError(th)) {
                if (LoginUserManager.isLoggedIn(this.cache)) {
                    this.repository.view.onError(10001, ConfigValueSupplier.getTitle());
                    return;
                }
                this.repository.view.onError(999, ConfigValueSupplier.getSubtitle());
            } else if (th instanceof SocketTimeoutException) {
                this.repository.view.onError(415, ResourceHelper.Holder.INSTANCE.getString(2131755327));
            } else {
                // Rate limiting resets the session only when retry is not allowed and always sets
                // the refreshing flag, then falls through to the login check below; e.g. rate
                // limited and logged out gives 999 with the subtitle.
                if (FormatUtils.isRateLimited(th)) {
                    if (!this.allowRetry) {
                        SessionManager.Holder.INSTANCE.reset();
                    }
                    SessionFlagStore.Holder.INSTANCE.refreshing = true;
                }
                if (!LoginUserManager.isLoggedIn(this.cache)) {
                    this.repository.view.onError(999, ConfigValueSupplier.getSubtitle());
                } else {
                    this.repository.view.onError(10001, ConfigValueSupplier.getTitle());
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Casting and any further error reporting happen in V3PostVerifyTask, so a bad result type
        // never reaches onError.
        AppExecutors.Holder.INSTANCE.execute(new V3PostVerifyTask(this, obj, this.tweetId, this.cancelled, this.link, this.allowRetry, this.cache));
    }
}
