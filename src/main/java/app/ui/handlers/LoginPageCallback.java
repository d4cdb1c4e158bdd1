package app.ui.handlers;

import app.callback.DownloadResultCallback;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;

/**
 * Kind 0 (the only one): once the stored cookies of a signed-in account are set in the login
 * screen's WebView, its home page is loaded, whatever the result.
 */
public final class LoginPageCallback implements DownloadResultCallback {
    public final int kind;
    public final LoginActivity activity;

    public LoginPageCallback(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.loadPage(activity.homeUrl);
    }
}
