/*
 * Result callback type whose result is a single LoginUserModel instance.
 */
package app.callback;

import com.android.model.LoginUserModel;

import app.callback.ResultCallback;

public interface LoginUserCallback extends ResultCallback<LoginUserModel> {
}
