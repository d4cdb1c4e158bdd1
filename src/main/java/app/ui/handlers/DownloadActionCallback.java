/*
 * Confirm and event callbacks that start downloads. Kind 0 downloads one item at once. Any other
 * kind takes a list from a permission activity; with two or more items it may first show a
 * premium-offer dialog tied to a rewarded ad, and otherwise sends the list straight to the dialog
 * manager. dispatchEvent fans one event out to the two listeners held in target and payload.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import policy.AdPolicyUtils;
import app.ads.SelectDownloadAdManager;
import app.ads.SelectDownloadClickListener;
import app.util.ResourceHelper;
import app.download.DownloadDialogManager;
import app.download.DownloadManager;
import app.download.permission.PermissionDownloadActivity;
import app.event.EventPayload;
import app.event.EventSource;
import callbacks.DoneCallback;
import app.ui3.NonCancelableDialog;
import app.util.IntentHelper;
import com.android.model.DownloadItemModel;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

import java.util.ArrayList;

public final class DownloadActionCallback implements
        DoneCallback,
        EventSource.Listener {
    // Selects which of the merged callbacks this instance serves.
    public final int kind;
    public final Object target;
    public final Object payload;

    public DownloadActionCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 0: {
                DownloadItemModel item = (DownloadItemModel) payload;
                int defaultIndex = ShowActivity.defaultIndex;
                ((ShowActivity) target).getClass();
                // The single item goes straight to the download manager, with no ad check on this
                // path.
                DownloadManager.DownloadManagerHolder.INSTANCE.download(item, null, true);
                break;
            }
            default: {
                PermissionDownloadActivity activity = (PermissionDownloadActivity) target;
                ArrayList items = (ArrayList) payload;
                int reqCode = PermissionDownloadActivity.REQUEST_NONE;
                activity.getClass();
                // The ad gate only applies to batches; with 0 or 1 items the else branch
                // dispatches directly.
                if (items.size() >= 2) {
                    SelectDownloadAdManager manager = SelectDownloadAdManager.InstanceHolder.INSTANCE;
                    // The list is wrapped so the click listener built below receives the same
                    // items to dispatch later.
                    Database data = new Database(items);
                    manager.getClass();
                    String msg = ResourceHelper.AppContextHolder.resources.getString(R.string.please_wait);
                    try {

                        if (AdPolicyUtils.isAdEnabled()) {
                            // An expired request time drops the cached rewarded ad before the
                            // recency check.
                            if (AdPolicyUtils.isExpired(manager.requestTime)) {
                                manager.rewardedAd = null;
                            }
                            // The offer dialog only appears when AdPolicyUtils.isRecent passes
                            // with 120 and the request time, and the activity is still alive. In
                            // any other case, flow falls through to direct dispatch.
                            if (AdPolicyUtils.isRecent(120, manager.requestTime)) {
                                if (IntentHelper.isActivityAlive(activity)) {
                                    NonCancelableDialog alert = new NonCancelableDialog(activity);
                                    TextView titleView = alert.titleView;
                                    if (titleView != null) {
                                        titleView.setText(R.string.str_premium_offer_title);
                                    }
                                    SelectDownloadClickListener clickListener = new SelectDownloadClickListener(manager, activity, msg, data, alert);
                                    View messageView = alert.messageView;
                                    if (messageView != null) {
                                        // The click listener is attached to the message view, so
                                        // tapping the message starts the offer flow.
                                        messageView.setOnClickListener(clickListener);
                                    }
                                    alert.show();
                                    // Returning here leaves dispatch to the dialog's click
                                    // listener, so the batch is not sent yet.
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An error anywhere in the ad path is logged and the batch is then
                        // dispatched directly, so a failing ad check does not block downloads.
                        e.printStackTrace();
                    }
                    int reqCode2 = PermissionDownloadActivity.REQUEST_NONE;
                    DownloadDialogManager dlgManager = DownloadDialogManager.DialogManagerHolder.INSTANCE;
                    dlgManager.dispatchDownloads((ArrayList) data.items);
                    return;
                } else {
                    DownloadDialogManager dlgManager2 = DownloadDialogManager.DialogManagerHolder.INSTANCE;
                    dlgManager2.dispatchDownloads(items);
                }
            }
        }
    }

    @Override
    public void dispatchEvent(EventPayload event) {
        ((EventSource.Listener) target).dispatchEvent(event);
        ((EventSource.Listener) payload).dispatchEvent(event);
    }
}
