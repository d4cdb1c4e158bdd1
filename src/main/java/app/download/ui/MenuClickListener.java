/*
 * One click handler serves three owners, picked by menuType. Case 0 builds and shows a popup menu
 * of item actions for a DownloadItemAdapter row. Case 1 saves a DownloadModel through a
 * DownloadDialog and closes the dialog. Any other value forwards an AttachPanel click as an
 * adjusted position. owner and data are plain Objects cast per case, so a caller that pairs
 * menuType with the wrong owner or data type gets a ClassCastException at click time.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.ArrayList;

import app.attach.AttachPanel;
import app.attach.AttachViewHolder;
import app.executor.AppExecutors;
import app.files.FileUtils;
import app.measurement.ValueProvider;
import com.lxj.xpopup.core.PopupInfo;
import app.ui.handlers.AttachMenuListener;
import app.ui3.DownloadDialog;
import app.ui3.ListSaveTask;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public final class MenuClickListener implements View.OnClickListener {
    public final int menuType;
    public final Object owner;
    public final Object data;

    public MenuClickListener(int menuType, Object owner, Object data) {
        this.menuType = menuType;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (menuType) {
            case 0:
                DownloadItemAdapter adapter = (DownloadItemAdapter) owner;
                Context context = adapter.getContext();
                PopupInfo options = new PopupInfo();
                // The local names do not match the fields they fill. The popup gets no shadow
                // background, requests focus, closes on back press and on an outside touch, and is
                // centered horizontally on the tapped view.
                Boolean fullScreen = Boolean.FALSE;
                Boolean dismissOnTouch = Boolean.TRUE;
                Boolean showShadow = Boolean.TRUE;
                Boolean showArrow = Boolean.TRUE;

                // Populate popup options
                options.atView = v;
                options.hasShadowBg = fullScreen;
                options.isRequestFocus = dismissOnTouch;
                options.isDismissOnBackPressed = showShadow;
                options.isDismissOnTouchOutside = showArrow;
                options.isCenterHorizontal = true;

                NewAttachListPopupView popupView = new NewAttachListPopupView(context);
                popupView.popupInfo = options;
                // The menu is built from an emptied list, and each add below checks that list for
                // null.
                ArrayList<?> menuItems = popupView.items;
                if (menuItems != null) {
                    menuItems.clear();
                }
                
                DownloadItemModel item = (DownloadItemModel) data;
                
                // Copy link appears only when the item has a URL and no file exists at its save
                // path. A null item skips this entry.
                if (item != null && !FileUtils.fileExists(item.getSaveFilePath())) {
                    if (!ValueProvider.isBlank(item.getUrl())) {
                        NewAttachListPopupView.MenuItem2 copyLink = new NewAttachListPopupView.MenuItem2(R.drawable.copy_item_icon, R.string.copy_link, R.color.shareIcon);
                        ArrayList<NewAttachListPopupView.MenuItem2> list = popupView.items;
                        if (list != null) {
                            list.add(copyLink);
                        }
                    }
                }

                // Entries appear in the order they are added: copy link, share link, share
                // metadata, hashtag, open URL, then share, like and remove, which are always
                // added. For example, an item with a URL, a title without tags and a saved file
                // gets share link, share metadata, open URL, share, like and remove.
                NewAttachListPopupView.MenuItem2 showOptions = null;
                
                if (!ValueProvider.isBlank(item.getUrl())) {
                    showOptions = new NewAttachListPopupView.MenuItem2(R.drawable.please_download_show, R.string.share_link);
                    ArrayList<NewAttachListPopupView.MenuItem2> list = popupView.items;
                    if (list != null) {
                        list.add(showOptions);
                    }
                }

                if (!ValueProvider.isBlank(item.getTitle())) {
                    showOptions = new NewAttachListPopupView.MenuItem2(R.drawable.item_share_all, R.string.share_metadata);
                    ArrayList<NewAttachListPopupView.MenuItem2> list = popupView.items;
                    if (list != null) {
                        list.add(showOptions);
                    }
                    // The hashtag entry needs both a non-blank title and the tag flag.
                    if (item.isTitleExistTag()) {
                        showOptions = new NewAttachListPopupView.MenuItem2(R.drawable.hash_icon, R.string.download_select_tag);
                        ArrayList<NewAttachListPopupView.MenuItem2> list2 = popupView.items;
                        if (list2 != null) {
                            list2.add(showOptions);
                        }
                    }
                }
                
                if (!ValueProvider.isBlank(item.getUrl())) {
                    showOptions = new NewAttachListPopupView.MenuItem2(R.drawable.open_browser, R.string.open_url);
                    ArrayList<NewAttachListPopupView.MenuItem2> list = popupView.items;
                    if (list != null) {
                        list.add(showOptions);
                    }
                }

                showOptions = new NewAttachListPopupView.MenuItem2(R.drawable.ic_menu_share, R.string.share);
                ArrayList<NewAttachListPopupView.MenuItem2> list = popupView.items;
                if (list != null) {
                    list.add(showOptions);
                }

                showOptions = new NewAttachListPopupView.MenuItem2(R.drawable.show_like_icon, R.string.like);
                ArrayList<NewAttachListPopupView.MenuItem2> list3 = popupView.items;
                if (list3 != null) {
                    list3.add(showOptions);
                }
                // Remove is added last, with its own color and an icon padding of 1 set before it
                // is added.
                NewAttachListPopupView.MenuItem2 removeOption = new NewAttachListPopupView.MenuItem2(R.drawable.item_menu_remove, R.string.remove, R.color.removeIcon);
                removeOption.iconPadding = 1;
                ArrayList<NewAttachListPopupView.MenuItem2> removeList = popupView.items;
                if (removeList != null) {
                    removeList.add(removeOption);
                }
                // The listener gets the adapter and the item so it can act on the chosen entry; it
                // is set before show().
                AttachMenuListener selectListener = new AttachMenuListener(adapter, item);
                popupView.itemSelectListener = selectListener;
                popupView.show();
                break;
            case 1:
                DownloadDialog dialog = (DownloadDialog) owner;
                DownloadListAdapter listAdapter = dialog.adapter;
                // The save runs on the executor inside a ShowItemsTask together with the dialog's
                // list adapter. The dialog is dismissed right after queuing and does not wait for
                // the task.
                ListSaveTask saveTask = new ListSaveTask(dialog, (DownloadModel) data);
                AppExecutors.Holder.instance.execute(new ShowItemsTask(0, listAdapter, saveTask));
                dialog.dismiss();
                break;
            default:
                AttachPanel attachPanel = (AttachPanel) owner;
                AttachViewHolder viewHolder = (AttachViewHolder) data;
                AttachPanel.OnItemClickListener itemClickListener = attachPanel.itemClickListener;
                if (itemClickListener != null) {
                    // The adapter position is offset by the size of attachPanel.items. For
                    // example, adapter position 5 with 2 items reports 3.
                    int position = viewHolder.getAdapterPosition() - attachPanel.items.size();
                    itemClickListener.onItemClick(position);
                }
                break;
        }
    }
}
