package app.collect;

/**
 * The error side of an event-bus subscription (LoginUserManager.fetchUser): an error that reaches
 * it is only logged, so the subscription's owner goes on.
 */
@SuppressWarnings("rawtypes")
public final class Collector implements s6.a_2 {
    @Override
    public void accept(Object error) {
        if (error instanceof Throwable) {
            ((Throwable) error).printStackTrace();
        }
    }
}
