// Plain stand-in for a minified Kotlin coroutines internal, f7.f_2 (a context scope),
// that app.measurement.FormatUtils takes: no member is used.
package f7;

public interface f_2 extends a7.A_2 {
}
