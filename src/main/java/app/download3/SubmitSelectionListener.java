/*
 * Click handler for a dialog's confirm button. When the host is a PermissionDownloadActivity, it
 * passes the selected list to startDownloads. It then dismisses the dialog.
 */
package app.download3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.MessageDialog;
import app.download.permission.PermissionDownloadActivity;

import java.util.ArrayList;

/**
 * 对话框确认按钮的点击监听器类。
 * 作用：宿主是 PermissionDownloadActivity 时把选中的列表交给它，然后关闭对话框。
 */
public final class SubmitSelectionListener implements View.OnClickListener {

    public final ArrayList selected;
    public final MessageDialog dialog;
    public final FragmentActivity fragment;

    public SubmitSelectionListener(FragmentActivity fragment, ArrayList selected, MessageDialog dialog) {
        this.fragment = fragment;
        this.selected = selected;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity fragment = this.fragment;
        ArrayList selected = this.selected;
        MessageDialog dialog = this.dialog;

        if (fragment instanceof PermissionDownloadActivity) {
            ((PermissionDownloadActivity) fragment).startDownloads(selected);
        }
        // Dismissal follows the download call and also happens when the host is another activity
        // type.
        dialog.dismiss();
    }
}
