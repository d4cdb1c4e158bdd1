// Stands in for the AndroidX core ActivityRecreator step that hands the recreated activity's token
// to its lifecycle callbacks on the main thread.
package compat;

/** Gives the callbacks the token of the activity being recreated. */
public final class SetRecreatingTokenTask implements Runnable {
    public final ActivityRecreateHelper.LifecycleCheckCallbacks callbacks;
    public final Object token;

    public SetRecreatingTokenTask(ActivityRecreateHelper.LifecycleCheckCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
