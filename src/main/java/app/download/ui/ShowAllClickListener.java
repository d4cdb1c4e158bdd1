/*
 * Click handler picked by actionType. Case 0 shares a video item through TwitterShareHelper. Case
 * 1 opens ShowActivity at the first of a DownloadModel's items, along with the author's details.
 * Any other value starts a download through a TweetListAdapter. Case 1 puts the item list in
 * DownloadListStore rather than the Intent, and the result returns under request code 60.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.LitepalSupportModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

import java.util.ArrayList;

import app.download3.DownloadListStore;
import app.download3.TwitterShareHelper;

public final class ShowAllClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object owner;
    public final LitepalSupportModel item;

    public ShowAllClickListener(Object owner, LitepalSupportModel item, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                DownloadItemAdapter adapter = (DownloadItemAdapter) owner;
                TwitterShareHelper.shareVideoItem(adapter.activity, (DownloadItemModel) item);
                break;
            case 1:
                DownloadItemAdapter2 adapter2 = (DownloadItemAdapter2) owner;
                Context context = adapter2.getContext();
                // Case 1 does nothing when the context is null, the model is null, or the model
                // holds no items.
                if (context != null) {
                    DownloadModel downloadItem = (DownloadModel) item;
                    if (downloadItem != null) {
                        // The store gets a new list, so adding or removing entries in the model's
                        // own list later does not change what ShowActivity reads.
                        ArrayList<DownloadItemModel> dataList = new ArrayList<>(downloadItem.getDownloadItemModels());
                        if (dataList.size() > 0) {
                            Intent intent = new Intent(context, ShowActivity.class);
                            // The view always opens at the first item.
                            intent.putExtra("SEND_SHOW_POSITION", 0);
                            DownloadListStore.Holder.instance.replaceDownloads(dataList);
                            
                            // The four author extras are added only when the model has a user;
                            // without one, ShowActivity gets none of them.
                            DownloadUserModel user = downloadItem.getDownloadUser();
                            if (user != null) {
                                intent.putExtra("SEND_USER_NAME", user.getAutherName());
                                intent.putExtra("SEND_USER_USERNAME", user.getAutherUserName());
                                intent.putExtra("SEND_USER_ICON_URL", user.getAutherIcon());
                                intent.putExtra("SEND_USER_ID", user.getAutherId());
                            }
                            
                            // A launch needs an Activity. With any other Context type the store is
                            // still filled, but nothing opens.
                            if (context instanceof Activity) {
                                Activity currentActivity = (Activity) context;
                                try {
                                    currentActivity.startActivityForResult(intent, 60);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                TweetListAdapter adapter3 = (TweetListAdapter) owner;
                DownloadItemModel downloadModel = (DownloadItemModel) item;
                adapter3.startDownload(downloadModel);
                break;
        }
    }
}
