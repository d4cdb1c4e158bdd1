/*
 * Click handler with three meanings picked by actionType. Case 0 shares one DownloadItemModel
 * through TwitterShareHelper using a DownloadItemAdapter's activity. Case 1 shows a popup menu of
 * link and metadata actions for a DownloadModel in a DownloadItemAdapter2. Any other value starts
 * a download of the item through a TweetListAdapter. owner and item are cast per case, so
 * actionType must match both the owner's type and the model's type.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.LitepalSupportModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.ArrayList;

import app.download3.TwitterShareHelper;
import app.measurement.ValueProvider;
import com.lxj.xpopup.core.PopupInfo;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public final class PopupActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object owner;
    public final LitepalSupportModel item;

    public PopupActionClickListener(Object owner, LitepalSupportModel item, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                DownloadItemAdapter adapter = (DownloadItemAdapter) owner;
                TwitterShareHelper.shareSingleItem(adapter.activity, (DownloadItemModel) item);
                break;
            case 1:
                DownloadItemAdapter2 adapter2 = (DownloadItemAdapter2) owner;
                Context context = adapter2.getContext();
                PopupInfo options = new PopupInfo();
                // The variable names do not match their fields. The popup gets no shadow
                // background, requests focus, closes on back press and on an outside touch, and is
                // centered horizontally on the tapped view.
                Boolean fullScreen = Boolean.FALSE;
                Boolean dismissOnTouch = Boolean.TRUE;
                Boolean showShadow = Boolean.TRUE;
                Boolean showArrow = Boolean.TRUE;

                options.atView = v;
                options.hasShadowBg = fullScreen;
                options.isRequestFocus = dismissOnTouch;
                options.isDismissOnBackPressed = showShadow;
                options.isDismissOnTouchOutside = showArrow;
                options.isCenterHorizontal = true;
                
                NewAttachListPopupView popupView = new NewAttachListPopupView(context);
                popupView.popupInfo = options;
                
                // The entries are built into an emptied list, and each add checks that list for
                // null.
                ArrayList<?> menuItems = popupView.items;
                if (menuItems != null) {
                    menuItems.clear();
                }
                
                DownloadModel downloadItem = (DownloadModel) item;
                
                // A non-blank URL adds copy link and share link together. No file check is made
                // here, unlike the download item menu in MenuClickListener.
                String url = downloadItem.getUrl();
                if (!ValueProvider.isBlank(url)) {
                    NewAttachListPopupView.MenuItem2 menuItem = new NewAttachListPopupView.MenuItem2(R.drawable.copy_item_icon, R.string.copy_link, R.color.shareIcon);
                    ArrayList<NewAttachListPopupView.MenuItem2> list = popupView.items;
                    if (list != null) {
                        list.add(menuItem);
                    }
                    
                    NewAttachListPopupView.MenuItem2 shareLinkItem = new NewAttachListPopupView.MenuItem2(R.drawable.please_download_show, R.string.share_link);
                    ArrayList<NewAttachListPopupView.MenuItem2> list2 = popupView.items;
                    if (list2 != null) {
                        list2.add(shareLinkItem);
                    }
                }
                
                // A title adds share metadata, and the hashtag entry too only when the title
                // carries a tag.
                String title = downloadItem.getTitle();
                if (!ValueProvider.isBlank(title)) {
                    NewAttachListPopupView.MenuItem2 titleItem = new NewAttachListPopupView.MenuItem2(R.drawable.item_share_all, R.string.share_metadata);
                    ArrayList<NewAttachListPopupView.MenuItem2> list3 = popupView.items;
                    if (list3 != null) {
                        list3.add(titleItem);
                    }
                    
                    if (downloadItem.isTitleExistTag()) {
                        NewAttachListPopupView.MenuItem2 hashtagItem = new NewAttachListPopupView.MenuItem2(R.drawable.hash_icon, R.string.download_select_tag);
                        ArrayList<NewAttachListPopupView.MenuItem2> list4 = popupView.items;
                        if (list4 != null) {
                            list4.add(hashtagItem);
                        }
                    }
                }
                
                // The URL is read again so open URL lands after the title entries. For example, a
                // URL plus a title without tags gives copy link, share link, share metadata and
                // open URL.
                String linkUrl = downloadItem.getUrl();
                if (!ValueProvider.isBlank(linkUrl)) {
                    NewAttachListPopupView.MenuItem2 linkItem = new NewAttachListPopupView.MenuItem2(R.drawable.open_browser, R.string.open_url);
                    ArrayList<NewAttachListPopupView.MenuItem2> list5 = popupView.items;
                    if (list5 != null) {
                        list5.add(linkItem);
                    }
                }
                
                // The listener receives the adapter and the model to handle the chosen entry. This
                // menu never has share, like or remove entries.
                MenuItemListener menuListener = new MenuItemListener(1, adapter2, downloadItem);
                popupView.itemSelectListener = menuListener;
                popupView.show();
                break;
            // Every actionType other than 0 and 1 lands here, and item must be a
            // DownloadItemModel.
            default:
                TweetListAdapter adapter3 = (TweetListAdapter) owner;
                DownloadItemModel downloadModel = (DownloadItemModel) item;
                adapter3.startDownload(downloadModel);
                break;
        }
    }
}
