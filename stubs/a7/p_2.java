// Plain stand-in for a minified Kotlin coroutines internal, a7.p_2 (a failed result),
// whose throwable a app.measurement.FormatUtils rethrows.
package a7;

public class p_2 {
    public Throwable a;
}
