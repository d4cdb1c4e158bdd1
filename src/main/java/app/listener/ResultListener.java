package app.listener;

import app.view.BaseView;

/**
 * Receives the parsed body of a plain request (the bulletin): onSuccess with the model, then
 * onComplete; failures arrive through BaseView.onError.
 */
public interface ResultListener extends BaseView {
    void onSuccess(Object result);

    void onComplete();
}
