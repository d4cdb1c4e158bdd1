package app.login;

import app.callback.DownloadResultCallback;
import app.cookie.FilterListener;
import app.download3.LoginUserManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The login fallback's question "is somebody signed in?": answers the callback with true when the
 * saved headers hold a login cookie (auth_token or ct0), false otherwise.
 */
@SuppressWarnings("rawtypes")
public final class PostResultCallback implements FilterListener {
    public final DownloadResultCallback callback;

    public PostResultCallback(DownloadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onHeadersReady(ConcurrentHashMap headers) {
        callback.onResult(LoginUserManager.isLoggedIn(headers));
    }
}
