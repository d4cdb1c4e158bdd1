package callbacks;

/**
 * Two small helpers under one name: the error consumer of bus subscriptions (prints the error) and
 * concat, which starts a text from two parts.
 */
@SuppressWarnings("rawtypes")
public final class TextAppender implements s6.a_2 {

    @Override
    public void accept(Object error) {
        if (error instanceof Throwable) {
            ((Throwable) error).printStackTrace();
        }
    }

    public static StringBuilder concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
