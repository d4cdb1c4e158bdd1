package app.presenter;

import app.callback.DurationCallback;

import com.android.model.LoginUserModel;

/**
 * Main-thread delivery chosen by kind. Kind 0: a login user was deleted, the presenter's listener
 * gets it. Any other kind: target is a DurationCallback and payload the text it receives.
 */
public final class LoginUserUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public LoginUserUpdateTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ItemActionPresenter presenter = (ItemActionPresenter) target;
                LoginUserModel user = (LoginUserModel) payload;
                if (presenter.listener() != null) {
                    presenter.listener().onSuccess(user);
                }
                break;
            }
            default:
                ((DurationCallback) target).accept((String) payload);
                break;
        }
    }
}
