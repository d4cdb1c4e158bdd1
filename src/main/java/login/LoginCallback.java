package login;

import com.android.model.LoginUserModel;

/**
 * Told whether the account read from a login page was stored (onSuccess with the stored user).
 */
public interface LoginCallback {
    void onSuccess(LoginUserModel user);

    void onFailure();
}
