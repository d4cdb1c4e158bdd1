// Plain stand-in for a minified Kotlin coroutines internal, J6.i_2 (CoroutineContext),
// that app.measurement.FormatUtils calls: only e, g and p.
package J6;

public interface i_2 {
    <E> E e(Object key);

    i_2 g(i_2 context);

    Object p(Object initial, S6.p_2 operation);
}
