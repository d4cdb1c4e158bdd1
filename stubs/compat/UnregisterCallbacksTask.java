// Stands in for the AndroidX core ActivityRecreator step that unregisters its lifecycle callbacks
// after a relaunch.
package compat;

import android.app.Application;

/** Removes the recreation callbacks from the application. */
public final class UnregisterCallbacksTask implements Runnable {
    public final Application application;
    public final ActivityRecreateHelper.LifecycleCheckCallbacks callbacks;

    public UnregisterCallbacksTask(Application application, ActivityRecreateHelper.LifecycleCheckCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
