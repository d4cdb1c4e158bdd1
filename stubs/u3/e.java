// Stand-in for a minified library internal (Crashlytics' logger) that app.purchase.CallbackAdapter and
// app.ui.handlers.DispatchAdapter write to in merged branches: only the called members.
package u3;

import android.util.Log;

public class e {
    public static final e a = new e();

    /** Debug message. */
    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    /** Warning, with its cause when there is one. */
    public void d(String message, Throwable cause) {
        Log.w("FirebaseCrashlytics", message, cause);
    }
}
