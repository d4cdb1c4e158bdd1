/*
 * Runnable that carries one of three small jobs chosen by kind. Kind 0 looks up a stored user by
 * author id and posts LoadAvatarTask kind 0 to show the avatar. Kind 1 runs a Callable and settles
 * a pending result with its value or its exception. Any other kind forwards a non-blank title to a
 * duration callback.
 */
package app.ui.handlers;

import com.android.model.DownloadUserModel;

import app.callback.DurationCallback;
import app.util.ResourceHelper;
import app.future.PendingResult;
import app.measurement.ValueProvider;
import app.task.CallableFuture;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import org.litepal.LitePal;

import java.util.concurrent.Callable;

public final class BackgroundTask implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int kind;
    public final Object target;
    public final Object payload;

    public BackgroundTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for the text-forwarding job: kind 2 has no case of its own, so run takes the
     * default branch.
     */
    public BackgroundTask(DurationCallback listener, String url) {
        this.kind = 2;
        this.payload = url;
        this.target = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ShowActivity activity = (ShowActivity) target;
                String authorId = (String) payload;
                int defaultIndex = ShowActivity.defaultIndex;
                // The query and the post happen while holding the activity's monitor, so lookups
                // for the same activity run one at a time; the avatar task is only posted here,
                // not run.
                synchronized (activity) {
                    // findFirst gives null when no row matches, and LoadAvatarTask kind 0 then
                    // leaves the avatar alone.
                    DownloadUserModel user = (DownloadUserModel) LitePal.where("autherId=?", authorId).findFirst(DownloadUserModel.class);
                    ResourceHelper.AppContextHolder.resources.post(new LoadAvatarTask(0, activity, user));
                }
                break;
            }
            case 1: {
                Callable callable = (Callable) target;
                CallableFuture.Resolver listener = (CallableFuture.Resolver) payload;
                PendingResult parent = listener.this$0;
                try {
                    Object result = callable.call();
                    parent.complete(result);
                } catch (Exception e) {
                    // Any Exception from call fails the parent instead of escaping run, so the
                    // executing thread never sees it.
                    parent.fail(e);
                }
                break;
            }
            default: {
                String title = (String) payload;
                // Titles that ValueProvider.isBlank reports as blank are dropped, so onText only
                // receives real text.
                if (!ValueProvider.isBlank(title)) {
                    ((DurationCallback) target).onText(title);
                }
            }
        }
    }
}
