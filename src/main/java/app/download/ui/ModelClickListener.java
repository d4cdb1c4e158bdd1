package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.lxj.xpopup.core.PopupInfo;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.ArrayList;

import app.download3.TwitterShareHelper;
import app.measurement.ValueProvider;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Clicks on a post row's icons, chosen by kind. With 0 and 1 the owner is a DownloadListAdapter2
 * and the item a DownloadModel: 0 (the share icon) shares the post's files, 1 (the arrow) opens
 * the post's menu, answered by MenuItemListener mode 0. Any other kind is the "done" state of a
 * video page in ShowActivity (a TweetListAdapter and a DownloadItemModel): the item is downloaded
 * again.
 */
public final class ModelClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ModelClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DownloadListAdapter2 adapter = (DownloadListAdapter2) owner;
                TwitterShareHelper.shareDownloadModel(adapter.activity, (DownloadModel) item);
                break;
            }
            case 1: {
                DownloadListAdapter2 adapter = (DownloadListAdapter2) owner;
                DownloadModel model = (DownloadModel) item;
                PopupInfo info = new PopupInfo();
                info.atView = v;
                info.hasShadowBg = Boolean.FALSE;
                info.isDismissOnBackPressed = Boolean.TRUE;
                info.isDismissOnTouchOutside = Boolean.TRUE;
                NewAttachListPopupView popupView = new NewAttachListPopupView(adapter.activity);
                popupView.popupInfo = info;
                ArrayList<NewAttachListPopupView.MenuItem2> items = popupView.items;
                items.clear();
                items.add(new NewAttachListPopupView.MenuItem2(R.drawable.ic_menu_share, R.string.share));
                // Link entries need the post's URL, the text entries its title.
                if (!ValueProvider.isBlank(model.getUrl())) {
                    items.add(new NewAttachListPopupView.MenuItem2(R.drawable.copy_item_icon, R.string.copy_link));
                }
                if (!ValueProvider.isBlank(model.getTitle())) {
                    items.add(new NewAttachListPopupView.MenuItem2(R.drawable.item_share_all, R.string.share_metadata));
                    if (model.isTitleExistTag()) {
                        items.add(new NewAttachListPopupView.MenuItem2(R.drawable.hash_icon, R.string.download_select_tag));
                    }
                }
                if (!ValueProvider.isBlank(model.getUrl())) {
                    items.add(new NewAttachListPopupView.MenuItem2(R.drawable.open_browser, R.string.open_url));
                }
                items.add(new NewAttachListPopupView.MenuItem2(R.drawable.item_menu_remove, R.string.remove));
                popupView.itemSelectListener = new MenuItemListener(0, adapter, model);
                popupView.show();
                break;
            }
            default: {
                TweetListAdapter adapter = (TweetListAdapter) owner;
                adapter.startDownload((DownloadItemModel) item);
                break;
            }
        }
    }
}
