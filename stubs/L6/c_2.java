// Plain stand-in for a minified Kotlin coroutines internal, L6.c_2 (Continuation),
// that app.measurement.FormatUtils calls: only getContext.
package L6;

public interface c_2 {
    J6.i_2 getContext();
}
