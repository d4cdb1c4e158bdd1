package app.download.ui;

import android.view.View;
import android.widget.Switch;

/**
 * A tap on the fast-saver row of the recent list flips its switch (the switch's own listener then
 * saves the new state).
 */
public final class SwitchRowClickListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final Switch aSwitch;

    public SwitchRowClickListener(RecentAdapter adapter, Switch aSwitch) {
        this.adapter = adapter;
        this.aSwitch = aSwitch;
    }

    @Override
    public final void onClick(View view) {
        if (aSwitch != null) {
            aSwitch.setChecked(!adapter.autoDownloadEnabled);
        }
    }
}
