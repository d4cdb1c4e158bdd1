package app.download.permission;

import android.view.View;

import app.ui3.DownloadDialog;

/**
 * Inverts the download dialog's checkbox (action 0, the other version's fragment panel toggle,
 * is not part of this version).
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ToggleClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                DownloadDialog downloadDialog = (DownloadDialog) this.target;
                // Reads the current state and sets its opposite, so each click inverts the
                // checkbox.
                boolean isSelected = downloadDialog.checkBox.isChecked();
                downloadDialog.checkBox.setChecked(!isSelected);
                return;
        }
    }
}
