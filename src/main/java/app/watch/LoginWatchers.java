package app.watch;

/**
 * The sign-in page check running now, if any (null when none).
 */
public final class LoginWatchers {
    public static volatile LoginWatcher current;
}
