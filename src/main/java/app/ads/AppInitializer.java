/*
 * Creates one AppInitializer the first time InstanceHolder.instance is read, and in the same step
 * subscribes a PickerCallback bound to it to the stream from
 * DownloadEventReporter.listen(String.class, 901). Events are delivered on the main-thread
 * scheduler, and stream errors are shown as a toast with the throwable's message.
 */
package app.ads;

import disposal.Subscriptions;
import events.DownloadEventReporter;
import app.ui.handlers.PickerCallback;
import common.ToastUtils;
import observers.ObserverWrapper;
import streams.Stream;
import threading.MainThread;
import threading.ThreadScheduler;

/**
 * Singleton that, when created, subscribes to download events on the main thread.
 */
public final class AppInitializer {

    /**
     * The static block runs during class initialisation, so the subscription is made only once,
     * when the holder is first used.
     */
    public static final class InstanceHolder {
        public static final AppInitializer instance;

        static {
            AppInitializer initializer = new AppInitializer();
            Subscriptions subscriptions = new Subscriptions();
            PickerCallback callback = new PickerCallback(3, initializer);
            Stream stream = DownloadEventReporter.listen(String.class, 901);
            ThreadScheduler scheduler = MainThread.scheduler;
            // A null main-thread scheduler makes class initialisation fail, and instance is then
            // never assigned.
            if (scheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            Stream observed = stream.observeOn(scheduler);
            s6.a_2<Throwable> errorHandler = error -> ToastUtils.showError(error.getMessage());
            // Stream errors show the throwable's message.
            ObserverWrapper observer = new ObserverWrapper<>(callback, errorHandler);
            observed.subscribe(observer);
            subscriptions.add(observer);
            // instance is assigned last, only after the observer is subscribed and added to the
            // subscriptions.
            instance = initializer;
        }
    }
}
