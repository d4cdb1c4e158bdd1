// Plain stand-in for a minified Kotlin coroutines internal, K6.a_2 (CoroutineSingletons),
// that app.measurement.FormatUtils returns: only COROUTINE_SUSPENDED.
package K6;

public enum a_2 {
    COROUTINE_SUSPENDED
}
