// Stand-in for RxAndroid's AndroidSchedulers.mainThread() under a readable name.
package threading;

import android.os.Looper;

public final class MainThread {
    public static final ThreadScheduler scheduler = new ThreadScheduler(Looper.getMainLooper());
}
