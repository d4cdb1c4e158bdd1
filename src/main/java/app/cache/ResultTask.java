/*
 * Runnable whose behaviour is selected by kind. Kind 0 hands a NetworkObserver value to its
 * loader's deliverResult. Kind 1 treats value as a LoginRouter and extra as a LoginUserModel.
 * Other kinds wrap value in a DownloadTask with the payload and run it on the DispatchHolder's
 * executor. Each kind reads target, value and extra as different types, so a mismatched kind makes
 * the casts throw ClassCastException.
 */
package app.cache;

import app.callback.SizeLoadCallback;

import com.android.model.LoginUserModel;

import app.download3.DownloadTask;
import app.download3.LoginRouter;
import app.download3.LoginUserManager;

import app.dispatch.DispatchHolder;
import app.dispatch.Message.Payload;

public final class ResultTask implements Runnable {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    public ResultTask(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NetworkObserver handle = (NetworkObserver) target;
                SizeLoadCallback callback = (SizeLoadCallback) extra;
                NetworkLoader owner = handle.owner;
                owner.deliverResult(value, callback);
                break;
            }
            case 1: {
                LoginRouter callback = (LoginRouter) value;
                LoginUserModel user = (LoginUserModel) extra;
                // A null user skips the cookie step but is still passed to route, so the router
                // must accept null.
                if (user != null) {
                    // The boolean result of isLoggedIn is not used here.
                    LoginUserManager.isLoggedIn(LoginUserManager.buildCookieMap(user));
                }
                callback.route(user);
                break;
            }
            default: {
                DispatchHolder holder = (DispatchHolder) target;
                Payload payload = (Payload) extra;
                Runnable task = (Runnable) value;
                DownloadTask message = new DownloadTask(1, task, payload);
                holder.executor.execute(message);
                break;
            }
        }
    }
}
