// Stand-in for a minified library internal (Crashlytics' user metadata and its pending key writes)
// that app.ui.handlers.ViewUpdateRunnable's merged last branch writes out: only the read and called
// members.
package z3;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class n_2 {
    public Store a;
    public String c;

    /** Where the keys of a session are written. */
    public interface Store {
        void h(String sessionId, Map<String, String> keys, boolean internal);
    }

    /** The keys waiting to be written: the map (marked while changed), the queued write and its kind. */
    public static class a_2 {
        public final AtomicMarkableReference<d_2> a = new AtomicMarkableReference<>(new d_2(), false);
        public final AtomicReference<Runnable> b = new AtomicReference<>();
        public boolean c;
        public n_2 this$0;
    }
}
