package app.ui.handlers;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 0 shows or hides the share view by login state.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SettingActivity settingActivity = (SettingActivity) this.target;
                // The share view is visible only while a login user is set, and otherwise GONE.
                if (settingActivity.loginUser == null) {
                    settingActivity.shareView.setVisibility(8);
                } else {
                    settingActivity.shareView.setVisibility(0);
                }

                return;
            }
        }
    }
}
