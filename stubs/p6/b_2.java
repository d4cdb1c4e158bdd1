// Stand-in for RxAndroid's HandlerScheduler (minified as p6.b_2): runs tasks on a Looper's thread.
package p6;

import android.os.Handler;
import android.os.Looper;

public class b_2 extends o6.i_2 {
    public final Handler handler;

    public b_2(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** Runs at once when already on the looper's thread, else posts. */
    @Override
    public void schedule(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
