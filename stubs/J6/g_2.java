// Plain stand-in for a minified Kotlin coroutines internal, J6.g_2 (ContinuationInterceptor),
// whose key a_2.q app.measurement.FormatUtils reads.
package J6;

public interface g_2 {
    /** The interceptor's context key. */
    final class a_2 {
        public static a_2 q;
    }
}
