package strings;

/**
 * Joins texts into one string, e.g. the injected login script around the page URL.
 */
public final class StringUtil {
    public static String concat(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
