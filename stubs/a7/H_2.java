// Plain stand-in for a minified Kotlin coroutines internal, a7.H_2 (a coroutine, also a deferred
// value): app.measurement.FormatUtils builds one, and app.ui.handlers.DispatchAdapter's merged
// resolver registers a completion handler on one. Only those members.
package a7;

public class H_2 {
    public H_2(J6.i_2 context, boolean active) {
    }

    public void h(Object handler) {
    }
}
