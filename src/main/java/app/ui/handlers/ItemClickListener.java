/*
 * Reacts to a click on a row bound to a stored model. For kind 0 the model must be a
 * DownloadUserModel, and its author user name is opened as a profile from the ShowActivity target.
 * For any other kind the model must be a DownloadModel, and it is handed with the host of the
 * DownloadItemAdapter2 target to the share helper.
 */
package app.ui.handlers;

import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.LitepalSupportModel;

import app.download.ui.DownloadItemAdapter2;
import app.download3.TwitterShareHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

/**
 * Click listener bound to a stored model.
 * Kind 0 opens the author's profile from ShowActivity; any other kind passes the download to the share helper.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    /**
     * Cast to DownloadUserModel or DownloadModel in onClick depending on kind, so a mismatched
     * pair throws ClassCastException on click.
     */
    public final LitepalSupportModel item;

    /**
     * The argument order differs from the sibling listeners: target, item, then kind.
     */
    public ItemClickListener(Object target, LitepalSupportModel item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        final Object thisTarget = target;
        final LitepalSupportModel thisItem = item;
        switch (kind) {
            case 0: {
                int defaultIndex = ShowActivity.defaultIndex;
                ShowActivity activity = (ShowActivity) thisTarget;
                activity.getClass();
                String userName = ((DownloadUserModel) thisItem).getAutherUserName();
                TwitterShareHelper.openUserProfile(activity, userName);
                break;
            }
            default:
                TwitterShareHelper.shareAllItems(((DownloadItemAdapter2) thisTarget).host, (DownloadModel) thisItem);
                break;
        }
    }
}
