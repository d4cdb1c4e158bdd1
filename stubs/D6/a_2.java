// Stand-in for RxJava 2's Schedulers (minified as D6.a_2): a is the io scheduler (a cached pool).
package D6;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 {
    static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rx-io");
        t.setDaemon(true);
        return t;
    });

    public static final o6.i_2 a = new o6.i_2() {
        @Override
        public void schedule(Runnable task) {
            POOL.execute(task);
        }
    };
}
