/*
 * Applies results on whatever thread posts it, by kind. Kind 0 receives the directory path list
 * that StartupTaskRunnable builds and kind 1 hands items to a presenter's view. Otherwise it
 * builds a download message for a shared link and posts it to a duration callback.
 */
package app.tasks2;

import app.callback.DurationCallback;
import app.download3.TwitterShareHelper;
import app.util.ResourceHelper;
import app.presenter.ItemActionPresenter;
import app.presenter.LoginUserUpdateTask;

import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import java.util.ArrayList;

public final class PostRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public PostRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                FilePickerActivity activity = (FilePickerActivity)first;
                activity.adapter.setItems((ArrayList)second);
                break;
            }
            case 1: {
                ItemActionPresenter presenter = (ItemActionPresenter)first;
                presenter.view.showItems((ArrayList)second);
                break;
            }
            default: {
                String sharedUrl = (String)first;
                DurationCallback callback = (DurationCallback)second;
                // The message is built while holding the helper's class lock, so only one such
                // lookup runs at a time.
                synchronized(TwitterShareHelper.class) {
                    String name = TwitterShareHelper.getDownloadMessage(sharedUrl);

                    // Delivery goes through resources.post as a LoginUserUpdateTask of kind 1.
                    ResourceHelper.AppContextHolder.resources.post(new LoginUserUpdateTask(1, callback, name));
                }
            }
            break;
        }
    }
}
