// Stand-in for RxJava 2's ObjectHelper (minified as A7.x_2): g is requireNonNull(object, message).
package A7;

public final class x_2 {
    private x_2() {
    }

    /** Throws a NullPointerException with the message when the object is null; returns it otherwise. */
    public static <T> T g(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
