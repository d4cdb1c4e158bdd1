/*
 * Acts as one callback object for five listener interfaces, each of which casts the stored target
 * to the one type it expects. The caller must pair each instance with the callback it will
 * actually receive, or the cast fails. Only the menu-click callback reads kind. It picks between
 * the history video fragment's toolbar actions (kind 4) and the web view's overflow popup (all
 * other kinds). The other callbacks open a picked directory, start user multi-select, end
 * incognito login, or open history after a dismiss.
 */
package app.tasks2;

import app.adapter.BaseListAdapter;
import app.adapter.OnItemClickListener;
import app.adapter.listeners.OnItemViewClickListener;
import app.ads.AdConfig;
import app.ads.DismissCallback;
import app.callback.DownloadResultCallback;
import app.download.permission.SlidingBarActivity;
import app.incognito.IncognitoManager;
import app.incognito.IncognitoSession;
import app.listeners.MultiActionClickListener;
import com.lxj.xpopup.core.PopupInfo;
import app.state.AppFlags;
import app.ui.handlers.ActionCallback;
import app.ui.handlers.DialogClickHandler;
import app.ui.handlers.ViewActionListener;
import app.ui3.ConfirmDialog2;
import app.util.IntentHelper;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.model.DownloadUserModel;
import com.vallavik.core.common.base.activity.WebViewActivity;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import java.io.File;

public final class ClickDispatcher implements OnItemClickListener, DownloadResultCallback, OnItemViewClickListener, Toolbar.OnMenuItemClickListener, DismissCallback {

    /**
     * Read only by onMenuItemClick; the other four callbacks ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match the callback invoked: a file picker, recent-user activity,
     * incognito login activity, home fragment, web view activity or history fragment.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position) {
        final FilePickerActivity target = (FilePickerActivity)this.target;
        // The adapter item at position must be a File. currentPath is updated before the three
        // calls below, which then open parent directories, open the current one and reload the
        // list.
        target.currentPath = ((File)target.adapter.getItem(position)).getAbsolutePath();
        target.openParentDirectories();
        target.openCurrentDirectory();
        target.loadFileList();
    }

    @Override
    public void onItemViewClick(BaseListAdapter adapter, View view, int pos) {
        RecentUserActivity activity = (RecentUserActivity)target;
        DownloadUserModel item = (DownloadUserModel)adapter.getItem(pos);
        // Marks the tapped user as selected before the selection bar is shown.
        item.setSelected(true);

        // Turns refreshing off while selection is active; a missing refresh layout is skipped.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setEnabled(false);
        }
        // Bars and the message bar are only touched while the activity is still alive.
        if (IntentHelper.isActivityAlive(activity)) {
            activity.getController().showBars();
            SlidingBarActivity.SlidingBarController controller = activity.getController();
            MultiActionClickListener listener = new MultiActionClickListener(1, activity);
            // The controller's holder may yield null, in which case no message bar is shown.
            SlidingBarActivity target = controller.holder.get();
            if (target != null) {
                // Clicks on the bar's action go to a MultiActionClickListener of kind 1 bound to
                // this activity.
                target.showMessageBar(2131034225, 2131034225, 2131165498, listener);
            }
        }
    }

    @Override
    public void onResult(boolean granted) {
        // Clears the active flag of any current incognito session before the login result is
        // handled. The granted value is not read.
        IncognitoSession c1 = IncognitoManager.currentSession;
        if (c1 != null) {
            c1.active = false;
        }
        LoginIncognitoActivity.handleLoginResult((LoginIncognitoActivity)target);
    }

    @Override
    public void onDismiss() {
        Main_HomeFragment homeFragment = (Main_HomeFragment)target;
        // The flag is cleared only when set, but the badge is hidden in every case.
        if (AppFlags.showHistoryBadge) {
            AppFlags.showHistoryBadge = false;
        }
        homeFragment.hideHistoryBadge();
        androidx.fragment.app.FragmentActivity context = homeFragment.getActivity();
        // Opens the history screen from the fragment's host activity.
        AdConfig.openActivity(context, HistoryActivity.class);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Kind 4 handles the history fragment's toolbar. Any other kind treats target as a
        // WebViewActivity.
        switch(kind) {
            default: {
                WebViewActivity context = (WebViewActivity)target;
                // The popup is built only when the web content (agentWeb) exists. Otherwise the
                // click is still reported as handled.
                if (context.agentWeb != null) {
                    View atView = context.placeholderView;
                    // Anchored at the placeholder view with no shadow, dismissed by back press or
                    // an outside touch, and centered horizontally.
                    PopupInfo config = new PopupInfo();
                    config.atView = atView;
                    config.hasShadowBg = Boolean.FALSE;
                    config.isRequestFocus = Boolean.TRUE;
                    config.isDismissOnBackPressed = Boolean.TRUE;
                    config.isDismissOnTouchOutside = Boolean.TRUE;
                    config.isCenterHorizontal = true;
                    NewAttachListPopupView v1 = new NewAttachListPopupView(context);
                    v1.popupInfo = config;
                    // Each clear and add is guarded, so a null items list leaves the popup empty
                    // rather than failing.
                    if (v1.items != null) {
                        v1.items.clear();
                    }
                    // Five entries, each pairing an icon resource with a text resource; the second
                    // gets icon padding 3 and the fifth padding 2.
                    NewAttachListPopupView.MenuItem2 item1 = new NewAttachListPopupView.MenuItem2(2131165447, 2131755291);
                    if (v1.items != null) {
                        v1.items.add(item1);
                    }
                    item1 = new NewAttachListPopupView.MenuItem2(2131165384, 2131755342);
                    item1.iconPadding = 3;
                    if (v1.items != null) {
                        v1.items.add(item1);
                    }
                    item1 = new NewAttachListPopupView.MenuItem2(2131165390, 2131755131);
                    if (v1.items != null) {
                        v1.items.add(item1);
                    }
                    item1 = new NewAttachListPopupView.MenuItem2(2131165461, 2131755334);
                    if (v1.items != null) {
                        v1.items.add(item1);
                    }
                    item1 = new NewAttachListPopupView.MenuItem2(2131165377, 2131755090);
                    item1.iconPadding = 2;
                    if (v1.items != null) {
                        v1.items.add(item1);
                    }
                    // Selections are routed to a ViewActionListener bound to this activity.
                    v1.itemSelectListener = new ViewActionListener(context);
                    v1.show();
                }
                break;
            }
            case 4: {
                History_VideoFragment target = (History_VideoFragment)this.target;
                if (item.getItemId() == R.id.select_multiselect) {
                    target.enterSelectionMode();
                } else if (item.getItemId() == R.id.select_filter) {
                    androidx.fragment.app.FragmentActivity context = target.getActivity();
                    // The only path that returns false: the host activity is gone, so no dialog is
                    // created.
                    if (!IntentHelper.isActivityAlive(context)) {
                        return false;
                    }

                    // The filter dialog shows the fragment's current filterModel. Confirm goes to
                    // ActionCallback with fragment and dialog, and cancel goes to
                    // DialogClickHandler kind 3.
                    ConfirmDialog2 d = new ConfirmDialog2(context);
                    d.setContent(target.filterModel);

                    d.setPositiveListener(new ActionCallback(target, d));
                    d.setNegativeButton(android.R.string.cancel, new DialogClickHandler(3, d));

                    d.show();
                }
                break;
            }
        }
        // Reached for every branch except a dead host activity, so unmatched menu ids are also
        // reported as handled.
        return true;
    }
}
