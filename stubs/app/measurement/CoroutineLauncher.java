// Stand-in for the coroutines library's undispatched start (not served here), under the name
// app.measurement.CoroutineLauncher that FormatUtils calls: only startUndispatched.
package app.measurement;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Object startUndispatched(Object coroutine, Object receiver, S6.p_2 block) {
        return null;
    }
}
