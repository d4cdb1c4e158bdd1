/*
 * Two-purpose callback. owner is either a list adapter, for user and tag link clicks, or a login
 * activity, for login results; each method casts owner to its own type, so one instance serves
 * only one of them.
 */
package app.ui.handlers;

import com.vallavik.core.common.view.other.ExpandableTextView;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;

import app.callback.DownloadResultCallback;
import app.download.ui.DownloadListAdapter2;
import app.download3.TwitterShareHelper;

public final class LoginExpandCallback implements
        DownloadResultCallback,
        ExpandableTextView.OnUserOrTagClickListener {
    public final Object owner;

    public LoginExpandCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onUserOrTagClick(String linkText, boolean clickedEntityIsTag) {
        DownloadListAdapter2 adapter = (DownloadListAdapter2) owner;
        // The flag chooses the hashtag page over the profile page; both open with the adapter's
        // context.
        if (!clickedEntityIsTag) {
            TwitterShareHelper.openUserProfile(adapter.getContext(), linkText);
        } else {
            TwitterShareHelper.openHashtag(adapter.getContext(), linkText);
        }
    }

    @Override
    public void onResult(boolean isLoggedIn) {
        LoginActivity activity = (LoginActivity) owner;
        // The login outcome is ignored and the home URL is loaded either way.
        activity.loadPage(activity.homeUrl);
    }
}
