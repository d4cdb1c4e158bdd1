package app.ui3;

import android.app.Activity;
import android.app.Dialog;

/**
 * The dialog that offers the help screen. It keeps the activity it was opened from: its help action
 * (app.download.ui.NavigationClickListener mode 1) opens HelpActivity from that activity while it is
 * alive, and dismisses the dialog either way.
 */
public final class HelpDialog extends Dialog {
    public final Activity activity;

    public HelpDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
