/*
 * Runnable with three jobs picked by kind. Kind 0 is posted by BackgroundTask kind 0: it loads the
 * stored user's avatar into the show activity with Glide, then makes the avatar clickable. Kind 1
 * runs the text-tag action of a download model with a duration callback. Other kinds pass a login
 * user to a login callback when one is set.
 */
package app.ui.handlers;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.LoginUserModel;
import com.vallavik.core.common.base.GlideRequestManager;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import app.callback.DurationCallback;
import app.util.ResourceHelper;
import transition.ImageOptions;
import imaging.ImageTransform;
import bitmap.CornerOptions;
import login.LoginCallback;

public final class LoadAvatarTask implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int kind;
    public final Object target;
    public final Object payload;

    public LoadAvatarTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DownloadUserModel user = (DownloadUserModel) payload;
                ShowActivity activity = (ShowActivity) target;
                // A null user, meaning no stored row was found, leaves the avatar view unchanged.
                if (user != null) {
                    // Loading is skipped when the activity has no avatar view or is already
                    // destroyed, since Glide refuses to bind to a destroyed activity.
                    if (!(activity.avatarView == null || activity.isDestroyed())) {
                        try {
                            GlideRequestManager reqManager =
                                    (GlideRequestManager) com.bumptech.glide.Glide.with(activity);
                            // The avatar URL gets a corner and an image transform, falls back to
                            // the ic_user drawable on error, and uses the default transition.
                            reqManager.loadString(user.getAutherIcon())
                                    .transform(new CornerOptions(), new ImageTransform(0))
                                    .error(ResourceHelper.AppContextHolder.resources.getDrawable(R.mipmap.ic_user))
                                    .transition(ImageOptions.defaults()).into(activity.avatarView);
                            // The click listener is attached only after a load was started, so a
                            // missing user never gets one.
                            activity.avatarView.setOnClickListener(new ItemClickListener(activity, user, 0));
                        } catch (Exception e) {
                            // A failure here is logged and the click listener is not attached.
                            e.printStackTrace();
                        }
                    }

                } else {
                    int defaultIndex = ShowActivity.defaultIndex;
                    activity.getClass();

                }
                break;
            }
            case 1: {
                DownloadModel item = (DownloadModel) target;
                DurationCallback cb = (DurationCallback) payload;
                DownloadModel.runTextTagsAction(item, cb);
                break;
            }
            default: {
                LoginCallback callback = (LoginCallback) target;
                LoginUserModel user = (LoginUserModel) payload;
                // With no callback set, the user is dropped.
                if (callback != null) {
                    callback.onLoginUser(user);
                }
            }
        }
    }
}
