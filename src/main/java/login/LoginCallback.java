package login;

import com.android.model.LoginUserModel;

/**
 * Told whether the account read from a login page was stored (onSuccess with the stored user).
 * Some callers hand the stored user on as onLogin or onLoginUser; both go to onSuccess.
 */
public interface LoginCallback {
    void onSuccess(LoginUserModel user);

    void onFailure();

    default void onLogin(LoginUserModel user) {
        onSuccess(user);
    }

    default void onLoginUser(LoginUserModel user) {
        onSuccess(user);
    }
}
