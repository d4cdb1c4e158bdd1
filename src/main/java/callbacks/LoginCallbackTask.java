package callbacks;

import login.LoginCallback;

/**
 * Posted to the main thread by InitialStateTask. Kind 1 (the only one): the page gave no account
 * that could be saved, so the callback is told of the failure.
 */
public final class LoginCallbackTask implements Runnable {
    public final int kind;
    public final LoginCallback callback;

    public LoginCallbackTask(int kind, LoginCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null callback drops the failure.
        if (callback != null) {
            callback.onFailure();
        }
    }
}
