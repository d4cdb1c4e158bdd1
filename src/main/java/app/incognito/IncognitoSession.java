package app.incognito;

/**
 * A running sign-in in LoginIncognitoActivity. active is cleared once the page's cookies were
 * reset, before the sign-in page is loaded again.
 */
public final class IncognitoSession {
    public volatile boolean active = true;
}
