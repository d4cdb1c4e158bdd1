/*
 * Receives the result of a V2 post request. Success hands the raw result to V2PostVerifyTask on
 * AppExecutors, which later posts V2PostDeliverTask; all three share the same cancelled flag,
 * cache and allowRetry. Failure first clears the guest token state, then, unless handleCommonError
 * reports it handled, maps the error to a code on the repository's notifier, with
 * LoginUserManager.isLoggedIn(cache) choosing between 10001 with the configured title and 999 with
 * the configured subtitle.
 */
package app.twitter.post;

import app.callback.SizeLoadCallback;

import app.measurement.ConfigValueSupplier;
import app.measurement.FormatUtils;
import session.SessionManager;
import app.download3.GuestTokenStore;
import app.download3.LoginUserManager;
import app.download3.SessionFlagStore;
import app.prefs.PreferenceHelper;
import app.util.ResourceHelper;
import app.executor.AppExecutors;

import android.app.Activity;

import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.HttpException;

public final class V2PostErrorCallback extends SizeLoadCallback {
    public final boolean allowRetry;
    public final AtomicBoolean cancelled;
    public final ConcurrentHashMap cache;
    public final String accessToken;
    public final String message;
    public final PostRepository repository;

    public V2PostErrorCallback(PostRepository postRepository, String str, AtomicBoolean atomicBoolean, String str2, boolean z, ConcurrentHashMap concurrentHashMap) {
        super(9);
        this.repository = postRepository;
        this.accessToken = str;
        this.cancelled = atomicBoolean;
        this.message = str2;
        this.allowRetry = z;
        this.cache = concurrentHashMap;
    }

    @Override
    public final Activity getActivity() {
        return null;
    }

    @Override
    public final void onError(Throwable th) {
        // Reset the cached guest token and its stored max age
        GuestTokenStore.Holder.INSTANCE.guestToken = "";
        // The max age is zeroed along with the token on every failure and before any branch, so
        // even errors taken by handleCommonError leave no cached guest token.
        PreferenceHelper.Holder.INSTANCE.putLong("SAVE_GUEST_TOKEN_V2_MAX_AGE", 0L);
        if (!SizeLoadCallback.handleCommonError(this.repository.notifier, th)) {
            if (th instanceof HttpException) {
                // A 403 is always reported as 999 with a fixed string, regardless of login state.
                if (((HttpException) th).code() == 403) {
                    this.repository.notifier.onError(999, ResourceHelper.Holder.INSTANCE.getString(2131755279));
                } else if (FormatUtils.isAuthError(th)) {
                    if (LoginUserManager.isLoggedIn(this.cache)) {
                        this.repository.notifier.onError(10001, ConfigValueSupplier.getTitle());
                        return;
                    }
                    this.repository.notifier.onError(999, ConfigValueSupplier.getSubtitle());
                } else if (!LoginUserManager.isLoggedIn(this.cache)) {
                    this.repository.notifier.onError(999, ConfigValueSupplier.getSubtitle());
                } else {
                    this.repository.notifier.onError(333, th.getMessage());
                }
            } else if (FormatUtils.isJsonError(th)) {
                if (LoginUserManager.isLoggedIn(this.cache)) {
                    this.repository.notifier.onError(10001, ConfigValueSupplier.getTitle());
                    return;
                }
                this.repository.notifier.onError(999, ConfigValueSupplier.getSubtitle());
            } else if (th instanceof SocketTimeoutException) {
                this.repository.notifier.onError(415, ResourceHelper.Holder.INSTANCE.getString(2131755327));
            } else {
                // Rate limiting resets the session only when retry is not allowed but always sets
                // the refreshing flag, then falls through to the same login check as any remaining
                // error; e.g. rate limited while logged in gives 10001 with the title.
                if (FormatUtils.isRateLimited(th)) {
                    if (!this.allowRetry) {
                        SessionManager.Holder.INSTANCE.reset();
                    }
                    SessionFlagStore.Holder.INSTANCE.refreshing = true;
                }
                if (!LoginUserManager.isLoggedIn(this.cache)) {
                    this.repository.notifier.onError(999, ConfigValueSupplier.getSubtitle());
                } else {
                    this.repository.notifier.onError(10001, ConfigValueSupplier.getTitle());
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is passed uncast; V2PostVerifyTask does the cast and its own error reporting,
        // so failures past this point never come back to onError.
        AppExecutors.Holder.INSTANCE.execute(new V2PostVerifyTask(this, obj, this.accessToken, this.cancelled, this.message, this.allowRetry, this.cache));
    }
}
