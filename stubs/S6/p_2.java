// Plain stand-in for a minified Kotlin coroutines internal, S6.p_2 (a two-argument function),
// that app.measurement.FormatUtils passes on: no member is used.
package S6;

public interface p_2 {
}
