/*
 * Keeps one process-wide flag that says whether the app is in the background. Loading Holder
 * creates the single instance, sets the flag to false and registers an observer on the process
 * lifecycle, which sets the flag on pause and clears it on resume.
 */
package com.vallavik.core.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * App前后台切换检测
 */
public final class AppForeground {
    public static final class Holder {
        public static final AppForeground instance = new AppForeground();

        static {
            instance.inBackground = false;
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecyclerChecker());
        }
        public static final AppForeground INSTANCE = instance;
    }

    public static class LifecyclerChecker implements LifecycleObserver {
        private LifecyclerChecker() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        private void onAppBackground() {
            Holder.instance.inBackground = true;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        private void onAppForeground() {
            Holder.instance.inBackground = false;
        }
    }

    /**
     * Volatile so that a change made by the observer on the main thread is seen by readers on any
     * thread.
     */
    public volatile boolean inBackground;

}
