/*
 * Consumer and result callback for history and home screens. Kind 1 merges a download into the
 * post history: a new download goes to the top of the list, and one already listed gets any
 * missing child items added to its nested adapter. Other kinds clear the checkbox in the home
 * fragment's loading dialog. onResult makes the login activity send its check request whatever the
 * outcome.
 */
package app.ui.handlers;

import android.widget.Switch;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import app.callback.DownloadResultCallback;
import app.download.ui.DownloadAdapter;
import app.functions.ConsumerCallback;

import java.util.List;

public final class ListenerCallback implements
        DownloadResultCallback,
        ConsumerCallback {
    // Selects which of the merged callbacks this instance serves.
    public final int kind;
    public final Object target;

    public ListenerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 1: {
                DownloadModel item = (DownloadModel) arg;
                History_PostFragment fragment = (History_PostFragment) target;
                // A null download changes nothing.
                if (item == null) {
                    fragment.getClass();
                } else if (fragment.adapter != null && !fragment.loadingView.isLoading()) {
                    int pos = fragment.adapter.indexOf(item);
                    if (pos == -1) {
                        fragment.adapter.addToTop(item);
                        // 0 is View.VISIBLE; the list and content are shown in case the history
                        // was empty before this item.
                        fragment.recyclerView.setVisibility(0);
                        fragment.loadingView.showContent();
                        // notifyListChanged runs only when this addition brings the count to
                        // exactly 2.
                        if (fragment.adapter.getItemCount() == 2) {
                            fragment.adapter.notifyListChanged();
                        }
                        fragment.recyclerView.smoothScrollToPosition(0);
                    } else {
                        List<DownloadItemModel> newItems = item.getDownloadItemModels();
                        // Child adapters are keyed by download id; an unknown id gives null, and
                        // every item is then skipped.
                        DownloadAdapter adapter = fragment.adapter.childAdapters.get(item.getDownloadId());
                        for (DownloadItemModel eachItem : newItems) {
                            // Only items the child adapter lacks are added, so repeated updates
                            // never duplicate rows.
                            if (adapter != null && !fragment.loadingView.isLoading() && adapter.indexOf(eachItem) == -1) {
                                adapter.addItem(eachItem);
                                DownloadModel model = adapter.downloadModel;
                                // The model is synced with the adapter's data, and the parent is
                                // asked to remeasure this row for its new children.
                                model.setDownloadItemModels(adapter.data);
                                adapter.listener.refreshItemHeight(adapter.position, model);
                            }
                        }
                    }
                }

                break;
            }
            default: {
                // The string value is not used: each call just unchecks the box.
                String token = (String) arg;
                Main_HomeFragment fragment = (Main_HomeFragment) target;
                Switch toggle = (Switch) fragment._loadingDialog.rootLayout.findViewById(R.id.checkbox);
                if (toggle != null) {
                    toggle.setChecked(false);
                }
                break;
            }
        }
    }

    @Override
    public void onResult(boolean success) {
        LoginActivity activity = (LoginActivity) target;
        // The result flag is ignored, and a check request is sent every time.
        LoginActivity.sendCheckRequest(activity);
    }
}
