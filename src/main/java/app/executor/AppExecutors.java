package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's thread pools: a background pool for disk and database work, a network pool, and the
 * main thread. The nested holders are the spellings callers use; they all give the same object.
 */
public final class AppExecutors {

    public static final AppExecutors SHARED = new AppExecutors();

    public final ExecutorService diskIO = Executors.newFixedThreadPool(4, new NamedFactory("app-io"));
    public final ExecutorService networkIO = Executors.newFixedThreadPool(3, new NamedFactory("app-net"));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class AppExecutorsHolder {
        public static final AppExecutors executor = SHARED;
        public static final AppExecutors INSTANCE = SHARED;
        public static final AppExecutors instance = SHARED;
    }

    public static final class Holder {
        public static final AppExecutors INSTANCE = SHARED;
        public static final AppExecutors instance = SHARED;
    }

    public static final class Instance {
        public static final AppExecutors INSTANCE = SHARED;
    }

    public static final class ExecutorsHolder {
        public static final AppExecutors INSTANCE = SHARED;
    }

    /** Runs the task on the background pool. */
    public void execute(Runnable task) {
        diskIO.execute(task);
    }

    /** Runs the task on the network pool. */
    public void executeNetwork(Runnable task) {
        networkIO.execute(task);
    }

    /** Runs the task on the main thread. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Names the pool threads and keeps them from holding the process open. */
    static final class NamedFactory implements ThreadFactory {
        final String prefix;
        final AtomicInteger count = new AtomicInteger();

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
