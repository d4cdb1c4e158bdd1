/*
 * Two callbacks share this class, and which one is used decides the type the owner must have.
 * onItemClick expects a DownloadListAdapter2 and a DownloadModel, and opens ShowActivity at the
 * clicked item, handing the items over through DownloadListStore. onItemSelected expects a
 * DownloadItemAdapter and a DownloadItemModel, and runs the popup menu action whose text resource
 * matches the chosen item: copying, sharing, opening the link, downloading again or asking to
 * delete. Both methods cast owner and data without checks, so a listener built for one role fails
 * with ClassCastException in the other.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import app.adapter.OnItemClickListener;
import app.download.permission.PermissionDownloadActivity;
import app.download.ui.DeleteConfirmClickListener;
import app.download.ui.DownloadItemAdapter;
import app.download.ui.DownloadListAdapter2;
import app.download3.DownloadListStore;
import app.download3.TwitterShareHelper;
import common.ToastUtils;
import app.ui.MessageDialog;
import app.util.Clipboard;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

import java.util.ArrayList;

public final class AttachMenuListener implements OnItemClickListener, NewAttachListPopupView.OnItemSelectListener {
    public final Object owner;
    public final Object data;

    public AttachMenuListener(Object obj, Object obj2) {
        this.owner = obj;
        this.data = obj2;
    }

    /**
     * Works like the type 1 branch of ActionClickListener, but it starts at the clicked index i
     * and returns under request code 30. Nothing here checks i against the list size.
     */
    @Override // app.adapter.OnItemClickListener
    public void onItemClick(int i) {
        DownloadListAdapter2 downloadListAdapter2 = (DownloadListAdapter2) this.owner;
        downloadListAdapter2.getClass();
        DownloadModel downloadModel = (DownloadModel) this.data;
        if (downloadModel != null) {
            ArrayList arrayList = new ArrayList(downloadModel.getDownloadItemModels());
            if (arrayList.size() > 0) {
                FragmentActivity activity = downloadListAdapter2.activity;
                // A missing or destroyed activity cannot start the next screen, so the click is
                // dropped.
                if (activity != null && !activity.isDestroyed()) {
                    Intent intent = new Intent(activity, ShowActivity.class);
                    intent.putExtra("SEND_SHOW_POSITION", i);
                    // The store is filled before the launch because ShowActivity reads the items
                    // from it, not from the intent.
                    DownloadListStore.Holder.instance.replaceDownloads(arrayList);
                    DownloadUserModel downloadUser = downloadModel.getDownloadUser();
                    if (downloadUser != null) {
                        intent.putExtra("SEND_USER_NAME", downloadUser.getAutherName());
                        intent.putExtra("SEND_USER_USERNAME", downloadUser.getAutherUserName());
                        intent.putExtra("SEND_USER_ICON_URL", downloadUser.getAutherIcon());
                        intent.putExtra("SEND_USER_ID", downloadUser.getAutherId());
                    }
                    try {
                        activity.startActivityForResult(intent, 30);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Menu choices are told apart by the text resource id of the chosen item.
     */
    @Override // com.vallavik.core.common.base.popupmenu.NewAttachListPopupView.OnItemSelectListener
    public void onItemSelected(NewAttachListPopupView.MenuItem2 menuItem) {
        DownloadItemAdapter downloadItemAdapter = (DownloadItemAdapter) this.owner;
        downloadItemAdapter.getClass();
        // Each case below must match the resource used when the menu was built; an unmatched id
        // does nothing.
        int i = menuItem.textRes;
        FragmentActivity activity = downloadItemAdapter.activity;
        DownloadItemModel downloadItemModel = (DownloadItemModel) this.data;
        switch (i) {
            case 2131755130:
                downloadItemModel.copyAll();
                return;
            case 2131755131:
                ToastUtils.showToast(2131755132);
                Clipboard.copyToClipboard(downloadItemModel.getUrl());
                return;
            case 2131755133:
                downloadItemModel.copyTag();
                return;
            case 2131755143:
                // The delete confirmation is shown only while the activity is alive; otherwise the
                // choice is ignored.
                if (!IntentHelper.isActivityAlive(activity)) {
                    break;
                }
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setTitle(2131755144);
                dialog.showFooter();
                // The confirm button hands the adapter, dialog and item to
                // DeleteConfirmClickListener. The cancel button uses DialogClickListener type 1,
                // which only dismisses this dialog.
                dialog.setNegativeButton(2131755143, new DeleteConfirmClickListener(downloadItemAdapter, dialog, downloadItemModel));
                dialog.setPositiveButton(android.R.string.cancel, new DialogClickListener(1, dialog));
                dialog.show();
                return;
            case 2131755288:
                // Downloading again only works from a PermissionDownloadActivity. A null item, or
                // an activity of any other kind, makes this choice do nothing.
                if (downloadItemModel != null) {
                    String url = downloadItemModel.getUrl();
                    if (activity instanceof PermissionDownloadActivity) {
                        ((PermissionDownloadActivity) activity).downloadFile(url);
                        return;
                    }
                }
                break;
            case 2131755296:
                TwitterShareHelper.shareSingleItem(activity, downloadItemModel);
                return;
            case 2131755330:
                TwitterShareHelper.shareVideoItem(activity, downloadItemModel);
                return;
            case 2131755382:
                TwitterShareHelper.openTwitterUrl(activity, downloadItemModel.getUrl());
                return;
            default:
                break;
        }
    }
}
