/*
 * Implements three callbacks over one stored target, cast per method. accept removes a non-video
 * item from the photo history list and loads again from page 1 once the list is empty. handle
 * stores the deferred native crash component on the proxy once the provider has it. onComplete
 * reloads the incognito login URL.
 */
package app.ui.handlers;

import android.util.Log;

import com.android.model.DownloadItemModel;

import app.crash.NativeComponent;
import app.crash.NativeComponentProxy;
import app.func.ValueConsumer;
import app.inject.ComponentProvider;
import app.inject.LazyComponent;
import app.web.cookie.CookieCallback;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;

/**
 * Shared handler: removes a deleted photo from History_PhotoFragment, stores the
 * crash reporter's native component once available, and reloads the login page.
 */
public final class MultiEventListener implements ValueConsumer, CookieCallback, LazyComponent.Handler {

    public final Object target;

    public MultiEventListener(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        DownloadItemModel model = (DownloadItemModel) obj;
        History_PhotoFragment fragment = (History_PhotoFragment) target;
        fragment.getClass();
        // model and fragment.adapter must be non-null, since both are dereferenced without a
        // check; a video model leaves the list untouched.
        if (!model.isVideo()) {
            int position = fragment.adapter.getItemPosition(model);
            // -1 means the model is not in the adapter, so nothing is removed.
            if (position != -1) {
                fragment.adapter.removeAt(position);
                // Emptying the list resets pageNumber to 1 before loadPage, so loading restarts
                // from the first page.
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.pageNumber = 1;
                    fragment.loadPage();
                }
            }
        }
    }

    @Override
    public void handle(ComponentProvider deferred) {
        NativeComponentProxy crashlytics = (NativeComponentProxy) target;
        crashlytics.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent nativeComponent = (NativeComponent) deferred.get();
        // The component from the provider is stored in availableComponent for later readers of the
        // proxy.
        crashlytics.availableComponent.set(nativeComponent);
    }

    @Override
    public void onComplete(boolean ok) {
        LoginIncognitoActivity activity = (LoginIncognitoActivity) target;
        activity.loadUrl(activity.loginUrl);
    }

}
