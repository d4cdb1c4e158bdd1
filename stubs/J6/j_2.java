// Plain stand-in for a minified Kotlin coroutines internal, J6.j_2 (EmptyCoroutineContext),
// that app.measurement.FormatUtils reads: only q.
package J6;

public abstract class j_2 implements i_2 {
    public static j_2 q;
}
