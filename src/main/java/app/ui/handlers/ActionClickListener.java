/*
 * One click listener serves three unrelated buttons, chosen by type, and casts target and argument
 * to the types each branch expects. Type 0 passes the text typed in an InputDialog to
 * MainActivity.downloadFile. Type 1 opens ShowActivity on the media of a DownloadModel. Any other
 * type puts a YypSampleCoverVideo player into full screen. A target or argument of the wrong type
 * for the chosen branch fails with ClassCastException on click.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import app.download.ui.RecentVideoAdapter;
import app.download.ui.TweetListAdapter;
import app.download3.DownloadListStore;
import app.ui3.InputDialog;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypSampleCoverVideo;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the full-screen video
     * branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                MainActivity mainActivity = (MainActivity) obj;
                // Throws NullPointerException here if the target is null, before any text is read.
                mainActivity.getClass();
                InputDialog inputDialog = (InputDialog) obj2;
                // The text is passed on without trimming or a blank check, and the dialog is
                // dismissed only after downloadFile returns.
                mainActivity.downloadFile(inputDialog.inputEdit.getText().toString());
                inputDialog.dismiss();
                return;
            case 1:
                RecentVideoAdapter recentVideoAdapter = (RecentVideoAdapter) obj;
                Context context = recentVideoAdapter.getContext();
                if (context != null) {
                    DownloadModel model = (DownloadModel) obj2;
                    if (model != null) {
                        // The item list is copied so the store gets its own list, and a model with
                        // no items opens nothing.
                        ArrayList arrayList = new ArrayList(model.getDownloadItemModels());
                        if (arrayList.size() > 0) {
                            Intent intent = new Intent(context, ShowActivity.class);
                            intent.putExtra("SEND_SHOW_POSITION", 0);
                            // ShowActivity gets the items through the DownloadListStore singleton
                            // rather than through the intent, so the store must be replaced before
                            // the activity starts.
                            DownloadListStore.Holder.instance.replaceDownloads(arrayList);
                            DownloadUserModel downloadUser = model.getDownloadUser();
                            if (downloadUser != null) {
                                intent.putExtra("SEND_USER_NAME", downloadUser.getAutherName());
                                intent.putExtra("SEND_USER_USERNAME", downloadUser.getAutherUserName());
                                intent.putExtra("SEND_USER_ICON_URL", downloadUser.getAutherIcon());
                                intent.putExtra("SEND_USER_ID", downloadUser.getAutherId());
                            }
                            // Starting for a result needs an Activity, so a context of any other
                            // kind opens nothing. The result comes back under request code 60.
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                try {
                                    activity.startActivityForResult(intent, 60);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                return;
            default:
                YypSampleCoverVideo video = (YypSampleCoverVideo) obj2;
                TweetListAdapter tweetListAdapter = (TweetListAdapter) obj;
                tweetListAdapter.getClass();
                try {
                    // Exceptions from entering full screen are printed and swallowed, and a null
                    // container leaves the back button unchanged.
                    GSYVideoControlView fullContainer = video.startWindowFullscreen(tweetListAdapter.getContext(), false, false);
                    if (fullContainer != null) {
                        fullContainer.getBackButton().setImageResource(2131165374);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
