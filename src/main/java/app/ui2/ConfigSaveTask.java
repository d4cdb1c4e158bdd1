package app.ui2;

import com.vallavik.core.common.view.status.RootFrameLayout;

/**
 * kind 0 expects a RootFrameLayout.
 */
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
                    // Status 1 is shown only when the manager is enabled and inflation succeeds.
                    if (rootFrameLayout.layoutManager.enabled && rootFrameLayout.inflateStatus(1)) {
                        rootFrameLayout.showStatus(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
