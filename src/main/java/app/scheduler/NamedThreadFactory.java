/*
 * Thread factory that names each thread as prefix, a dash and a running count taken from the
 * inherited AtomicLong; for example, prefix "io" yields "io-1", then "io-2". Each thread gets the
 * configured priority and is marked daemon. The daemon flag only decides whether the NamedThread
 * subclass is used.
 */
package app.scheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;
    public final String prefix;
    public final int priority;
    public final boolean daemon;

    public NamedThreadFactory(String prefix) {
        // Defaults to priority 5, which is Thread.NORM_PRIORITY, with the daemon flag false.
        this(5, prefix, false);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.prefix);
        builder.append('-');
        builder.append(incrementAndGet());
        String name = builder.toString();
        Thread thread = this.daemon ? new NamedThread(runnable, name) : new Thread(runnable, name);
        thread.setPriority(this.priority);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public final String toString() {
        // Produces, for example, "RxThreadFactory[io]" for prefix "io".
        return new StringBuilder("RxThreadFactory[").append(this.prefix).append("]").toString();
    }

    public NamedThreadFactory(int priority, String prefix, boolean daemon) {
        this.prefix = prefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable runnable, String name) {
            super(runnable, name);
        }
    }
}
