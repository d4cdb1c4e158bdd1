/*
 * Pairs a recent-user activity with its sort dialog so that the sort dialog's OK listener can
 * reach both.
 */
package app.ui.handlers;

import app.ui3.SortDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;

public final class ActivityDialogHolder {
    public final RecentUserActivity activity;
    public final SortDialog dialog;

    public ActivityDialogHolder(RecentUserActivity activity, SortDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
