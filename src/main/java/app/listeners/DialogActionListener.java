/*
 * Runs one of six click actions chosen by kind: toggling an ExpandableTextView, cancelling
 * FilePickerActivity, dismissing a SortDialog, PopupDialog or RatingDialog, or, for any other
 * kind, showing a confirm dialog over a History_PostFragment's items. The target is held as Object
 * and cast inside each case. A mismatched kind and target therefore only fails, with
 * ClassCastException, when the view is clicked.
 */
package app.listeners;

import app.download.NoOpClickListener;
import app.download.ui.ActionClickListener;
import app.download.ui.DialogDismissListener;
import app.ui.MessageDialog;
import app.ui3.PopupDialog;
import app.ui3.RatingDialog;
import app.ui3.SortDialog;
import app.util.IntentHelper;

import android.app.Activity;
import android.view.View;

import com.vallavik.core.common.view.other.ExpandableTextView;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;

import java.util.ArrayList;
import java.util.regex.Pattern;

// kind selects which of the bundled click actions runs on target.
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Pattern pattern = ExpandableTextView.TAG_PATTERN;
                ((ExpandableTextView) this.target).toggleExpansion();
                return;
            case 1:
                int i2 = FilePickerActivity.INITIAL_INDEX;
                FilePickerActivity activity = (FilePickerActivity) this.target;
                // RESULT_CANCELED is set without a data Intent, so the caller gets no path extra,
                // unlike the writable-folder path in ActionClickListener.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            case 2:
                int firstPage = RecentUserActivity.FIRST_PAGE_INDEX;
                ((SortDialog) this.target).dismiss();
                return;
            case 3:
                ((PopupDialog) this.target).dismiss();
                return;
            case 4:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                NoOpClickListener noOpClickListener = ratingDialog.helper;
                ratingDialog.dismiss();
                return;
            default:
                // The item list is read at click time and handed to the dialog's negative-button
                // listener, so later changes to the field do not reach it.
                History_PostFragment history_PostFragment = (History_PostFragment) this.target;
                ArrayList downloadList = history_PostFragment.items;
                if (IntentHelper.isActivityAlive(history_PostFragment.getActivity())) {
                    MessageDialog messageDialog = new MessageDialog(history_PostFragment.getActivity());
                    messageDialog.setTitle(2131755144);
                    messageDialog.showFooter();
                    messageDialog.setNegativeButton(
                            2131755143,
                            new ActionClickListener(history_PostFragment, messageDialog, downloadList, 2));
                    messageDialog.setPositiveButton(
                            android.R.string.cancel, new DialogDismissListener(messageDialog, 1));
                    messageDialog.show();
                }
                // This runs whether or not the dialog was shown, so the fragment's refresh state
                // is restored even when its activity is gone.
                history_PostFragment.restoreRefreshState();
                return;
        }
    }
}
