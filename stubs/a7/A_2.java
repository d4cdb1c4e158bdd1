// Plain stand-in for a minified Kotlin coroutines internal, a7.A_2 (CoroutineScope),
// that app.measurement.FormatUtils takes: no member is used.
package a7;

public interface A_2 {
}
