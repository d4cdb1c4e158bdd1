package query;

/**
 * Joins the pieces of a query or URL: a GraphQL variables JSON around a tweet id, a hashtag link,
 * a tutorial image path. Null pieces are written as "null", as string concatenation does.
 */
public final class TweetQueryBuilder {

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildUrl(String base, String value, String suffix) {
        return concat(base, value, suffix);
    }

    public static String build(String base, String value, String suffix) {
        return concat(base, value, suffix);
    }
}
