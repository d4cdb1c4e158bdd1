/*
 * Runnable with two jobs chosen by kind. Kind 0 shows status 1 on a RootFrameLayout. Other kinds
 * store a fixed package-name preference when the stored one is blank, then initialize a
 * CoreInitializer. StatusLayoutManager.showError posts it with kind 0.
 */
package app.ui2;

import app.util.ResourceHelper;
import app.measurement.ValueProvider;
import app.prefs.PreferenceHelper;

import com.vallavik.core.common.base.CoreInitializer;
import com.vallavik.core.common.view.status.RootFrameLayout;

public final class ConfigSaveTask implements Runnable {
    public final int kind;
    public final Object target;

    public ConfigSaveTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RootFrameLayout rootFrameLayout = (RootFrameLayout) this.target;
                rootFrameLayout.getClass();
                try {
                    // Status 1 is shown only while the layout manager's enabled flag is set and
                    // inflateStatus returns true; any exception is printed, not thrown.
                    if (rootFrameLayout.layoutManager.enabled && rootFrameLayout.inflateStatus(1)) {
                        rootFrameLayout.showStatus(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                CoreInitializer initializer = (CoreInitializer) this.target;
                int i = CoreInitializer.state;
                // Holding the initializer's lock keeps the preference check, the write and
                // initialize together, so two such tasks on one initializer cannot interleave
                // these steps.
                synchronized (initializer) {
                    PreferenceHelper preferenceHelper = PreferenceHelper.Instance.INSTANCE;
                    String string = preferenceHelper.getString(
                            "SAVE_PACKAGE_NAME", "");
                    // The fixed value is written only when ValueProvider.isBlank accepts the
                    // stored string. commit writes synchronously, and if the write throws, the
                    // exception is printed and initialize still runs.
                    if (ValueProvider.isBlank(string)) {
                        ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
                        try {
                            preferenceHelper.preferences.edit()
                                    .putString(
                                            "SAVE_PACKAGE_NAME",
                                            "talredor.twitterdownloader.twittervideodownloader.twittersaver")
                                    .commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    initializer.initialize();
                }
                return;
        }
    }
}
