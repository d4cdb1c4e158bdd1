/*
 * Runs one of four click actions, fixed by kind at construction: toggling an ExpandableTextView,
 * returning a writable folder from FilePickerActivity, moving HelpActivity's pager forward, or
 * opening notification settings and dismissing a MessageDialog. Each case casts target to its own
 * type, so a kind paired with a target of another type throws ClassCastException when clicked.
 * Both fields are final, so one instance always performs the same action.
 */
package app.listeners;

import app.download.permission.PermissionDownloadActivity;
import app.util.ResourceHelper;
import app.tasks2.DismissClickListener;
import app.ui.MessageDialog;
import app.util.IntentHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.vallavik.core.common.view.other.ExpandableTextView;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;

import java.io.File;
import java.util.regex.Pattern;

// kind selects which of the bundled click actions runs on target.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 select their own case; any other value falls through to the default
     * notification-settings branch.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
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
                activity.getClass();
                File file = new File(activity.currentPath);
                // The folder is returned only when it can be written to. Otherwise the picker
                // stays open, and a message dialog is shown if the activity is still alive.
                if (file.canWrite()) {
                    String file_path = activity.currentPath;
                    Intent intent = new Intent();
                    // The path travels in the result Intent under this exact extra key.
                    intent.putExtra("SNED_PICKER_RESULT_FILE_PATH", file_path);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else if (IntentHelper.isActivityAlive(activity)) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setTitle(2131755351);
                    messageDialog.setHtmlFromResource(2131755314);
                    messageDialog.setNegativeButton(
                            android.R.string.ok, new DismissClickListener(messageDialog, 0));
                    messageDialog.show();
                }
                return;
            case 2:
                HelpActivity activity2 = (HelpActivity) this.target;
                // Example with three pages: from page 1 the click moves to page 2, and the pager
                // shows it. From page 2, currentPage becomes 3, which is above size-1 = 2, so it
                // is set back to 2 and the activity finishes with result code 60 instead of
                // paging.
                activity2.currentPage += 1;
                if (activity2.currentPage > activity2.pagerAdapter.pages.size() - 1) {
                    activity2.currentPage = activity2.pagerAdapter.pages.size() - 1;
                    activity2.setResult(60);
                    activity2.finish();
                } else {
                    activity2.viewPager.setCurrentItem(activity2.currentPage);
                }
                return;
            default:
                int i = PermissionDownloadActivity.REQUEST_NONE;
                // The app notification settings action and EXTRA_APP_PACKAGE need API 26. On older
                // devices no screen opens, but the dialog is still dismissed below.
                if (Build.VERSION.SDK_INT >= 26) {
                    Intent intent2 = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
                    // The package name comes from the application context held by ResourceHelper,
                    // so the settings screen targets this app.
                    intent2.putExtra(Settings.EXTRA_APP_PACKAGE, resourceHelper.context.getPackageName());
                    IntentHelper.startIntent(intent2);
                }
                ((MessageDialog) this.target).dismiss();
                return;
        }
    }
}
