/*
 * Runnable with two jobs chosen by kind: 0 shows the settings share view only when a user is
 * logged in, and any other value flushes marked key metadata. For the flush it clears the
 * pending-write reference, then takes a snapshot under locks if the reference is marked and clears
 * the mark. Last, it passes the snapshot on outside the locks.
 */
package app.ui.handlers;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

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
                if (settingActivity.loginUser == null) {
                    // No login user hides the share view (GONE); any user shows it.
                    settingActivity.shareView.setVisibility(8);
                } else {
                    settingActivity.shareView.setVisibility(0);
                }

                return;
            }
            default: {
                z3.n_2.a_2 keysMap = (z3.n_2.a_2) this.target;
                AtomicReference<Runnable> pendingWrite = keysMap.b;
                Map map = null;
                pendingWrite.set(null);
                synchronized (keysMap) {
                    if (keysMap.a.isMarked()) {
                        z3.d_2 metadata = keysMap.a.getReference();
                        synchronized (metadata) {
                            // Copying into a new map under metadata's lock gives an unmodifiable
                            // snapshot that later edits to metadata.a cannot change.
                            map = Collections.unmodifiableMap(new HashMap<>(metadata.a));
                        }
                        AtomicMarkableReference<z3.d_2> markedReference = keysMap.a;
                        // Unmarking keeps the same reference, so a later run finds nothing to send
                        // until it is marked again.
                        markedReference.set(markedReference.getReference(), false);
                    }
                }

                // An unmarked reference leaves map null, and nothing is passed on; the call itself
                // runs after both locks are released.
                if (map != null) {
                    z3.n_2 userMetadata = keysMap.this$0;
                    userMetadata.a.h(userMetadata.c, map, keysMap.c);
                }
            }
        }
    }
}
