/*
 * Click listener that flips a boolean on its target: code 0 inverts a fragment's isLoaded2 and
 * reports it to onPanelToggled, and any other code inverts a DownloadDialog's checkbox.
 */
package app.download.permission;

import android.view.View;

import app.ui3.DownloadDialog;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.IBaseFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Same loose target type as SwitchClickListener; the code must match the real class or the
     * cast throws.
     */
    public final View.OnCreateContextMenuListener target;

    public ToggleClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                IBaseFragment fragmentView = (IBaseFragment) this.target;
                // Flip the stored state first, then report the new value.
                fragmentView.isLoaded2 = !fragmentView.isLoaded2;
                fragmentView.onPanelToggled(fragmentView.isLoaded2);
                return;
            default:
                DownloadDialog downloadDialog = (DownloadDialog) this.target;
                boolean isSelected = downloadDialog.checkBox.isChecked();
                // Writing the inverse of isChecked toggles the box on each click.
                downloadDialog.checkBox.setChecked(!isSelected);
                return;
        }
    }
}
