/*
 * Runnable whose kind fixes the target's type: kind 0 shows status 2 on a RootFrameLayout. Any
 * other kind treats the target as MainActivity and checks clipboard text for a link to act on.
 * That second path acts only after an earlier run, made while the app was not in the background,
 * has set the activity's ready flag, so the first such run only sets the flag.
 */
package app.ui2;

import com.vallavik.core.common.base.AppForeground;
import app.measurement.ValueProvider;
import app.util.Clipboard;

import android.view.KeyEvent;

import com.vallavik.core.common.view.status.RootFrameLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import app.download3.TwitterShareHelper;
import app.ui.handlers.MenuActionListener;

public final class StatusUpdateTask implements Runnable {
    public final int kind;
    public final KeyEvent.Callback target;

    public StatusUpdateTask(KeyEvent.Callback target, int kind) {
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
                    if (rootFrameLayout.inflateStatus(2)) {
                        rootFrameLayout.showStatus(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.getClass();
                // A run that finds ready false skips the clipboard check but may set ready below,
                // so only later runs reach runAction.
                if (mainActivity.ready) {
                    if (!AppForeground.Holder.instance.inBackground) {
                        // Non-blank clipboard text replaces lastText; otherwise the previous
                        // lastText is checked again, so the same text can lead to runAction on
                        // more than one run.
                        String clipboardText = Clipboard.getClipboardText();
                        if (!ValueProvider.isBlank(clipboardText)) {
                            mainActivity.lastText = clipboardText;
                        }
                        // A MenuActionListener is started with the text only when parseTwitterUrl
                        // returns a non-null result for it.
                        if (TwitterShareHelper.parseTwitterUrl(mainActivity.lastText) != null) {
                            String lastUrl = mainActivity.lastText;
                            mainActivity.runAction(
                                    new MenuActionListener(
                                            mainActivity, lastUrl));
                        }
                    }
                }
                // ready is set only while the app is not in the background and is never cleared
                // here, so a run in the background leaves it as it was.
                if (!AppForeground.Holder.instance.inBackground) {
                    mainActivity.ready = true;
                    return;
                }
                return;
        }
    }
}
