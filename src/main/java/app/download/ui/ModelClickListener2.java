package app.download.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import java.util.ArrayList;

import app.download3.DownloadListStore;
import app.download3.TwitterShareHelper;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

/**
 * Clicks on a post row of DownloadListAdapter2, chosen by kind. 0 (the show-all icon) opens
 * ShowActivity (request 60) on the post's items from the first one, with the author in the
 * SEND_USER_* extras. 1 (the author's avatar) opens the author's profile in the site's app.
 */
public final class ModelClickListener2 implements View.OnClickListener {
    public final DownloadListAdapter2 adapter;
    public final DownloadModel model;
    public final int kind;

    public ModelClickListener2(DownloadListAdapter2 adapter, DownloadModel model, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = adapter.activity;
        if (!IntentHelper.isActivityAlive(activity) || model == null) {
            return;
        }
        DownloadUserModel user = model.getDownloadUser();
        if (kind == 1) {
            if (user != null) {
                TwitterShareHelper.openUserProfile(activity, user.getAutherUserName());
            }
            return;
        }
        // A copy, so ShowActivity does not page through the model's own list.
        ArrayList<DownloadItemModel> items = new ArrayList<>(model.getDownloadItemModels());
        if (items.isEmpty()) {
            return;
        }
        DownloadListStore.Holder.instance.replaceDownloads(items);
        Intent intent = new Intent(activity, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", 0);
        if (user != null) {
            intent.putExtra("SEND_USER_NAME", user.getAutherName());
            intent.putExtra("SEND_USER_USERNAME", user.getAutherUserName());
            intent.putExtra("SEND_USER_ICON_URL", user.getAutherIcon());
            intent.putExtra("SEND_USER_ID", user.getAutherId());
        }
        activity.startActivityForResult(intent, 60);
    }
}
