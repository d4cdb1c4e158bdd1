/*
 * Routes several unrelated callback interfaces to one object: each method casts target to the type
 * it needs, so an instance suits only the callbacks matching what its constructor received, and
 * any other call throws ClassCastException. The handlers cover a video player's expanded caption,
 * a user list dialog, a home caption, purchase updates, two history screens and an analytics
 * connector.
 */
package app.purchase;

import app.download.ui.LoginUserAdapter;

import app.ui.ActionClickListener;

import app.ui.handlers.ResultDispatcher;

import app.ui3.ConfirmDialog2;
import app.ui3.UserListDialog;

import app.util.IntentHelper;

import common.DisplayHelper;
import app.util.ResourceHelper;

import app.status.EventListener;

import app.functions.ConsumerCallback;

import history.DeleteAllAction;

import C2.A_2;

import G1.k_2;

import G2.K_2;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProductDetailsResponseListener;

import com.android.model.LoginUserModel;
import com.vallavik.core.common.view.other.ExpandableTextView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypSampleCoverVideo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class CallbackAdapter implements ConsumerCallback, Toolbar.OnMenuItemClickListener, EventListener, ExpandableTextView.OnExpandStateChangeListener, ProductDetailsResponseListener, P3.a_2.a_3 {
    /**
     * Receiver of every callback; its runtime type decides which methods can be called without a
     * cast failure.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onExpandStateChanged(boolean b) {
        YypSampleCoverVideo videoPlayer = (YypSampleCoverVideo) this.target;

        if (b) {
            // Hide the top layout when the expanded text takes more than 70% of the free screen height
            if (videoPlayer.titleText.getTextHeightWithMaxLines() > (ResourceHelper.AppContextHolder.INSTANCE.getScreenHeight() - DisplayHelper.getStatusBarHeight() - DisplayHelper.getNavigationBarHeight()) * 0.7f) {
                // Worked: a 2000 px screen with a 50 px status bar and a 100 px navigation bar
                // gives (2000 - 50 - 100) * 0.7 = 1295, so a 1300 px caption hides the top bar.
                videoPlayer.setViewShowState(videoPlayer.mTopContainer, View.GONE);
            } else {
                videoPlayer.setViewShowState(videoPlayer.mTopContainer, View.VISIBLE);
            }

            // The bottom bar stays visible in both expanded cases, and collapsing shows both bars
            // again.
            videoPlayer.setViewShowState(videoPlayer.mBottomContainer, View.VISIBLE);
        } else {
            videoPlayer.setViewShowState(videoPlayer.mTopContainer, View.VISIBLE);
            videoPlayer.setViewShowState(videoPlayer.mBottomContainer, View.VISIBLE);
        }
    }

    @Override
    public void accept(final Object value) {
        LoginUserModel model = (LoginUserModel) value;
        UserListDialog dialog = (UserListDialog) this.target;

        if (model != null) {
            // Nothing happens while the adapter is missing, the loader is running, or indexOf
            // already finds the model, so a null or duplicate model is never added.
            if (dialog.listAdapter != null && !dialog.loadingView.isLoading() && dialog.listAdapter.indexOf(model) == -1) {
                // the model is not in the list yet: unselect the current item and add it

                final LoginUserAdapter adapter = dialog.listAdapter;
                // A selectedPosition of -1 means no selection; otherwise the old item is
                // unselected and redrawn before the new model is appended.
                final int selected = adapter.selectedPosition;
                if (selected != -1) {
                    final LoginUserModel oldItem = (LoginUserModel) adapter.getItem(selected);
                    if (oldItem != null) {
                        oldItem.setSelected(false);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }
                }

                dialog.listAdapter.add(model);
                dialog.listView.setVisibility(View.VISIBLE);
                dialog.loadingView.dismiss();

                dialog.listView.smoothScrollToPosition(0);

                // With autoLoad the main activity is refreshed and the dialog closes; otherwise it
                // closes only when dataLoaded is set, and it stays open when neither flag is set.
                if (dialog.autoLoad) {
                    UserListDialog.refreshMainActivity();
                    dialog.dismiss();
                } else if (dialog.dataLoaded) {
                    dialog.dismiss();
                }
            }
        }
    }

    public void onTick(final String caption) {
        Main_HomeFragment fragment = (Main_HomeFragment) this.target;

        // Returns before touching any view when either text view is missing or the activity is no
        // longer alive.
        if (fragment.titleText == null || fragment.emptyText == null) return;

        androidx.fragment.app.FragmentActivity act = fragment.getActivity();
        if (!IntentHelper.isActivityAlive(act)) return;

        // What K_2.a returns for the caption picks the branch: true shows the empty-state text,
        // false shows the title and fills it.
        boolean isEmpty = K_2.a(caption);

        if (isEmpty) {
            fragment.titleText.setVisibility(View.GONE);
            fragment.emptyText.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyText.setVisibility(View.GONE);
            fragment.titleText.setVisibility(View.VISIBLE);

            fragment.titleText.setText(caption);
        }
    }

    public void onPurchasesUpdated(com.android.billingclient.api.a_2 billingResult, ArrayList purchases) {
        // Any billingResult.a other than 0 drops the update, and the dispatcher hears nothing.
        if (billingResult.a != 0)
            return;

        // E3.d_2 carries the dispatcher, the result and the purchase list, and it is posted to the
        // main thread.
        ResourceHelper.AppContextHolder.INSTANCE.runOnMainThread(new E3.d_2((ResultDispatcher) target, billingResult, purchases));
    }

    @Override
    public void onStatusViewClick() {
        History_PostFragment fragment = (History_PostFragment) this.target;

        // pageModel is cleared and paging reset before loadPage, so the reload starts from fresh
        // paging state.
        fragment.pageModel = null;
        fragment.resetPaging();
        fragment.loadPage();
    }

    @Override
    public void e(P3.b_2 provider) {
        final t3.a_2 connector = (t3.a_2) this.target;

        final u3.e logger = u3.e.a;
        logger.b("AnalyticsConnector now available.");
        final o3.a_2 analytics = (o3.a_2) provider.get();
        final C2.K_2 originLogger = new C2.K_2(17, analytics);
        final A_2 analyticsListener = new A_2();
        // Registration is tried under "clx" first; only a null result falls back to "crash", and
        // success there logs a warning.
        K_2 registration = analytics.b("clx", analyticsListener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = analytics.b("crash", analyticsListener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        // After either registration succeeds, events already queued in connector.c are replayed
        // into the new handler, then the handler and callback are installed on both the listener
        // and the connector.
        if (registration != null) {
            logger.b("Registered Firebase Analytics listener.");
            final k_2 handler = new k_2(8);
            final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            final C2.c_2 callback = new C2.c_2(originLogger);

            // Replay and field swap happen under the connector's lock, so code that also locks it
            // sees either the old pair or the new pair with the replayed events.
            synchronized (connector) {

                for (w3.a_2 event : (ArrayList<w3.a_2>) connector.c) {
                    handler.b(event);
                }

                analyticsListener.r = handler;
                analyticsListener.q = callback;

                connector.b = handler;
                connector.a = callback;
            }
        } else {
            // When both names fail, the listener and connector fields are left as they were.
            logger.d("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        History_PhotoFragment fragment = (History_PhotoFragment) this.target;

        if (item.getItemId() == R.id.menu_item_history_refresh) {
            fragment.startRefresh();
        }
        else if (item.getItemId() == R.id.menu_item_history_delete_all) {
            androidx.fragment.app.FragmentActivity act = fragment.getActivity();

            // The confirm dialog is shown only while the activity is alive; confirming runs
            // DeleteAllAction with the fragment and the dialog.
            if (IntentHelper.isActivityAlive(act)) {
                ConfirmDialog2 dlg = new ConfirmDialog2(act);
                dlg.setContent(fragment.filterModel);
                dlg.setOnConfirmListener(new DeleteAllAction(fragment, dlg));
                dlg.setNegativeButton(android.R.string.cancel, new ActionClickListener(dlg, 3));
                dlg.show();
            }
        }
        // Returns true for every item, even ids matching neither branch, so the toolbar treats
        // each click as handled.
        return true;
    }
}
