// Stand-in for RxAndroid's HandlerScheduler under a readable name (threading.ThreadScheduler).
package threading;

import android.os.Looper;

public class ThreadScheduler extends p6.b_2 {
    public ThreadScheduler(Looper looper) {
        super(looper);
    }
}
