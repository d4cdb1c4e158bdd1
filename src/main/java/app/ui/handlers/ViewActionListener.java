/*
 * Routes UI events from six listener interfaces to whichever screen is passed as target, and each
 * method casts target to the one type it serves. Popup menu items drive a WebViewActivity's
 * WebView, and the toggle drives SettingActivity's auto-download switch. Refresh reloads
 * History_VideoFragment, and a download result ends the incognito session for
 * LoginIncognitoActivity. Dismissal opens history from Main_HomeFragment, and toolbar items start
 * selection or the filter dialog in History_PostFragment. A wrong target type fails with
 * ClassCastException at the call.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.FastSaveAdManager;
import app.ads.AdNavigator;
import app.ads.DismissCallback;
import app.callback.DownloadResultCallback;
import app.history.PostFilterConfirmListener;
import app.listener.ToggleListener;
import app.incognito.IncognitoManager;
import app.incognito.IncognitoSession;
import app.state.AppFlags;
import common.ToastUtils;
import app.ui3.ConfirmDialog2;
import app.util.Clipboard;
import app.util.IntentHelper;

import com.vallavik.core.common.base.activity.WebViewActivity;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

public final class ViewActionListener implements DownloadResultCallback, ToggleListener, Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, DismissCallback, NewAttachListPopupView.OnItemSelectListener {
    public final Object target;

    public ViewActionListener(Object obj) {
        this.target = obj;
    }

    /**
     * The WebView comes from the activity's AgentWeb web creator, so agentWeb must be set before
     * any item is chosen.
     */
    @Override
    public void onItemSelected(NewAttachListPopupView.MenuItem2 options) {
        WebViewActivity activity = (WebViewActivity) this.target;
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        // The chosen item is identified by its text resource; an unrecognised resource does
        // nothing.
        int res = options.textRes;
        if (res == R.string.refresh) {
            webView.reload();
        } else if (res == R.string.stop_loading) {
            webView.stopLoading();
        } else if (res == R.string.copy_link) {
            // Copy failures are caught and only printed, so no success toast appears in that case.
            try {
                Clipboard.copyToClipboard(webView.getUrl());
                ToastUtils.show(R.string.copy_link_success);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (res == R.string.share_web_page) {
            IntentHelper.shareText(webView.getUrl());
        } else if (res == R.string.open_in_other_browser) {
            IntentHelper.openUrlInTab(activity, webView.getUrl());
        }
    }

    @Override
    public void onToggle() {
        SettingActivity activity = (SettingActivity) this.target;
        Switch autoDownloadSwitch = activity.autoDownloadSwitch;
        // Nothing happens until the switch view exists. Switching off is immediate, while
        // switching on goes through the ad flow and SettingCheckedCallback.
        if (autoDownloadSwitch != null) {
            if (activity.autoDownload) {
                autoDownloadSwitch.setChecked(false);
            } else {
                FastSaveAdManager.InstanceHolder.instance.showIfAllowed(activity, new SettingCheckedCallback(activity));
            }
        }
    }

    @Override
    public void onRefresh() {
        History_VideoFragment owner = (History_VideoFragment) this.target;
        // resetPaging must run before loadPage so the load starts from the reset paging state.
        owner.resetPaging();
        owner.loadPage();
    }

    @Override
    public void onResult(boolean result) {
        // The current incognito session, if any, is marked inactive before the activity handles
        // the callback. The result value itself is ignored.
        IncognitoSession runner = IncognitoManager.currentSession;
        if (runner != null) {
            runner.active = false;
        }
        LoginIncognitoActivity.handleCallback((LoginIncognitoActivity) this.target);
    }

    @Override
    public void onDismiss() {
        Main_HomeFragment owner = (Main_HomeFragment) this.target;
        // The global badge flag is cleared and the badge hidden before navigating to
        // HistoryActivity through AdNavigator.
        if (AppFlags.showHistoryBadge) {
            AppFlags.showHistoryBadge = false;
        }
        owner.hideHistoryBadge();
        AdNavigator navigator = AdNavigator.Holder.INSTANCE;
        androidx.fragment.app.FragmentActivity activity = owner.getActivity();
        navigator.getClass();
        AdNavigator.open(activity, HistoryActivity.class);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        History_PostFragment owner = (History_PostFragment) this.target;
        owner.getClass();
        if (item.getItemId() == R.id.select_multiselect) {
            owner.enterSelectionMode();
        } else if (item.getItemId() == R.id.select_filter) {
            androidx.fragment.app.FragmentActivity activity = owner.getActivity();
            // The dialog is built only for a live activity. Cancel uses DialogClickHandler kind 3,
            // and confirm goes to PostFilterConfirmListener with the fragment's current filter
            // model.
            if (IntentHelper.isActivityAlive(activity)) {
                ConfirmDialog2 dialog = new ConfirmDialog2(activity);
                dialog.setData(owner.filterModel);
                dialog.setOnConfirm(new PostFilterConfirmListener(owner, dialog));
                dialog.setNegativeButton(android.R.string.cancel, new DialogClickHandler(3, dialog));
                dialog.show();
            }
        }
        // The click counts as handled for every item, including unknown ids.
        return true;
    }
}
