// Stand-in for an R8-merged error consumer (minified as L0.a_2) used as the onError of bus
// subscriptions: it prints the error.
package L0;

@SuppressWarnings("rawtypes")
public final class a_2 implements s6.a_2 {
    @Override
    public void accept(Object error) {
        if (error instanceof Throwable) {
            ((Throwable) error).printStackTrace();
        }
    }
}
