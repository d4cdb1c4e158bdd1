/*
 * Click handler with two uses selected by kind. Kind 0 saves a login user from a message dialog on
 * a background task, reporting back through a callback that holds the settings screen weakly, and
 * closes the dialog. Any other kind toggles a download row between the model's minimum and maximum
 * heights with a 200 ms animation. Two listeners drive that animation and share its state.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.download.ui.CollapseAnimatorListener;
import app.download.ui.DatabaseTask;
import app.download.ui.DownloadListAdapter2;
import app.download.ui.HeightAnimatorListener;
import app.executor.AppExecutors;
import app.presenter.ItemActionPresenter;
import app.ui.MessageDialog;

import com.android.model.DownloadModel;
import com.android.model.LitepalSupportModel;
import com.android.model.LoginUserModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

import java.lang.ref.WeakReference;

public final class ExpandAnimationListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Cast to LoginUserModel for kind 0 and to DownloadModel otherwise.
     */
    public final LitepalSupportModel model;
    /**
     * The dialog to dismiss for kind 0, or the RelativeLayout to resize otherwise.
     */
    public final KeyEvent.Callback view;

    public ExpandAnimationListener(Object target, LitepalSupportModel model, KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.target = target;
        this.model = model;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        LitepalSupportModel model = this.model;
        KeyEvent.Callback view = this.view;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                int defaultCode = SettingActivity.DEFAULT_CODE2;
                SettingActivity settingActivity = (SettingActivity) target;
                settingActivity.getClass();
                SettingActivity.LoginCallback loginCallback = new SettingActivity.LoginCallback();
                // The weak reference lets the activity be collected if it closes before the
                // background task finishes.
                loginCallback.activityRef = new WeakReference<>(settingActivity);
                ItemActionPresenter presenter = new ItemActionPresenter();
                presenter.callback = loginCallback;
                LoginUserModel loginUserModel = (LoginUserModel) model;
                // DatabaseTask kind 1 runs on the shared executor with the presenter and user. The
                // dialog below is dismissed at once, without waiting for the task.
                AppExecutors.AppExecutorsHolder.executor.execute(new DatabaseTask(1, presenter, loginUserModel));
                ((MessageDialog) view).dismiss();
                return;
            }
            default: {
                ((DownloadListAdapter2) target).getClass();
                // Guards against starting the animation while one is already running
                boolean[] running = new boolean[]{false};
                View animatedView = (RelativeLayout) view;
                int height = animatedView.getLayoutParams().height;
                DownloadModel downloadModel = (DownloadModel) model;
                ValueAnimator animator;
                // Direction comes from the current layout height. With min 100 and max 300, a row
                // at 100 animates 100→300 and a row at 300 animates 300→100. Any other height
                // yields no animator, and the click does nothing.
                if (height == downloadModel.getMinHeight()) {
                    animator = ValueAnimator.ofInt(downloadModel.getMinHeight(), downloadModel.getMaxHeight());
                } else if (animatedView.getLayoutParams().height == downloadModel.getMaxHeight()) {
                    animator = ValueAnimator.ofInt(downloadModel.getMaxHeight(), downloadModel.getMinHeight());
                } else {
                    animator = null;
                }

                // Starts at -1 and is shared by both listeners below, so the end listener and the
                // height updater see the same last value.
                int[] lastValue = new int[]{-1};
                if (animator != null) {
                    CollapseAnimatorListener collapseListener = new CollapseAnimatorListener(running, lastValue, downloadModel);
                    animator.addListener(collapseListener);
                    HeightAnimatorListener heightListener = new HeightAnimatorListener(lastValue, animatedView);
                    animator.addUpdateListener(heightListener);
                    animator.setDuration(200L);
                    if (!running[0]) {
                        animator.start();
                    }
                }
            }
        }
    }
}
